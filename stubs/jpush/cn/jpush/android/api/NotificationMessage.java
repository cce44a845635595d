// Stand-in for NotificationMessage (cn.jpush.android.api, JPush Android SDK), which no registry here serves.
package cn.jpush.android.api;

/**
 * One notification as handed to {@link cn.jpush.android.service.JPushMessageReceiver}: the fields
 * are filled from the broadcast's extras (a missing extra leaves its field null).
 */
public class NotificationMessage {

    /** Title shown for the notification. */
    public String notificationTitle;

    /** Body text of the notification. */
    public String notificationContent;

    /** The sender's extras, as the JSON text it was sent with. */
    public String notificationExtras;
}
