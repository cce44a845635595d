package com.solvatro.fk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of live activities. {@link ActivityLifecycleCallbackImpl} adds each activity when
 * it is created and removes it when it is destroyed.
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> mActivityList = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    void addActivity(Activity activity) {
        synchronized (mActivityList) {
            if (!mActivityList.contains(activity)) {
                mActivityList.add(activity);
            }
        }
    }

    void removeActivity(Activity activity) {
        synchronized (mActivityList) {
            mActivityList.remove(activity);
        }
    }

    /**
     * Finishes every live activity, e.g. before going back to the login screen. Each one leaves
     * the list when its onDestroy runs.
     */
    public void killAll() {
        List<Activity> activities;
        synchronized (mActivityList) {
            activities = new ArrayList<>(mActivityList);
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
