/*
 * Shows short toasts through a static application context, so init must run before showToast.
 */
package com.daldalia.location.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }

    public static void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
