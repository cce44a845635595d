/*
 * Builds coloured toasts from a message or string resource. Each public method picks a colour and
 * a length, then hands off to custom, which does all of the building. The caller's requested
 * milliseconds are reduced by toLength to one of the two platform lengths. The box's sizes are
 * given in dp and converted with the screen density.
 */
package com.solvatro.fk.util.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

/**
 * Toasts in a rounded box whose colour tells the kind: normal (dark grey), success (green),
 * error (red), warning (orange). Each method returns the Toast; the caller calls show().
 * <p>
 * The optional duration is in milliseconds as the callers pass it (700, 800...): up to 2000 ms
 * gives {@link Toast#LENGTH_SHORT}, longer gives {@link Toast#LENGTH_LONG}.
 */
public final class Toasty {
    @ColorInt
    private static final int NORMAL_COLOR = 0xEE353A3E;
    @ColorInt
    private static final int SUCCESS_COLOR = 0xEE388E3C;
    @ColorInt
    private static final int ERROR_COLOR = 0xEED50000;
    @ColorInt
    private static final int WARNING_COLOR = 0xEEFFA900;
    /**
     * A duration of exactly 2000 ms still counts as short; only values above it turn long.
     */
    private static final int SHORT_MAX_MS = 2000;

    private Toasty() {
    }

    /**
     * The overloads without a duration always use LENGTH_SHORT.
     */
    public static Toast normal(Context context, CharSequence message) {
        return custom(context, message, NORMAL_COLOR, Toast.LENGTH_SHORT);
    }

    /**
     * Resource overloads resolve the text with getString and then delegate to the CharSequence
     * form.
     */
    public static Toast normal(Context context, @StringRes int message) {
        return normal(context, context.getString(message));
    }

    public static Toast normal(Context context, CharSequence message, int durationMs) {
        return custom(context, message, NORMAL_COLOR, toLength(durationMs));
    }

    public static Toast normal(Context context, @StringRes int message, int durationMs) {
        return normal(context, context.getString(message), durationMs);
    }

    public static Toast success(Context context, CharSequence message) {
        return custom(context, message, SUCCESS_COLOR, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, @StringRes int message) {
        return success(context, context.getString(message));
    }

    public static Toast success(Context context, CharSequence message, int durationMs) {
        return custom(context, message, SUCCESS_COLOR, toLength(durationMs));
    }

    public static Toast success(Context context, @StringRes int message, int durationMs) {
        return success(context, context.getString(message), durationMs);
    }

    /**
     * Error toasts are only offered for string resources and always use the short length.
     */
    public static Toast error(Context context, @StringRes int message) {
        return custom(context, context.getString(message), ERROR_COLOR, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message) {
        return custom(context, message, WARNING_COLOR, Toast.LENGTH_SHORT);
    }

    /**
     * 700 gives SHORT, 2000 gives SHORT and 2001 gives LONG; zero or negative values also give
     * SHORT.
     */
    private static int toLength(int durationMs) {
        return durationMs > SHORT_MAX_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    @SuppressWarnings("deprecation")
    private static Toast custom(Context context, CharSequence message, @ColorInt int color, int length) {
        // The toast and its views are built on the application context, so they keep no reference
        // to the caller's context, such as an Activity.
        Context app = context.getApplicationContext();
        // A null message becomes empty text so that makeText and setText get a value.
        if (message == null) {
            message = "";
        }
        // makeText supplies the duration; its default view is replaced below by setView.
        Toast toast = Toast.makeText(app, message, length);
        float density = app.getResources().getDisplayMetrics().density;

        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // The corner radius is 24 dp, so a density of 2.0 gives 48 px.
        background.setCornerRadius(24 * density);

        TextView textView = new TextView(app);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        // The padding is 20 dp horizontally and 10 dp vertically, truncated: at a density of 1.5
        // this gives 30 px and 15 px.
        int h = (int) (20 * density);
        int v = (int) (10 * density);
        textView.setPadding(h, v, h, v);
        textView.setBackground(background);
        // The deprecated setView is what lets the toast show this custom box, hence the suppressed
        // warning.
        toast.setView(textView);
        return toast;
    }
}
