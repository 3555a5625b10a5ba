/*
 * Writes debug logs under one tag; a null message logs as "null".
 */
package com.daldalia.location.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "location";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
