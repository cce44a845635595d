/*
 * Checks the monitor screen through the markers the map holds, the texts of the main screen and
 * the JsonObjects of host.server.devices. A test first logs in: single uses the plate account and
 * waits for its object 101, while login as demo waits for nothing. alarmed or pushed then bring
 * objects in through the alarm list or a push. The marker helpers count a marker with a
 * DeviceEntity as an object and one without an object as a label. Editing a device's JsonObject
 * changes what later replies carry, and until waits for the screen to follow.
 */
package com.dorvoro.gps.ui.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.ui.monitor.navi.NaviActivity;
import com.dorvoro.gps.ui.monitor.panorma.PanormaActivity;
import com.dorvoro.gps.ui.monitor.park.ParkActivity;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The 监控 tab (MonitorFragment) against the stand-in: the objects on the AMap stand-in, the
 * bottom sheet and its menu. The map's own 1 s ticker is a java.util.Timer, so waits here let
 * real time pass while the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    private AppHost host;
    private Activity main;
    private TextureMapView map;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Runs the main looper, letting time pass, until done (at most 30 s). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Each round runs 100 ms of looper time and sleeps 50 ms of real time. At most 600 rounds
        // therefore give 30 s of real time and 60 s of looper time, and the closing assert fails
        // the test if done never held.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The ids of the objects with a marker on the map. */
    private Set<String> objects() {
        Set<String> ids = new TreeSet<>();
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            // Every marker with an object is cast to DeviceEntity, so any other object type would
            // throw ClassCastException here and in marker.
            if (marker.getObject() != null) {
                ids.add(((DeviceEntity) marker.getObject()).id);
            }
        }
        return ids;
    }

    private int labels() {
        int count = 0;
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            // Markers without an object are counted as labels, one per object in area mode.
            count += marker.getObject() == null ? 1 : 0;
        }
        return count;
    }

    private Marker marker(String id) {
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            // Returns the first matching marker, or null until the object is shown, which until
            // polls for.
            if (marker.getObject() != null && ((DeviceEntity) marker.getObject()).id.equals(id)) {
                return marker;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Logs in and waits until the map shows object id. */
    private void login(String user, String password, String id) throws Exception {
        main = host.login(user, password);
        map = main.findViewById(R.id.monitor_map_view);
        // A null id returns as soon as the main screen is up, without waiting for any marker.
        if (id != null) {
            until(() -> marker(id) != null);
        }
    }

    /** The single-object login, on the map with its own object 101. */
    private void single() throws Exception {
        login("粤B12345", "888888", "101");
    }

    /** demo taps the alarm of this object in the 报警 tab, which opens it on the map. */
    private void alarmed(String name, String id) throws Exception {
        login("demo", "123456", null);
        openAlarm(name, id);
    }

    private void openAlarm(String name, String id) throws Exception {
        AppHost.tab(main, R.id.main_tl, 3);
        RecyclerView alarms = main.findViewById(R.id.alarm_rv);
        // Only rows laid out on screen are checked, and each one whose title equals name is
        // clicked; if none matches, the wait below fails after its full time.
        for (int i = 0; i < alarms.getChildCount(); i++) {
            if (name.equals(((TextView) alarms.getChildAt(i).findViewById(R.id.alarm_title)).getText().toString())) {
                AppHost.click(alarms.getChildAt(i));
            }
        }
        until(() -> marker(id) != null);
    }

    /** An alarm pushed for these objects ("1003,1001"), and the user taps its notification. */
    private void pushed(String ids) {
        // Sends the opened event directly, so no notification is posted or tapped. The ids keep
        // their order, and the tests expect the first one to become the chosen object.
        host.app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(host.app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EVENT, JPushInterface.EVENT_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRAS, "{\"ObjectID\":\"" + ids + "\"}"));
        ShadowLooper.idleMainLooper();
    }

    /** The item of the map's menu with this name, or null. */
    private View menu(String name) {
        // page_menu's first child's first child is the RecyclerView searched. Only its laid-out
        // items are checked, so an item not laid out reads as null.
        RecyclerView page = (RecyclerView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.page_menu)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            if (name.equals(((TextView) page.getChildAt(i).findViewById(R.id.entrance_name)).getText().toString())) {
                return page.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger tap in the middle of the map, where the current object stands. */
    private void tapMapCentre() {
        long now = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down by 50 ms at the same point, which makes a tap rather than
        // a drag or a long press.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The list shown in this window (a drop-down's). */
    private static ListView listIn(View view) {
        while (!(view instanceof ListView)) {
            // Each level down must be a ViewGroup until the ListView is reached; any other view
            // throws ClassCastException.
            view = ((ViewGroup) view).getChildAt(0);
        }
        return (ListView) view;
    }

    private JsonObject device(String id) {
        // Returns the very object the server holds, so tests change it in place to alter later
        // replies.
        for (JsonObject device : host.server.devices) {
            if (device.get("id").getAsString().equals(id)) {
                return device;
            }
        }
        return null;
    }

    private Activity follow() throws ClassNotFoundException {
        return host.start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void ownObjectShowsItsAnswerAndMovesWithTheRefresh() throws Exception {
        single();
        // The collapsed sheet is a strip under the chosen object, which stands at the map's centre.
        View sheet = main.findViewById(R.id.monitor_bottom_cl);
        // The sheet's top edge must lie between the map's middle and its bottom; for a 1000-pixel
        // map, that is between 500 and 1000.
        until(() -> sheet.getTop() > map.getHeight() / 2 && sheet.getTop() < map.getHeight());
        assertEquals("广东省深圳市南山区科技园", text(R.id.monitor_location_tv));
        assertEquals("速度：0 km/h", text(R.id.monitor_device_speed_tv));
        assertEquals("ACC关", text(R.id.monitor_device_msg_tv));
        JsonObject own = device("101");
        // Both latitude fields get the new value, so the test does not depend on which one the map
        // reads.
        for (String field : new String[]{"rgpsLat", "rlat"}) {
            own.addProperty(field, "22.535000");
        }
        own.addProperty("addressGPS", "广东省深圳市南山区深南大道");
        own.addProperty("address", "广东省深圳市南山区深南大道");
        // "22.535000" parses to exactly the double 22.535, so the exact comparison can hold once
        // the refresh has moved the marker.
        until(() -> marker("101").getPosition().latitude == 22.535);
        assertEquals("广东省深圳市南山区深南大道", text(R.id.monitor_location_tv));
    }

    @Test
    public void pushedObjectsShareTheSpinnerAndTheMenuFollowsTheChosenOne() throws Exception {
        login("demo", "123456", null);
        pushed("1003,1001");
        until(() -> objects().equals(new TreeSet<>(Arrays.asList("1001", "1003")))
                && main.findViewById(R.id.monitor_count_cl).isShown());
        // The count strip shows 7 objects with 4 online, not the two pushed.
        assertEquals("7", text(R.id.monitor_count_tv));
        assertEquals("4", text(R.id.monitor_online_tv));
        // 1003, first in the pushed list, is the chosen object, and its menu offers 视频.
        assertEquals("粤A10003", text(R.id.monitor_device_title_tv));
        assertNotNull(menu("视频"));
        AppHost.click(main.findViewById(R.id.spinner));
        // The spinner's drop-down is the newest window, so the last of WindowManagerGlobal's
        // window views is taken.
        ListView choices = listIn(WindowManagerGlobal.getInstance().getWindowViews()
                .get(WindowManagerGlobal.getInstance().getWindowViews().size() - 1));
        // Position 1 is the second pushed object, 1001, whose title and address then replace those
        // of 1003.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("粤A10001", text(R.id.monitor_device_title_tv));
        assertEquals("广东省深圳市福田区深南大道", ((TextView) map.findViewById(R.id.location_dec)).getText().toString());
        tapMapCentre();
        // After the tap on the chosen object, the menu offers none of 视频, 设防 or 撤防.
        assertTrue(menu("视频") == null && menu("设防") == null && menu("撤防") == null);
    }

    /** With no object on the map, tapping the map and stepping to the next and previous object leave it empty. */
    @Test
    public void mapWithoutAnObjectTakesTapsAndStepping() throws Exception {
        login("demo", "123456", null);
        // With no object loaded, the map tap and the next and previous buttons must leave the map
        // without object markers rather than fail.
        tapMapCentre();
        AppHost.click(main.findViewById(R.id.monitor_next_btn));
        AppHost.click(main.findViewById(R.id.monitor_before_btn));
        assertTrue(objects().isEmpty());
    }

    /** Among pushed objects, one that has never reported leaves the others after it on the map. */
    @Test
    public void pushedObjectThatNeverReportedLeavesTheOthersOnTheMap() throws Exception {
        login("demo", "123456", null);
        // An empty rcvtime makes 1003 an object that never reported.
        device("1003").addProperty("rcvtime", "");
        pushed("1003,1001");
        until(() -> objects().contains("1001"));
        // 1001, listed after 1003, still reaches the map while 1003 stays off it.
        assertFalse(objects().contains("1003"));
    }

    @Test
    public void areaModeAddsTheObjectsInViewWithTheirLabels() throws Exception {
        login("demo", "123456", null);
        AppHost.tab(main, R.id.main_tl, 4);
        AppHost.click(main.findViewById(R.id.self_dtxsgn));
        Activity settings = follow();
        // This switch in the settings screen turns area mode on before the alarm puts 1002 on the
        // map.
        AppHost.click(settings.findViewById(R.id.check_dtxsszgn));
        openAlarm("张三", "1002");
        AppHost.click(main.findViewById(R.id.range_car_location_btn));
        // The range button adds the other objects in view, so the map goes from one object to
        // three, each with a label marker.
        until(() -> objects().size() > 1);
        assertEquals(new TreeSet<>(Arrays.asList("1001", "1002", "1003")), objects());
        assertEquals(3, labels());
    }

    @Test
    public void refreshAsksTheDevice() throws Exception {
        single();
        AppHost.click(main.findViewById(R.id.monitor_refresh_tv));
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshOfAnOfflineDeviceIsNotSupported() throws Exception {
        alarmed("张三", "1002");
        AppHost.click(main.findViewById(R.id.monitor_refresh_tv));
        // 1002, reached through its alarm, gets the not-supported toast instead of a refresh.
        assertEquals("此设备不支持刷新位置功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void armingIsKeptAndTheMenuOffersDisarming() throws Exception {
        single();
        AppHost.click(menu("设防"));
        assertEquals("设防成功", ShadowToast.getTextOfLatestToast());
        // The server's device 101 now carries SF 1, and the menu switches to offering 撤防.
        assertEquals(1, device("101").get("SF").getAsInt());
        assertNotNull(menu("撤防"));
    }

    @Test
    public void alarmIsRelievedFromTheMap() throws Exception {
        alarmed("张三", "1002");
        View relieve = main.findViewById(R.id.unAlarmBtn);
        assertTrue(relieve.isShown());
        AppHost.click(relieve);
        assertEquals("报警已解除", ShadowToast.getTextOfLatestToast());
        assertFalse(relieve.isShown());
        // The relieve button shows while 1002 is in alarm; after the click, it hides and the
        // server's isalarm is 0.
        assertEquals("0", device("1002").get("isalarm").getAsString());
    }

    @Test
    public void objectWhoseServiceEndedIsRefused() throws Exception {
        login("demo", "123456", null);
        pushed("1004");
        // The push of 1004 yields only the refusal toast and no marker.
        until(() -> "无权限,此车服务已到期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(objects().isEmpty());
    }

    @Test
    public void shareShowsItsLinkAndPeopleAndStops() throws Exception {
        single();
        AppHost.click(menu("分享"));
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("有效期：3天", ((TextView) share.findViewById(R.id.share_time_desc)).getText().toString());
        RecyclerView people = share.findViewById(R.id.share_rv);
        assertEquals("王五", ((TextView) people.getChildAt(0).findViewById(R.id.share_nickname_tv)).getText().toString());
        assertEquals(2, people.getAdapter().getItemCount());
        // No WeChat client is installed under the test, so sharing to a friend only shows a toast.
        AppHost.click(share.findViewById(R.id.share_friend_btn));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        AppHost.click(share.findViewById(R.id.share_break_tv));
        // Confirming the dialog that share_break_tv opens ends the share.
        AppHost.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("已取消分享", ShadowToast.getTextOfLatestToast());
        AppHost.click(menu("分享"));
        people = ShadowDialog.getLatestDialog().findViewById(R.id.share_rv);
        // Reopened after the stop, the share shows a 7-day term and no people.
        assertEquals("有效期：7天", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.share_time_desc)).getText().toString());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) people.getAdapter()).getData().size());
    }

    @Test
    public void stopPointsOfTheObjectAreListed() throws Exception {
        single();
        AppHost.click(menu("常停点"));
        Activity park = follow();
        assertTrue(park instanceof ParkActivity);
        RecyclerView list = park.findViewById(R.id.park_rv);
        // Two stop points give two rows in the list and two markers on the park map.
        assertEquals(2, list.getChildCount());
        assertEquals("广东省深圳市南山区科技园停车场", ((TextView) list.getChildAt(0).findViewById(R.id.park_address_tv)).getText().toString());
        assertEquals(2, ((TextureMapView) park.findViewById(R.id.park_map)).getMap().getMapScreenMarkers().size());
    }

    @Test
    public void walkNavigationNeedsTheOwnPositionAndRunsFromItToTheObject() throws Exception {
        single();
        AppHost.click(main.findViewById(R.id.monitor_fbtn));
        // Without an own position yet, the first tap fails with a toast.
        assertEquals("获取设备信息失败", ShadowToast.getTextOfLatestToast());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5405);
        here.setLongitude(113.9342);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Twenty seconds of looper time let the simulated fix reach the app before the second tap.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        AppHost.click(main.findViewById(R.id.monitor_fbtn));
        assertTrue(follow() instanceof NaviActivity);
        NaviLatLng from = AMapNavi.getInstance(host.app).getNaviPath().getStartPoint();
        NaviLatLng to = AMapNavi.getInstance(host.app).getNaviPath().getEndPoint();
        // The route starts at the simulated fix and ends at the object's position, each to within
        // 1e-9 degrees.
        assertEquals(22.5405, from.getLatitude(), 1e-9);
        assertEquals(113.9342, from.getLongitude(), 1e-9);
        assertEquals(22.53, to.getLatitude(), 1e-9);
        assertEquals(113.95, to.getLongitude(), 1e-9);
    }

    @Test
    public void panoramaShowsTheObjectsPosition() throws Exception {
        single();
        AppHost.click(main.findViewById(R.id.monitor_panorama_btn));
        Activity panorama = follow();
        assertTrue(panorama instanceof PanormaActivity);
        PanoramaView view = panorama.findViewById(R.id.panoramaView);
        // The panorama view's first child shows longitude, then latitude, each with six decimals.
        assertEquals("113.950000, 22.530000", ((TextView) view.getChildAt(0)).getText().toString());
    }
}
