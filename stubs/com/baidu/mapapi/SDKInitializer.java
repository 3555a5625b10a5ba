package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central; the real one is native code):
 * no map engine starts. It keeps the application context, which BitmapDescriptorFactory uses to
 * decode resources, and the chosen coordinate type.
 */
public class SDKInitializer {

    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static void setCoordType(CoordType coordType) {
        SDKInitializer.coordType = coordType;
    }

    /** The application context given to initialize, or null before it. */
    public static Context getContext() {
        return context;
    }
}
