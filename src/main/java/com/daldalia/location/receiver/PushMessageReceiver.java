/*
 * Turns each custom push message into an AddFriendEvent with its title and text and posts it on
 * the default EventBus. Only subscribers registered at that moment receive it.
 */
package com.daldalia.location.receiver;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.daldalia.location.event.AddFriendEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the server's friend push messages (TITLE_ADD_FRIEND, TITLE_ACCEPT_FRIEND_REQUEST) to
 * MainActivity.
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        EventBus.getDefault().post(new AddFriendEvent(customMessage.title, customMessage.message));
    }
}
