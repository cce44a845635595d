package com.dorvoro.gps.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * Root layout of the Bluetooth chat screens. They draw under a translucent status bar and size
 * their own status bar space, so with fitsSystemWindows on it takes only the bottom inset (the
 * soft keyboard or navigation bar) as padding: the input row stays above the keyboard and the top
 * gets no second status bar gap.
 */
public class SoftInputRelativeLayou extends RelativeLayout {

    public SoftInputRelativeLayou(Context context) {
        super(context);
    }

    public SoftInputRelativeLayou(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftInputRelativeLayou(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
    }
}
