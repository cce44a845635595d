// Stand-in for JPushMessageReceiver (cn.jpush.android.service, JPush Android SDK), which no registry here serves.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives {@link JPushInterface#ACTION_RECEIVE_MESSAGE} broadcasts and hands each notification to
 * {@link #onNotifyMessageArrived} or {@link #onNotifyMessageOpened}, as the broadcast's
 * {@link JPushInterface#EXTRA_EVENT} says. Nothing is handed on while push is stopped. A delivered
 * notification is shown in the system's list (which {@link JPushInterface#clearAllNotifications}
 * empties); tapping it comes back here as the opened event.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "jpush";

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
            show(context, intent, message);
            onNotifyMessageArrived(context, message);
        } else if (JPushInterface.EVENT_OPENED.equals(event)) {
            onNotifyMessageOpened(context, message);
        }
    }

    private void show(Context context, Intent arrived, NotificationMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = (int) System.currentTimeMillis();
        Intent opened = new Intent(arrived).setClass(context, getClass())
                .putExtra(JPushInterface.EXTRA_EVENT, JPushInterface.EVENT_OPENED);
        PendingIntent tap = PendingIntent.getBroadcast(context, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        nm.notify(id, builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }

    /** A notification was delivered. */
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** The user tapped a notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
