package com.daldalia.location.net.res;

import java.util.List;

/**
 * Data of queryFriendRequest: one page of the requests sent to the user.
 */
public class QueryFriendRequestRes {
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
         * A friend request; id is numeric, createTime in ms.
         */
        public static class ListBean {
            private String id;
            private String fromUsername;
            private String toUsername;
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
