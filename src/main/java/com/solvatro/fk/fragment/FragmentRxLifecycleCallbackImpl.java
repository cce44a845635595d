/*
 * Turns FragmentManager lifecycle callbacks into RxLifecycle FragmentEvents. Every callback except
 * the save-state one pushes its matching event into the subject of the fragment concerned, but
 * only if that fragment implements FragmentLifecycleable. Streams bound to that subject can then
 * end at a chosen event, such as DESTROY_VIEW or DESTROY. The class keeps no fields, so one
 * instance registered with a FragmentManager can serve any number of fragments at once. The events
 * arrive in the order the FragmentManager reports them, from ATTACH through DETACH.
 */
package com.solvatro.fk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solvatro.fk.lifecycle.FragmentLifecycleable;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 监听 Fragment 的生命周期回调, 并将对应的 {@link FragmentEvent} 发送给 {@link FragmentLifecycleable}
 */
public class FragmentRxLifecycleCallbackImpl extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        // ATTACH is the first event a fragment's subject receives from this class.
        doNextFragmentEvent(f, FragmentEvent.ATTACH);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        doNextFragmentEvent(f, FragmentEvent.CREATE);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        doNextFragmentEvent(f, FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        doNextFragmentEvent(f, FragmentEvent.START);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        doNextFragmentEvent(f, FragmentEvent.RESUME);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        doNextFragmentEvent(f, FragmentEvent.PAUSE);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        doNextFragmentEvent(f, FragmentEvent.STOP);
    }

    /**
     * FragmentEvent has no save-state value, so nothing is emitted here.
     */
    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {

    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        // Marks the end of the view while the fragment itself can still live on, which lets
        // view-bound streams stop before DESTROY.
        doNextFragmentEvent(f, FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        doNextFragmentEvent(f, FragmentEvent.DESTROY);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        doNextFragmentEvent(f, FragmentEvent.DETACH);
    }

    /**
     * 向实现了 {@link FragmentLifecycleable} 的 Fragment 发送生命周期事件
     */
    private void doNextFragmentEvent(Fragment fragment, FragmentEvent fragmentEvent) {
        // Fragments without a lifecycle subject are skipped, so registering this callback is
        // harmless for plain fragments.
        if (fragment instanceof FragmentLifecycleable) {
            ((FragmentLifecycleable) fragment).provideLifecycleSubject().onNext(fragmentEvent);
        }
    }

}
