package com.dorvoro.gps.util;

import android.content.res.Resources;

/**
 * Screen size and unit conversion from the device's display metrics.
 */
public class ScreenUtils {

    /**
     * Screen width in pixels, read when the class is first used.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    private ScreenUtils() {
    }

    /**
     * Density-independent pixels to pixels, rounded, e.g. 40 dp at 3x density gives 120.
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
