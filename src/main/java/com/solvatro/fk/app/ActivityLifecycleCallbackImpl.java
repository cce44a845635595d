/*
 * Adds each activity to AppManager as it is created and removes it as it is destroyed. The other
 * lifecycle callbacks are left empty. AppManager's addActivity skips an activity that is already
 * in the list, so a repeated create callback adds no duplicate.
 */
package com.solvatro.fk.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps {@link AppManager}'s list of live activities up to date.
 */
public class ActivityLifecycleCallbackImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Without this removal, AppManager would keep references to destroyed activities, and
        // killAll would still go through them.
        AppManager.getInstance().removeActivity(activity);
    }
}
