/*
 * Application base class that, in onCreate, stores itself in a static field and registers two
 * built-in Activity lifecycle callbacks, plus one optional callback a subclass supplies. It then
 * calls the subclass's init hook. onTerminate unregisters the two built-in callbacks.
 */
package com.solvatro.fk.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

/**
 * 基类 Application, 注册全局的 Activity 生命周期监听
 */

public abstract class BaseApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so it is null until the platform has created the Application.
     */
    private static BaseApplication mApplication;
    private ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    private ActivityLifecycleCallbacks mRxLifecycleCallbacks;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        //注册Activity生命周期全局监听
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks = new ActivityLifecycleCallbackImpl());
        //注册全局RxLifecycle
        registerActivityLifecycleCallbacks(mRxLifecycleCallbacks = new ActivityRxLifecycleCallbackImpl());
        // Registered after the two built-in callbacks, so it sees each Activity event after they
        // do.
        Application.ActivityLifecycleCallbacks callbacks = getActiivtyLifecyCallback();
        if (callbacks != null) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        // Runs last, once all callbacks are registered.
        init();
    }

    public static BaseApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        unregisterActivityLifecycleCallbacks(mRxLifecycleCallbacks);
    }

    protected abstract void init();

    /**
     * Hook for subclasses; the default null means no extra callback is registered.
     */
    public ActivityLifecycleCallbacks getActiivtyLifecyCallback() {
        return null;
    }
}
