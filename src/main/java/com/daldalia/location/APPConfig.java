/*
 * Answers app-wide questions about pricing, payment options, membership and the saved user from
 * values persisted through SPUtils. Most queries parse the JSON saved under "logininfo" into a
 * LoginRes with Gson on every call and read one field of its config, map or product feature. Their
 * answers therefore follow whatever JSON is stored at call time. When that string is empty they
 * return a fixed default. The remaining getters return single stored keys, and clear() resets the
 * saved login fields.
 */
package com.daldalia.location;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.daldalia.location.net.res.LoginRes;
import com.daldalia.location.utils.SPUtils;

import java.util.Map;

public class APPConfig {

    /**
     * The free-city flag wins: when "is_city_free" is true the result is false without parsing the
     * login JSON. Otherwise only an isCharge value of exactly 1 counts as paid, so 0, 2 or a
     * missing config all give false.
     */
    public static boolean isToll(){
        boolean isCityFree = (boolean) SPUtils.getParam("is_city_free",false);
        if(isCityFree){
            return false;
        }
        String info = (String) SPUtils.getParam("logininfo","");
        if(!TextUtils.isEmpty(info)){
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(info,LoginRes.class);
            LoginRes.UserVoBean.ConfigBean config =  loginRes.getUserVo().getConfig();
            if(config != null) {
                if(config.getIsCharge() == 1){
                    return true;
                }
            }
        }
        return false;
    }


    public static boolean isShowVerification(){
            return (boolean) SPUtils.getParam("isShowVerification",false);
    }


    /**
     * Returns the raw string stored under "isPayPrompt" in the user's extra map. It returns "0"
     * when nothing is saved, the map is absent, or the map lacks that key.
     */
    public static String getPayPrompt(){
        String info = (String) SPUtils.getParam("logininfo","");
        if(!TextUtils.isEmpty(info)){
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(info,LoginRes.class);
            Map<String,String> config =  loginRes.getUserVo().getMap();
            if(config != null&&config.containsKey("isPayPrompt")) {
                return config.get("isPayPrompt");
            }
        }
        return "0";
    }

    /*
     是否显示支付宝支付
     */
    public static boolean isShowAlipay() {
        String info = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(info)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(info, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean config =  loginRes.getUserVo().getConfig();
            if (config != null) {
                // Only the value 1 enables the option; any other number hides it.
                if(config.getIsAlipay() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     是否显示微信支付
     */
    public static boolean isShowWxPay() {
        String info = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(info)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(info, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean config =  loginRes.getUserVo().getConfig();
            if (config != null) {
               if(config.getIsWchat() == 1) {
                   return true;
               }
            }
        }
        return false;
    }

    /*
        微信支付ID
     */
    public static String getWXpayId() {
        // Starts as "" so callers get an empty id when no login info or config exists. Otherwise
        // the config value is returned as is, without an emptiness check.
        String wxPayId = "";
        String info = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(info)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(info, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean config =  loginRes.getUserVo().getConfig();
            if (config != null) {
                wxPayId = config.getWxAppid();
            }
        }
        return wxPayId;
    }

    public static String getQQ(){
        String info = (String) SPUtils.getParam("logininfo","");
        if(!TextUtils.isEmpty(info)){
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(info,LoginRes.class);
            LoginRes.UserVoBean.ConfigBean config =  loginRes.getUserVo().getConfig();
            if(config != null) {
                String qq = config.getKfqq();
                // An empty number from the config is turned into "", so the result is either a
                // non-empty number or "".
                if(!TextUtils.isEmpty(qq)){
                  return qq;
                }
            }
        }
        return "";
    }

    public static boolean isVip(){


        String info = (String) SPUtils.getParam("logininfo","");
        if(!TextUtils.isEmpty(info)){
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(info,LoginRes.class);
            LoginRes.UserVoBean.ProductFeatureBean productFeatureBean = loginRes.getUserVo().getProductFeature();
            if(productFeatureBean != null){
                long expireTime = productFeatureBean.getExpireTime();
                // Compared with System.currentTimeMillis(), so the expiry is read as epoch
                // milliseconds and must lie strictly in the future. An expiry 1000 ms ahead gives
                // true; one equal to now or 1 ms past gives false.
                if(expireTime > System.currentTimeMillis()){
                    return true;
                }
            }
        }
        return false;
    }

    public static String getUserName(){
        return (String) SPUtils.getParam("username","");
    }

    public static String getUserPassword(){
        return (String) SPUtils.getParam("userpassword","");
    }

    public static String getUserSex(){
        // This default applies only while the key was never stored; the age getter below likewise
        // falls back to the string "18".
        return (String) SPUtils.getParam("usersex","保密");
    }

    public static String getUserAge(){
        return (String) SPUtils.getParam("userage","18");
    }

    public static boolean isReadProtocol(){
        return (boolean) SPUtils.getParam("readprotocol",false);
    }

    public static boolean isReadFirstDialog(){
        return (boolean) SPUtils.getParam("first_help",false);
    }
    public static String getToken(){
        return (String)SPUtils.getParam("token","");
    }
    /**
     * Clears the saved credentials, save time and protocol flag only. The token, the "logininfo"
     * JSON and "first_help" are kept, so isToll, isVip and the payment queries still answer from
     * the old login JSON.
     */
    public static void clear(){
        SPUtils.setParam("username","");
        SPUtils.setParam("userpassword","");
        SPUtils.setParam("savetime",0L);
        SPUtils.setParam("readprotocol",false);
    }



}
