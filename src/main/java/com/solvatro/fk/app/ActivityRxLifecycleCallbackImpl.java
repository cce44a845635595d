/*
 * Turns the activity lifecycle callbacks into RxLifecycle events: each callback pushes the
 * matching ActivityEvent into the subject of an activity that implements ActivityLifecycleable.
 * Other activities get no events. On create, each FragmentActivity also gets the shared fragment
 * callback object registered, so the fragments it contains publish their lifecycle the same way.
 */
package com.solvatro.fk.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.solvatro.fk.fragment.FragmentRxLifecycleCallbackImpl;
import com.solvatro.fk.lifecycle.ActivityLifecycleable;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 监听 Activity 的生命周期, 将对应的 {@link ActivityEvent} 发送给 {@link ActivityLifecycleable},
 * 并为每个 {@link FragmentActivity} 注册 {@link FragmentRxLifecycleCallbackImpl}, 使其中的 Fragment
 * (包括子 Fragment) 也收到生命周期事件.
 */
public class ActivityRxLifecycleCallbackImpl implements Application.ActivityLifecycleCallbacks {
    /**
     * A single instance is registered with the fragment manager of every FragmentActivity, not one
     * per activity.
     */
    private final FragmentRxLifecycleCallbackImpl mFragmentLifecycle = new FragmentRxLifecycleCallbackImpl();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The true argument makes the callbacks also fire for fragments nested inside other
        // fragments, not only those added directly to the activity.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
        }
        doNextActivityEvent(activity, ActivityEvent.CREATE);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        doNextActivityEvent(activity, ActivityEvent.START);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        doNextActivityEvent(activity, ActivityEvent.RESUME);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        doNextActivityEvent(activity, ActivityEvent.PAUSE);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        doNextActivityEvent(activity, ActivityEvent.STOP);
    }

    /**
     * ActivityEvent has no value for saving state, so nothing is sent.
     */
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // DESTROY is the last event these callbacks send to an activity's subject.
        doNextActivityEvent(activity, ActivityEvent.DESTROY);
    }

    /**
     * The activity is asked for its subject again on every event. It must therefore return a
     * non-null subject at every stage, from CREATE through DESTROY.
     */
    private void doNextActivityEvent(Activity activity, ActivityEvent event) {
        if (activity instanceof ActivityLifecycleable) {
            ((ActivityLifecycleable) activity).provideLifecycleSubject().onNext(event);
        }
    }
}
