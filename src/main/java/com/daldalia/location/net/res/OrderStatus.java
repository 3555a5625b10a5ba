/*
 * Reads the order id and status that queryOrderStatus returns, nested under order as in the JSON.
 */
package com.daldalia.location.net.res;

/**
 * Data of queryOrderStatus.
 */
public class OrderStatus {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * status: 1 unpaid, 2 paid, 3 refunded, 4 closed.
     */
    public static class OrderBean {
        private String id;
        /**
         * A missing status leaves 0, which is none of the listed codes.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
