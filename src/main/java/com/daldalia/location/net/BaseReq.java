/*
 * Common request body fields that name the app, its channels, package and version, and the device.
 * Each instance fills them from AppInfoUtils and android.os.Build when it is created, and request
 * subclasses inherit them.
 */
package com.daldalia.location.net;

import com.daldalia.location.utils.AppInfoUtils;

public class BaseReq {
    public String application="sjdw";//	应用名称
    public String agencyChannel = AppInfoUtils.metadata("AGENCY_CHANNEL");
    public String appMarket = AppInfoUtils.metadata("UMENG_CHANNEL");//	应用市场标识
    public String appPackage = AppInfoUtils.getAppPackage();
    public String appName = AppInfoUtils.getAppName();
    /**
     * The integer version code is turned into a string by concatenating it with an empty string.
     */
    public String appVersion = AppInfoUtils.getAppVersionCode()+"";
    public String appVersionName = AppInfoUtils.getAppInfo().versionName;
    public String deviceName = android.os.Build.MODEL;
    public String deviceBrand = android.os.Build.BRAND;
    public String deviceManufacturer = android.os.Build.MANUFACTURER;
    public String devicePlatform = "ANDROID";


}
