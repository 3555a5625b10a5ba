/*
 * Request body for HttpApiService.createOrder. Its six order fields are serialized along with the
 * app and device fields inherited from BaseReq, whose values are filled when the instance is
 * created.
 */
package com.daldalia.location.net.req;

import com.daldalia.location.net.BaseReq;

public class CreatrOrderReq extends BaseReq {
    /**
     * Gson serializes these private fields directly, so the getters and setters are not needed for
     * the request body.
     */
    private int payType;
    private String productId;
    private String productName;
    private double rice;
    private String phone;//手机号码
    private String payDesc;//支付描述

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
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

    public double getRice() {
        return rice;
    }

    public void setRice(double rice) {
        this.rice = rice;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    /**
     * This is the only constructor, so every instance starts with all six values set. The setters
     * can replace any of them before the request is sent.
     */
    public CreatrOrderReq(int payType, String productId, String productName, double rice, String phone, String payDesc) {
        this.payType = payType;
        this.productId = productId;
        this.productName = productName;
        this.rice = rice;
        this.phone = phone;
        this.payDesc = payDesc;
    }
}
