package com.solvatro.fk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App information.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /**
     * The versionName of this app's package, or "" if it can't be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
