package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK (not served by Maven Central): no push connection is made.
 * It only records the calls (debug flag, initialised, current alias). Custom messages reach the
 * app as a broadcast with ACTION_MESSAGE_RECEIVED and the extras EXTRA_TITLE and EXTRA_MESSAGE,
 * which JPushMessageReceiver turns into a CustomMessage.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** sequence identifies the request in the real SDK's callback; there is no callback here. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
