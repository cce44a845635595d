package com.solvatro.fk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Status bar helpers for pages that draw their own placeholder (fake_status_bar) under a
 * transparent status bar.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Height of the system status bar in pixels, 0 if the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Lets the page draw under the status bar, which becomes black with the given alpha (0 =
     * fully transparent). Every caller passes a null needOffsetView: each page sizes its own
     * placeholder, so no view is moved here.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        BarUtils.transparentStatusBar(activity);
        activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }

    /**
     * Dark status bar icons, for a light page behind the status bar.
     */
    public static void setLightMode(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }

    /**
     * Light status bar icons, for a dark page behind the status bar.
     */
    public static void setDarkMode(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, false);
    }
}
