package cn.wandersnail.commons.util;

import android.content.res.Resources;

/**
 * Stand-in for the wandersnail commons-android library (not served by Maven Central).
 */
public class UiUtils {

    /** dp to whole pixels at the system display density, rounded. */
    public static int dp2px(float dpValue) {
        return Math.round(dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
