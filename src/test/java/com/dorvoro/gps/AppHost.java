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

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.dorvoro.gps.app.ServiceUtil;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.server.StandInServer;
import com.dorvoro.gps.util.UserHelper;
import com.solvatro.fk.util.SPUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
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
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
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

    /** The view of row position in a list, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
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
