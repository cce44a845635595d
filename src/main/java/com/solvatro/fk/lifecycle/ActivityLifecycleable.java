package com.solvatro.fk.lifecycle;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.Subject;

/**
 * An Activity that publishes its lifecycle as {@link ActivityEvent}s. The events are sent by
 * {@link com.solvatro.fk.app.ActivityRxLifecycleCallbackImpl}; {@link com.solvatro.fk.util.RxUtils}
 * binds requests to them.
 */
public interface ActivityLifecycleable {

    @NonNull
    Subject<ActivityEvent> provideLifecycleSubject();
}
