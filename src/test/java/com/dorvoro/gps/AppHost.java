package com.dorvoro.gps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.contrarywind.view.WheelView;
import com.dorvoro.gps.app.ServiceUtil;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.server.StandInServer;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.UserHelper;
import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.ToastUtils;
import com.solvatro.fk.util.SPUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs the app the way Android does, on Robolectric: the stand-in server on a free port, the
 * app's SERVER setting pointed at it, the launcher activity from the manifest, and each activity
 * that an activity starts. Requests run on the calling thread, so idling the main looper finishes
 * them.
 */
public class AppHost {
    public final StandInServer server;
    public final Application app;
    /** The activities started here that are not destroyed yet, the newest last. */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** The one of them in front, or null. */
    private ActivityController<? extends Activity> resumed;

    public AppHost() throws Exception {
        server = new StandInServer().start(0);
        app = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // PictureSelector's ToastUtils drops a toast within 1.5 s of the last one; Robolectric's
        // clock starts anew in each test while that static keeps the last test's time.
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastToastTime", 0L);
        UserHelper.clearUser();
        String address = "127.0.0.1:" + server.getPort();
        // The hosts that the code names in full URLs (updates.example, photos.example) reach the
        // stand-in as a proxy; 127.0.0.1 itself is reached directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        SPUtil.setStringSF(app, "SERVER", address);
        ServiceUtil.setServer(address);
    }

    /** Ends the activities started, as Android does when the app goes away: their timers stop with them. */
    public void stop() {
        for (ActivityController<? extends Activity> controller : started) {
            controller.get().finish();
        }
        destroyFinished(false);
        RxJavaPlugins.reset();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** The user grants what the app asks for at its start. */
    public void granted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(app, info.activityInfo.name);
        return start(intent);
    }

