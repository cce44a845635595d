package com.solvatro.fk.util;

import android.content.Context;

/**
 * Device display helpers.
 */
public final class SysDeviceUtil {

    private SysDeviceUtil() {
    }

    /**
     * Converts dp to pixels on this device's screen, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
