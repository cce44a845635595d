/*
 * Provides the shared base for the app's activities. On a fresh start it inflates the layout the
 * subclass names, binds its views with ButterKnife, creates the presenter and then calls
 * initViewAndData. When the activity is recreated from saved state, it skips that setup and
 * restarts the app at the splash screen in a cleared task. From onResume to onPause it registers a
 * receiver for ACTION_CLOSE_SYSTEM_DIALOGS. That receiver is held in a static field shared by
 * every instance. Lifecycle events are exposed through a BehaviorSubject.
 */
package com.dorvoro.gps.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvatro.fk.activity.IActivity;
import com.solvatro.fk.lifecycle.ActivityLifecycleable;
import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.mvp.view.IView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dorvoro.gps.ui.splash.SplashActivity;
import com.dorvoro.gps.util.HomeWatcherReceiver;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView, IActivity, ActivityLifecycleable {
    protected Context mContext;
    protected P mPresenter;
    private Unbinder mBind;
    /**
     * Static, so all BaseActivity instances share it. Each onResume replaces it with a new
     * receiver, so it refers to the one registered by the most recently resumed activity.
     */
    private static HomeWatcherReceiver mHomeKeyReceiver;
    private final BehaviorSubject<ActivityEvent> mActivityLifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored from saved state: restart the app from the splash screen
            super.onCreate(null);
            // NEW_TASK with CLEAR_TASK removes every activity in the current task before the
            // splash screen starts. In this branch mContext and mPresenter stay null and
            // initViewAndData is never called.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onCreate(savedInstanceState);
            mContext = this;
            try {
                int layoutId = setLayoutResID(savedInstanceState);
                // A layout id of 0 means the subclass sets no layout here, so no content view is
                // set and mBind stays null.
                if (layoutId != 0) {
                    View layout = View.inflate(this, layoutId, null);
                    setContentView(layout);
                    mBind = ButterKnife.bind(this);
                }
            } catch (Exception e) {
                // A broken layout is rethrown and crashes creation. Any other exception, such as
                // one from binding, is only printed and setup continues.
                if (e instanceof InflateException) throw e;
                e.printStackTrace();
            }
            // The presenter is created after the views are bound, so it and initViewAndData can
            // use the bound views.
            mPresenter = createPresenter();

            initViewAndData(savedInstanceState);

            // Registration happens after initViewAndData, so subscribers are only called once
            // setup is complete.
            if (useEventBus()) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter and binder can be null here, for example after the restored-state branch,
        // so both are checked before they are released.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
    }

    @Override
    protected void onResume() {
        // A fresh receiver is registered before super.onResume each time the activity becomes
        // visible, and onPause unregisters it.
        registerHomeKeyReceiver(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Cancels whichever receiver the most recently resumed BaseActivity registered, if any.
        if (mHomeKeyReceiver != null) {
            mHomeKeyReceiver.cancel();
        }
        super.onStart();
    }

    @Override
    protected void onPause() {
        unregisterHomeKeyReceiver(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private static void registerHomeKeyReceiver(Context context) {
        // Overwrites the static reference. The receiver registered before it is no longer
        // reachable from this class.
        mHomeKeyReceiver = new HomeWatcherReceiver();
        final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, filter);
    }

    private static void unregisterHomeKeyReceiver(Context context) {
        if (null != mHomeKeyReceiver) {
            // Unregisters the receiver from the shared field, which is the one registered by the
            // last onResume of any instance.
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @NonNull
    @Override
    public Subject<ActivityEvent> provideLifecycleSubject() {
        return mActivityLifecycleSubject;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Called once during a fresh onCreate, after view binding. The result is stored in mPresenter.
     */
    protected abstract P createPresenter();

    /**
     * Return 0 to skip inflation and binding.
     */
    protected abstract int setLayoutResID(@Nullable Bundle savedInstanceState);

    /**
     * Runs after the presenter exists and before EventBus registration.
     */
    protected abstract void initViewAndData(@Nullable Bundle savedInstanceState);

}
