package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK (not served by Maven Central): no push connection is made.
 * Custom messages reach the app as a broadcast with ACTION_MESSAGE_RECEIVED and the extras
 * EXTRA_TITLE and EXTRA_MESSAGE, which JPushMessageReceiver turns into a CustomMessage.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
