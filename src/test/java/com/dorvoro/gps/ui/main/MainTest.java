/*
 * Checks what the main screen does with pushed alarms and with the update check it starts. Alarms
 * enter as JPush broadcasts: push waits for the notification, fires its content intent, waits
 * until the map shows the pushed objects and returns the main screen the app starts next. The
 * update tests read the dialog only after the thread named XUpdate has ended.
 */
package com.dorvoro.gps.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.speech.tts.TextToSpeech;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.DeviceEntity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The objects that the map of main shows. */
    private static Set<String> onMap(Activity main) {
        // The TreeSet keeps the ids sorted and drops repeats, and markers whose object is not a
        // DeviceEntity are skipped.
        Set<String> ids = new TreeSet<>();
        for (Marker marker : ((TextureMapView) main.findViewById(R.id.monitor_map_view)).getMap().getMapScreenMarkers()) {
            if (marker.getObject() instanceof DeviceEntity) {
                ids.add(((DeviceEntity) marker.getObject()).id);
            }
        }
        return ids;
    }

    /**
     * The push service delivers an alarm about objects, and the user taps its notification; the
     * map of main then shows them, and the app opens the main screen anew.
     */
    private Activity push(Activity main, String objects) throws Exception {
        // The extras carry the ids as one comma-separated ObjectID string, for example
        // "1001,1003".
        host.app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(host.app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EVENT, JPushInterface.EVENT_ARRIVED)
                .putExtra(JPushInterface.EXTRA_TITLE, "超速报警")
                .putExtra(JPushInterface.EXTRA_CONTENT, "粤A10001 超速 80km/h")
                .putExtra(JPushInterface.EXTRA_EXTRAS, "{\"ObjectID\":\"" + objects + "\"}"));
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) needs earlier notifications gone, which the cancelAll below ensures for any later
        // call.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        shown.contentIntent.send();
        notifications.cancelAll(); // the system drops a tapped notification (auto-cancel)
        ShadowLooper.idleMainLooper();
        // "1001,1003".split(",") gives Set.of the set {1001, 1003}; a list with a repeated id
        // would make Set.of throw IllegalArgumentException.
        assertTrue(AppHost.await(() -> onMap(main).equals(Set.of(objects.split(",")))));
        return host.start(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void anAlarmPushIsSpokenAndItsTapShowsItsObjectsOnTheMap() throws Exception {
        Activity main = push(host.login("demo", "123456"), "1001");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test reports a successful init through the listener the shadow kept. The spoken text
        // is then the title and the content joined with no space between them.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("超速报警粤A10001 超速 80km/h", shadowOf(tts).getLastSpokenText());
        // Tapping the notification leaves the main screen on tab 3, and after switching to tab 2
        // the map must still show 1001.
        assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.main_tl)).getCurrentTab());
        AppHost.tab(main, R.id.main_tl, 2);
        assertTrue(AppHost.await(() -> onMap(main).equals(Set.of("1001"))));
        push(main, "1001,1003");
    }

    /** Waits for the update check that the main screen started at its start. */
    private static void updateChecked() throws InterruptedException {
        // Joins each thread named XUpdate for up to 10 s, then drains the main looper so the
        // check's result posted to it is shown; with no such thread, it only drains the looper.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("XUpdate".equals(thread.getName())) {
                thread.join(10000);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anOlderInstallIsOfferedThePublishedVersion() throws Exception {
        PackageInfo installed = shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName());
        // A versionCode of 0 puts the installed build below the published one, so the check offers
        // an update.
        installed.versionCode = 0;
        host.login("demo", "123456");
        updateChecked();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.0 版：地图、轨迹、报警推送", shadowOf(offer).getMessage().toString());
    }

    @Test
    public void thePublishedVersionItselfIsOfferedNothing() throws Exception {
        host.login("demo", "123456");
        updateChecked();
        // The installed code is left as it is here, and no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
