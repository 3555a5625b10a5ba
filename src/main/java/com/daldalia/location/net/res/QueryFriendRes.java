package com.daldalia.location.net.res;

/**
 * Data of queryFriend: one page of the user's friends.
 */
public class QueryFriendRes {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean extends PageInfo<PageInfoBean.ListBean> {

        /**
         * One friend of username. Also passed to ViewLocationActivity as a JSON string, so it keeps
         * the no-arg constructor and bean accessors.
         */
        public static class ListBean {
            private long id;
            private String username;
            private String friendUsername;
            private long friendRequestId;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getFriendUsername() {
                return friendUsername;
            }

            public void setFriendUsername(String friendUsername) {
                this.friendUsername = friendUsername;
            }

            public void setFriendRequestId(long friendRequestId) {
                this.friendRequestId = friendRequestId;
            }
        }
    }
}
