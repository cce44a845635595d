package com.dorvoro.gps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.dorvoro.gps.app.ServiceUtil;
import com.dorvoro.gps.server.StandInServer;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.UserHelper;
import com.solvatro.fk.util.SPUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app the way Android does, on Robolectric: the stand-in server on a free port, the
 * app's SERVER setting pointed at it, the launcher activity from the manifest, and each activity
 * that an activity starts. Requests run on the calling thread, so idling the main looper finishes
 * them.
 */
public class AppHost {
    public final StandInServer server;
    public final Application app;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final Map<Activity, Intent> asked = new HashMap<>();

    public AppHost() throws Exception {
        server = new StandInServer().start(0);
        app = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserHelper.clearUser();
        String address = "127.0.0.1:" + server.getPort();
        // The hosts that the code names in full URLs (updates.example, photos.example) reach the
        // stand-in as a proxy; 127.0.0.1 itself is reached directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        SPUtil.setStringSF(app, "SERVER", address);
        ServiceUtil.setServer(address);
    }

    public void stop() {
        // Their timers (the map's refresh) would otherwise run on into the next test.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).destroy();
        }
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
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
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
     * Logs in as demo, whose last session left the object of this id on the map, and waits until
     * the map has loaded it (the map refreshes from a timer thread) as the current object.
     */
    public Activity mapOf(int objectId) throws Exception {
        List<List<Integer>> last = new ArrayList<>();
        last.add(new ArrayList<>(Collections.singletonList(objectId)));
        SPUtil.saveDeviceData(app, "last_current_ids", last);
        Activity main = login("demo", "123456");
        waitFor(() -> DeviceUtil.getCurrentDevice() != null);
        return main;
    }

    /** Lets the main looper run until condition holds (work on other threads posts to it), up to five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The shown view with exactly this text in the newest window that has one, or null. */
    public static View withText(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            ArrayList<View> found = new ArrayList<>();
            roots.get(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (view.isShown() && text.contentEquals(((TextView) view).getText())) {
                    return view;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with exactly this text (or the clickable view around it). */
    public static void tapText(String text) {
        View view = withText(text);
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(view);
    }

    /** Starts the activity that caller asked for last (for a result), as Android does. */
    public Activity startAsked(Activity caller) throws ClassNotFoundException {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity started = start(intent);
        asked.put(started, intent);
        return started;
    }

    /** Hands caller the result of finished, which it had asked for, as Android does when finished closes. */
    public void returned(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(asked.get(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Turns the wheel of the open wheel dialog to the item at index and confirms it. */
    public static void wheel(int index) {
        ((WheelView) inWindows(R.id.dialog_wheelview)).setCurrentItem(index);
        click(inWindows(R.id.dialog_sure_tv));
    }
}
