/*
 * Static helpers that read the app's own package data through App.getContext(). metadata falls
 * back to "" when the key is absent or the lookup fails, while getAppInfo turns the same lookup
 * failure into an IllegalStateException.
 */
package com.daldalia.location.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.daldalia.location.App;

/**
 * The app's package, name, version and manifest meta-data.
 */
public class AppInfoUtils {

    /**
     * The manifest meta-data value for key, or "" when there is none.
     */
    public static String metadata(String key) {
        try {
            Context context = App.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A key that is present but maps to null also counts as absent and gives "".
            if (metaData != null && metaData.get(key) != null) {
                // String.valueOf turns non-string values into text, for example an integer value 5
                // becomes "5".
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d(e.getMessage());
        }
        return "";
    }

    public static String getAppPackage() {
        return App.getContext().getPackageName();
    }

    public static String getAppName() {
        Context context = App.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static PackageInfo getAppInfo() {
        try {
            Context context = App.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the running app's own package; a failure is rethrown unchecked, so
            // callers never receive null.
            throw new IllegalStateException(e);
        }
    }

    public static int getAppVersionCode() {
        // Both version getters fetch PackageInfo afresh on each call; nothing is cached.
        return getAppInfo().versionCode;
    }

    public static String getAppVersionName() {
        return getAppInfo().versionName;
    }
}
