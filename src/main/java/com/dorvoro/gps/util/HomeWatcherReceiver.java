package com.dorvoro.gps.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorvoro.gps.R;

/**
 * Watches ACTION_CLOSE_SYSTEM_DIALOGS while a screen is in front. When the home or recent-apps key
 * sends the app to the background, a notice that it keeps running there is shown shortly after;
 * coming back (cancel() from onStart) drops a notice not shown yet and hides one still showing.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    /**
     * Long enough that a quick look at the recent apps followed by a return shows nothing.
     */
    private static final long NOTICE_DELAY_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPendingNotice;
    private Toast mToast;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
            final Context appContext = context.getApplicationContext();
            cancel();
            mPendingNotice = () -> {
                mPendingNotice = null;
                mToast = Toast.makeText(appContext,
                        appContext.getString(R.string.app_name) + "已进入后台运行", Toast.LENGTH_SHORT);
                mToast.show();
            };
            mHandler.postDelayed(mPendingNotice, NOTICE_DELAY_MS);
        }
    }

    /**
     * The app is in front again: the background notice is dropped or hidden.
     */
    public void cancel() {
        if (mPendingNotice != null) {
            mHandler.removeCallbacks(mPendingNotice);
            mPendingNotice = null;
        }
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
