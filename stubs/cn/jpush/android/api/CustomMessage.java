package cn.jpush.android.api;

/**
 * Stand-in for the JPush client SDK (not served by Maven Central): a custom (in-app) message,
 * built by JPushMessageReceiver from a broadcast's extras.
 */
public class CustomMessage {

    public String title;
    public String message;
}
