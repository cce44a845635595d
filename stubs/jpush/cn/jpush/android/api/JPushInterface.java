// Stand-in for JPushInterface (cn.jpush.android.api, JPush Android SDK), which no registry here serves; there is no push service.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Local push client. {@link #init} makes this install's registration id once (kept in a
 * SharedPreferences file of its own, so it survives restarts); the stopped state is kept there too.
 * Messages reach the app's {@link cn.jpush.android.service.JPushMessageReceiver} as a broadcast of
 * {@link #ACTION_RECEIVE_MESSAGE} with {@link #EXTRA_EVENT} ({@link #EVENT_ARRIVED} or
 * {@link #EVENT_OPENED}), {@link #EXTRA_TITLE}, {@link #EXTRA_CONTENT} and {@link #EXTRA_EXTRAS}
 * (JSON text).
 */
public class JPushInterface {

    /** Action of the broadcast that hands a notification to the app's receiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** String extra: {@link #EVENT_ARRIVED} or {@link #EVENT_OPENED}. */
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    /** The notification was delivered to the device. */
    public static final String EVENT_ARRIVED = "arrived";
    /** The user tapped the notification. */
    public static final String EVENT_OPENED = "opened";
    /** String extra: the notification's title. */
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_TITLE";
    /** String extra: the notification's text. */
    public static final String EXTRA_CONTENT = "cn.jpush.android.NOTIFICATION_CONTENT";
    /** String extra: the sender's extras as JSON text. */
    public static final String EXTRA_EXTRAS = "cn.jpush.android.EXTRA";

    private static final String PREFS = "cn.jpush.android.prefs";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_PUSH_STOPPED = "push_stopped";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Starts the client: the first call on an install makes its registration id. */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getString(KEY_REGISTRATION_ID, "").isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
    }

    /** This install's registration id, or "" while {@link #init} has never run on it. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /** Stops delivery: the receiver drops messages until {@link #resumePush}. */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_STOPPED, true).apply();
    }

    /** Resumes delivery after {@link #stopPush}. */
    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_PUSH_STOPPED, false);
    }

    /** Cancels the app's shown notifications. */
    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
