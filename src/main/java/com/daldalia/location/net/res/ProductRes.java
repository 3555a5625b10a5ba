/*
 * Gson fills list from the reply; it is null, not empty, when the reply omits it.
 */
package com.daldalia.location.net.res;

import java.util.List;

/**
 * Data of queryProduct: the products on sale.
 */
public class ProductRes {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A membership product lasting days days.
     */
    public static class ListBean {
        private String id;
        private String productName;
        /**
         * A plain double, so display formatting is left to the caller. For example, 9.9 prints as
         * "9.9", not "9.90".
         */
        private double price;
        private String productDesc;
        /**
         * Has no setter, like productDesc, so only the parsed reply sets it.
         */
        private int days;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public int getDays() {
            return days;
        }
    }
}
