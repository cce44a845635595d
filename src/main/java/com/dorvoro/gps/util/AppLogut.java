/*
 * Looks up the stored "login" boolean through SPUtil, with false as its default.
 */
package com.dorvoro.gps.util;

import android.app.Activity;

import com.solvatro.fk.util.SPUtil;

public class AppLogut {
    public static void logut(Activity mContext) {
        SPUtil.getBooleanSF(mContext, "login", false);
    }
}