    /** Creates, starts and resumes the activity of this intent. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // CLEAR_TOP: an instance of this activity and those above it close (a new one is made).
        for (int i = 0; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i < started.size(); i++) {
            if (started.get(i).get().getClass() == type) {
                for (int j = i; j < started.size(); j++) {
                    started.get(j).get().finish();
                }
                break;
            }
        }
        destroyFinished(false);
        if (resumed != null) {
            resumed.pause();
        }
        resumed = Robolectric.buildActivity(type, intent).setup();
        started.add(resumed);
        ShadowLooper.idleMainLooper();
        return resumed.get();
    }

    /**
     * Takes the activities that the app has finished through their end (pause, stop, destroy), as
     * Android does, so that what they stop there (the map's timers, say) stops; with resumeTop the
     * activity then on top is resumed. Only the newest activity is resumed: Android pauses the
     * one below when it starts another.
     */
    private void destroyFinished(boolean resumeTop) {
        for (Iterator<ActivityController<? extends Activity>> it = started.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                if (controller == resumed) {
                    controller.pause();
                    resumed = null;
                }
                controller.stop().destroy();
                it.remove();
            }
        }
        if (resumeTop && resumed == null && !started.isEmpty()) {
            resumed = started.get(started.size() - 1).resume();
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Starts the launcher as a user would: accepts the agreement when it is asked for, then
     * follows the app to the screen it settles on.
     */
    public Activity launchAsUser() throws ClassNotFoundException {
        Activity launcher = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_comit) != null) {
            dialog.findViewById(R.id.btn_comit).performClick();
            ShadowLooper.idleMainLooper();
        }
        return follow(launcher);
    }

    /**
     * Logs in from the app's start as a user does (agreement, login screen, account and password)
     * and returns the screen the app then settles on.
     */
    public Activity login(String account, String password) throws ClassNotFoundException {
        granted();
        Activity login = launchAsUser();
        ((CheckBox) login.findViewById(R.id.check_user)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_pwd_un_et)).setText(account);
        ((EditText) login.findViewById(R.id.login_pwd_code_et)).setText(password);
        click(login.findViewById(R.id.login_btn));
        return follow(login);
    }

    /** Taps the view and lets the main looper run what the tap started. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps tab index of a CommonTabLayout (MainActivity's main_tl, say). */
    public static void tab(Activity activity, int layoutId, int index) {
        click(((ViewGroup) ((ViewGroup) activity.findViewById(layoutId)).getChildAt(0)).getChildAt(index));
    }

    /** The view of this id in the newest window that has one (a popup's, say), or null. */
    public static View inWindows(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Follows the activities that this one starts, one after another, to the last. */
    public Activity follow(Activity activity) throws ClassNotFoundException {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        return activity;
    }

    /**
     * The user leaves child (back, unless it closed itself), and its result reaches parent, which
     * started it for a result.
     */
    public void back(Activity parent, Activity child) {
        if (!child.isFinishing()) {
            child.onBackPressed();
        }
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        destroyFinished(true);
    }

    /**
     * Runs the main looper until condition holds, waiting for what other threads (the map's
     * timers, the update check) post to it; false when it does not hold within about ten seconds.
     */
    public static boolean await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            ((org.robolectric.shadows.ShadowPausedLooper) shadowOf(android.os.Looper.getMainLooper())).poll(100);
        }
        return false;
    }

    /** The text that the TextView (or EditText) of this id shows. */
    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at position of a list, laid out as on the screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds count copies of the data's first object to the stand-in: ids 2001 on, plates 粤C2001 on. */
    public void moreObjects(int count) {
        for (int i = 0; i < count; i++) {
            JsonObject more = server.devices.get(0).deepCopy();
            more.addProperty("id", String.valueOf(2001 + i));
            more.addProperty("vehicle", "粤C" + (2001 + i));
            server.devices.add(more);
        }
    }

    /** The user scrolls a list to its end and pulls up there, for its next page. */
    public static void pullUp(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
        ViewGroup refresh = (ViewGroup) list.getParent();
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 500, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 200, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The phone loses (true) or gets back (false) its link to the server: port 1 takes no call. */
    public void offline(boolean lost) {
        ServiceUtil.setServer("127.0.0.1:" + (lost ? 1 : server.getPort()));
    }

    /** Taps the view that pays and follows, once Alipay has answered, to the screen it ends on. */
    public Activity pay(Activity activity, int button) throws ClassNotFoundException {
        click(activity.findViewById(button));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return follow(activity);
    }

    /** The phone has the Alipay app, which the app's PayUtil looks for before it pays. */
    public void alipayInstalled() {
        android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
    }

    /**
     * The user pays in Alipay (a test's {@code @Config(shadows = AppHost.PaidAlipay.class)} over
     * the PayTask stand-in, which answers unpaid): the payment platform's notice of the order the
     * app handed over goes to the order's notify_url with its amount and sign, and Alipay answers
     * paid with the order's out_trade_no.
     */
    @org.robolectric.annotation.Implements(com.alipay.sdk.app.PayTask.class)
    public static class PaidAlipay {
        @org.robolectric.annotation.Implementation
        protected java.util.Map<String, String> payV2(String orderInfo, boolean showLoading) throws java.io.IOException {
            java.util.Map<String, String> order = new java.util.HashMap<>();
            for (String pair : orderInfo.split("&")) {
                order.put(pair.substring(0, pair.indexOf('=')), java.net.URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
            }
            com.google.gson.JsonObject biz = new com.google.gson.JsonParser().parse(order.get("biz_content")).getAsJsonObject();
            String notice = "trade_status=TRADE_SUCCESS&out_trade_no=" + biz.get("out_trade_no").getAsString()
                    + "&total_amount=" + biz.get("total_amount").getAsString() + "&sign=" + order.get("sign");
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(order.get("notify_url")).openConnection();
            post.setDoOutput(true);
            post.getOutputStream().write(notice.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            post.getInputStream().close();
            com.google.gson.JsonObject result = new com.google.gson.JsonObject();
            result.add("alipay_trade_app_pay_response", biz);
            java.util.Map<String, String> answer = new java.util.HashMap<>();
            answer.put("resultStatus", "9000");
            answer.put("result", result.toString());
            return answer;
        }
    }
    /** On the map tab, once its sheet shows the object titled title, taps the menu item label. */
    public static void mapMenu(Activity main, String title, String label) {
        TextView shown = main.findViewById(R.id.monitor_device_title_tv);
        await(() -> title.contentEquals(shown.getText()) && withText(main.findViewById(R.id.page_menu), label) != null);
        clickText(main.findViewById(R.id.page_menu), label);
    }

    /** Taps the item (a list row, a menu entry) under root that shows text. */
    public static void clickText(View root, String text) {
        tapItem(withText(root, text));
    }

    /** Taps view, or the clickable view around it. */
    private static void tapItem(View item) {
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
    }

    /** The TextView under view whose text is text, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** As if the last session left this object on the map, as the map saves it. */
    public void lastObject(int objectId) {
        List<List<Integer>> last = new ArrayList<>();
        last.add(new ArrayList<>(List.of(objectId)));
        SPUtil.saveDeviceData(app, "last_current_ids", last);
    }

    /**
     * Logs in as demo, whose last session left the object of this id on the map, and waits until
     * the map has loaded it (the map refreshes from a timer thread) as the current object.
     */
    public Activity mapOf(int objectId) throws Exception {
        lastObject(objectId);
        Activity main = login("demo", "123456");
        await(() -> DeviceUtil.getCurrentDevice() != null);
        return main;
    }

    /** The shown TextView with exactly this text in the newest window that has one, or null. */
    public static View withText(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = withText(roots.get(i), text);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown view with exactly this text (or the clickable view around it). */
    public static void tapText(String text) {
        View view = withText(text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        tapItem(view);
    }

    /** Turns the wheel of the open wheel dialog to the item at index and confirms it. */
    public static void wheel(int index) {
        ((WheelView) inWindows(R.id.dialog_wheelview)).setCurrentItem(index);
        click(inWindows(R.id.dialog_sure_tv));
    }

    /** The names of the objects that the map tab of main marks. */
    public static List<String> mapObjects(Activity main) {
        List<String> names = new ArrayList<>();
        for (Marker marker : ((TextureMapView) main.findViewById(R.id.monitor_map_view)).getMap().getMapScreenMarkers()) {
            if (marker.getObject() instanceof DeviceEntity) {
                names.add(((DeviceEntity) marker.getObject()).vehicle);
            }
        }
        return names;
    }
}
