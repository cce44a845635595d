package com.dorvoro.gps.util;

import android.content.pm.PackageManager;

import com.dorvoro.gps.app.App;

/**
 * Payment app checks.
 */
public class PayUtil {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private PayUtil() {
    }

    /**
     * Whether the Alipay app is installed on this device.
     */
    public static boolean isAliPayInstalled() {
        try {
            App.getInstance().getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
