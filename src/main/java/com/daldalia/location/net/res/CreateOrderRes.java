/*
 * Wraps the order returned by createOrder under orderVo, the same nesting as the reply. The order
 * carries its product, its price as a double, integer payType and status codes, and the
 * paymentData string that goes to the chosen payment provider. Bean accessors expose every field
 * of the order.
 */
package com.daldalia.location.net.res;

/**
 * Data of createOrder.
 */
public class CreateOrderRes {
    private OrderVoBean orderVo;

    public OrderVoBean getOrderVo() {
        return orderVo;
    }

    public void setOrderVo(OrderVoBean orderVo) {
        this.orderVo = orderVo;
    }

    /**
     * A new order; paymentData is the Alipay order string or the WeChat pay parameters as JSON.
     */
    public static class OrderVoBean {
        private String id;
        private String productId;
        private String productName;
        private double price;
        private int payType;
        private int status;
        private String paymentData;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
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

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPaymentData() {
            return paymentData;
        }

        public void setPaymentData(String paymentData) {
            this.paymentData = paymentData;
        }
    }
}
