package com.solvatro.fk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences helpers. All values live in one preferences file of the app.
 */
public final class SPUtil {
    private static final String TAG = "SPUtil";
    private static final String FILE_NAME = "app_config";

    private SPUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or "" when the key was never set.
     */
    public static String getStringSF(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setStringSF(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanSF(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBooleanSF(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntergerSF(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void removeSF(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Stores a list by Java serialization (Base64 text), so {@link #getDeviceData} gives back the
     * same element types. The elements must be Serializable; if they are not, nothing is stored.
     */
    public static void saveDeviceData(Context context, String key, List<?> list) {
        if (list == null) {
            removeSF(context, key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new ArrayList<>(list));
            out.close();
            setStringSF(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            Log.w(TAG, "can't store " + key, e);
        }
    }

    /**
     * The list stored by {@link #saveDeviceData}, or null when there is none (or it can't be read).
     * Callers cast it to the list type they stored.
     */
    public static Object getDeviceData(Context context, String key) {
        String text = getStringSF(context, key);
        if (text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Log.w(TAG, "can't read " + key, e);
            return null;
        }
    }
}
