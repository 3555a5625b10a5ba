package com.daldalia.location.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters of an order (the order's payment data, a JSON object), as PayActivity
 * copies them into a PayReq.
 */
public class WxPayAppOrderResult {

    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
