/*
 * Exercises the Me tab, main tab 4, and the screens its items open: logout, Bluetooth mode, about
 * and the customer-service call. tap logs demo in only on its first use and keeps that main screen
 * in the main field. A test that sets main itself, or taps twice, therefore reuses the same
 * screen, and me follows to whatever screen the tap started.
 */
package com.dorvoro.gps.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.dorvoro.gps.ui.login.NewLoginActivity;
import com.dorvoro.gps.ui.monitor.bluetooth.BluetoothActivity;
import com.dorvoro.gps.util.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private AppHost host;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Logs demo in (once) and taps what on the Me tab. */
    private void tap(int what) throws Exception {
        if (main == null) {
            main = host.login("demo", "123456");
            AppHost.tab(main, R.id.main_tl, 4);
        }
        AppHost.click(main.findViewById(what));
    }

    /** The screen that what on the Me tab opens. */
    private Activity me(int what) throws Exception {
        tap(what);
        return host.follow(main);
    }

    /** The clickable item of the map's menu that shows text. */
    private static View menuItem(View view, String text) {
        // Searches depth first for a TextView whose whole text equals text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = menuItem(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                // A match that is not clickable stands for its parent, one level up, while a match
                // whose parent is not a View is returned as it is.
                return found.isClickable() || !(found.getParent() instanceof View) ? found : (View) found.getParent();
            }
        }
        return null;
    }

    @Test
    public void logoutShowsTheLoginScreenAlsoAtTheNextStart() throws Exception {
        assertTrue(me(R.id.logout_btn) instanceof NewLoginActivity);
        assertTrue(main.isFinishing());
        assertNull(UserHelper.getUserEntity());
        // host.launch starts the app anew, and following it must reach the login screen again, so
        // the logout lasts past a restart.
        assertTrue(host.follow(host.launch()) instanceof NewLoginActivity);
    }

    @Test
    public void logoutWithoutALinkToTheServerStillLogsOut() throws Exception {
        // main is set here, so the tap inside me skips its own login, and the server goes offline
        // only after demo is in.
        main = host.login("demo", "123456");
        AppHost.tab(main, R.id.main_tl, 4);
        host.offline(true);
        assertTrue(me(R.id.logout_btn) instanceof NewLoginActivity);
        assertNull(UserHelper.getUserEntity());
    }

    @Test
    public void aSingleObjectLogsOutFromTheMap() throws Exception {
        Activity map = host.login("粤B12345", "888888");
        AppHost.click(map.findViewById(R.id.monitor_exit_iv));
        assertTrue(host.follow(map) instanceof NewLoginActivity);
        assertNull(UserHelper.getUserEntity());
    }

    @Test
    public void classicBluetoothChosenInMeIsWhatTheMapMenuOpens() throws Exception {
        Activity choice = me(R.id.set_ble);
        // Classic mode is chosen while logged in as demo, and it must survive the logout and the
        // single-object login below.
        AppHost.click(choice.findViewById(R.id.check_classic));
        choice.finish();
        me(R.id.logout_btn);
        Activity map = host.login("粤B12345", "888888");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TextureMapView mapView = map.findViewById(R.id.monitor_map_view);
        // Waits until the map holds a marker, that is until the object has loaded, before
        // searching the menu.
        assertTrue(AppHost.await(() -> !mapView.getMap().getMapScreenMarkers().isEmpty()));
        AppHost.click(menuItem(map.findViewById(R.id.page_menu), "蓝牙"));
        // With Bluetooth on and classic mode chosen, the menu item starts BluetoothActivity.
        assertEquals(BluetoothActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        assertEquals("版本 1.0", ((TextView) me(R.id.self_about_tv).findViewById(R.id.about_version_tv)).getText().toString());
    }

    private void sim(int state) {
        shadowOf((TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(state);
    }

    /** 客服电话 on Me, with the call permission granted. */
    private void call() throws Exception {
        // Granting CALL_PHONE first keeps any permission request out of the way, so only the SIM
        // state decides the outcome.
        shadowOf(host.app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(R.id.line_tell_phone);
    }

    @Test
    public void customerServiceIsCalled() throws Exception {
        sim(TelephonyManager.SIM_STATE_READY);
        call();
        Intent call = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-00000000", call.getDataString());
    }

    @Test
    public void withoutSimCardNothingIsCalled() throws Exception {
        sim(TelephonyManager.SIM_STATE_ABSENT);
        call();
        // With no SIM, nothing is started and a toast explains why.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertEquals("您未插入电话卡", ShadowToast.getTextOfLatestToast());
    }
}
