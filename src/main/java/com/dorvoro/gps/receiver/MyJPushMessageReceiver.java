/*
 * Handles JPush notification callbacks. When a notification arrives, it logs the content and
 * speaks the title and content aloud through TTSUtility. When one is opened, it acts only if a
 * user with a non-empty LoginKey is stored and the extras are non-null. In that case it brings
 * MainActivity forward, passes the extras on by a local broadcast and sets the PUSH preference to
 * true.
 */
package com.dorvoro.gps.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.solvatro.fk.util.SPUtil;
import com.orhanobut.logger.Logger;
import com.dorvoro.gps.ui.main.MainActivity;
import com.dorvoro.gps.util.TTSUtility;
import com.dorvoro.gps.util.UserHelper;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Logger.d(notificationMessage.notificationContent);
        // %s%s joins the title and content with no separator, and String.format writes a null part
        // as the text null.
        TTSUtility.speak(context,String.format("%s%s",notificationMessage.notificationTitle,notificationMessage.notificationContent));
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Logger.d(notificationMessage.notificationContent);
        String messageValue = notificationMessage.notificationExtras;
        if (UserHelper.getUserEntity() != null &&
                !TextUtils.isEmpty(UserHelper.getUserEntity().LoginKey) &&
                messageValue!=null ) {
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP
            // removes any screens stacked above an existing MainActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            processMessage(context,messageValue);
            SPUtil.setBooleanSF(context,"PUSH",true);
        }
    }

    private void processMessage(Context context, String messageValue) {
        // Only receivers registered in this process with LocalBroadcastManager for this action get
        // the extras, under the key message.
        Intent intent = new Intent("com.dorvoro.gps.receiver.MESSAGE_ACTION");
        intent.putExtra("message",messageValue);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }


}
