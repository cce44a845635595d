package com.solvatro.fk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Reads resources through a Context.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * The id of the drawable resource with this name in the app's package, or 0 when there is
     * none.
     */
    @DrawableRes
    public static int getDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static String getString(Context context, @StringRes int id) {
        return context.getString(id);
    }

    /**
     * The string formatted with the given arguments.
     */
    public static String getString(Context context, @StringRes int id, Object... formatArgs) {
        return context.getString(id, formatArgs);
    }

    public static String[] getStringArray(Context context, @ArrayRes int id) {
        return context.getResources().getStringArray(id);
    }
}
