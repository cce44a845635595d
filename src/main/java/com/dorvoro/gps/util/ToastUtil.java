package com.dorvoro.gps.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. A new toast replaces the one still showing, so quick taps don't queue them up.
 */
public class ToastUtil {

    private static Toast sToast;

    private ToastUtil() {
    }

    public static void s(Context context, String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context keeps the toast from holding the screen that showed it.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
