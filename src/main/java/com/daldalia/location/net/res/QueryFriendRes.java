package com.daldalia.location.net.res;

import java.util.List;

/**
 * Data of queryFriend: one page of the user's friends.
 */
public class QueryFriendRes {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public static class PageInfoBean {
        private int pageNum;
        private int pageSize;
        private int total;
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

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

            public long getFriendRequestId() {
                return friendRequestId;
            }

            public void setFriendRequestId(long friendRequestId) {
                this.friendRequestId = friendRequestId;
            }
        }
    }
}
