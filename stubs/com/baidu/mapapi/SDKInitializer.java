package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central; the real one is native code): no
 * map engine starts. It keeps the application context, which BitmapDescriptorFactory decodes with.
 */
public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static void setCoordType(CoordType coordType) {
    }

    public static Context getContext() {
        return context;
    }
}
