// Stand-in for JPushMessageReceiver (cn.jpush.android.service, JPush Android SDK), which no registry here serves.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives {@link JPushInterface#ACTION_RECEIVE_MESSAGE} broadcasts and hands each notification to
 * {@link #onNotifyMessageArrived} or {@link #onNotifyMessageOpened}, as the broadcast's
 * {@link JPushInterface#EXTRA_EVENT} says. Nothing is handed on while push is stopped.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())
                || JPushInterface.isPushStopped(context)) {
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_CONTENT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRAS);
        String event = intent.getStringExtra(JPushInterface.EXTRA_EVENT);
        if (JPushInterface.EVENT_ARRIVED.equals(event)) {
            onNotifyMessageArrived(context, message);
        } else if (JPushInterface.EVENT_OPENED.equals(event)) {
            onNotifyMessageOpened(context, message);
        }
    }

    /** A notification was delivered. */
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** The user tapped a notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
