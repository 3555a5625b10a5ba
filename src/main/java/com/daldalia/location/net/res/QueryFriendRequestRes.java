/*
 * Maps one page of friend requests sent to the user. pageInfo holds PageInfo's paging fields and a
 * list of requests, each with sender, receiver, a numeric status and a creation time.
 */
package com.daldalia.location.net.res;

/**
 * Data of queryFriendRequest: one page of the requests sent to the user.
 */
public class QueryFriendRequestRes {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    /**
     * Binding the type argument in a named subclass keeps ListBean in the generic signature, so
     * Gson can build the list items as ListBean.
     */
    public static class PageInfoBean extends PageInfo<PageInfoBean.ListBean> {

        /**
         * A friend request; id is numeric, createTime in ms.
         */
        public static class ListBean {
            /**
             * Kept as a String though numeric. Gson accepts a JSON number here and stores its
             * text, e.g. 42 becomes "42".
             */
            private String id;
            private String fromUsername;
            private String toUsername;
            /**
             * The status values are not named in this class; 0 means the field was absent.
             */
            private int status;
            private long createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFromUsername() {
                return fromUsername;
            }

            public void setFromUsername(String fromUsername) {
                this.fromUsername = fromUsername;
            }

            public String getToUsername() {
                return toUsername;
            }

            public void setToUsername(String toUsername) {
                this.toUsername = toUsername;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
