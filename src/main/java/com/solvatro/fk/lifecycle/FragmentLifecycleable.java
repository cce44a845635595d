package com.solvatro.fk.lifecycle;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.Subject;

/**
 * A Fragment that publishes its lifecycle as {@link FragmentEvent}s. The events are sent by
 * {@link com.solvatro.fk.fragment.FragmentRxLifecycleCallbackImpl}; {@link com.solvatro.fk.util.RxUtils}
 * binds requests to them.
 */
public interface FragmentLifecycleable {

    @NonNull
    Subject<FragmentEvent> provideLifecycleSubject();
}
