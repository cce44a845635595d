/*
 * Changes an activity's status bar: its background colour, whether its icons are dark or light, or
 * making it transparent with the page laid out beneath it. Each method works directly on the
 * activity's window, and the calls can be combined. For example, transparentStatusBar followed by
 * setStatusBarLightMode(activity, true) gives dark icons over the page.
 */
package com.solvatro.fk.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.view.WindowCompat;

/**
 * Status bar colour and icon helpers.
 */
public final class BarUtils {

    private BarUtils() {
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        // A translucent status bar would keep the colour set below from showing, so that flag is
        // cleared. The window must also draw the system bar background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * @param isLightMode true for dark icons on a light status bar, false for light icons
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        Window window = activity.getWindow();
        // The insets controller sets or clears the light-status-bar appearance on the window's
        // decor view.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(isLightMode);
    }

    /**
     * Transparent status bar with the page drawn under it.
     */
    public static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing keeps the flags already set. LAYOUT_FULLSCREEN lays the content out under the
        // bar, and LAYOUT_STABLE keeps the insets steady when the bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
