/*
 * Sets up the application when it starts: init() registers the Android log adapter with Logger,
 * then starts the JPush client with this application as context.
 */
package com.dorvoro.gps.app;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.solvatro.fk.app.BaseApplication;

/**
 * The application: logging and the push service start here.
 */
public class App extends BaseApplication {

    /**
     * Casts the base class's shared instance, so it throws ClassCastException if the registered
     * application is not an App.
     */
    public static App getInstance() {
        return (App) BaseApplication.getInstance();
    }

    @Override
    protected void init() {
        Logger.addLogAdapter(new AndroidLogAdapter());
        JPushInterface.init(this);
    }
}
