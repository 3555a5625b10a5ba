package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

/**
 * Stand-in for the JPush client SDK (not served by Maven Central): base class of the app's push
 * receiver. Each broadcast it gets is read as a custom message and passed to onMessage.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        customMessage.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        onMessage(context, customMessage);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
