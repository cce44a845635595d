package com.dorvoro.gps.util;

import android.widget.TextView;

/**
 * View helpers.
 */
public class ViewUtil {

    private ViewUtil() {
    }

    /**
     * The view's text without surrounding spaces; "" for a null view or no text.
     */
    public static String getText(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString().trim();
    }
}
