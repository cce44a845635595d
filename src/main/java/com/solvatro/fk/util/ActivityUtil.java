package com.solvatro.fk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Starts activities, with an optional Bundle of extras.
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * @param bundle extras for the started activity, may be null
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(buildIntent(context, cls, bundle));
    }

    /**
     * Same as {@link #startActivity(Context, Class, Bundle)} but also works from a context that is
     * not an Activity (a dialog's or the application's): then the activity starts in a new task.
     */
    public static void startActivity2(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = buildIntent(context, cls, bundle);
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, null, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, cls, bundle), requestCode);
    }

    /**
     * The result comes back to the fragment's onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, Class<?> cls, int requestCode) {
        startActivityForResult(fragment, cls, null, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Class<?> cls, Bundle bundle, int requestCode) {
        fragment.startActivityForResult(buildIntent(fragment.requireContext(), cls, bundle), requestCode);
    }

    /**
     * The Activity that this context is or wraps (a view's context may be a theme wrapper around
     * it), or null for another context (a dialog's or the application's).
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static Intent buildIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
