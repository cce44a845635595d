package com.solvatro.fk.http.observer;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the app's requests: subclasses implement {@link #onNext} and override
 * {@link #onError} when they react to a failure. For a failed HTTP reply the error is an
 * IOException whose message is the server's text (e.g. "Loginkey invalid.").
 * <p>
 * The default {@link #onError} only logs, so an unhandled failure never crashes the app.
 * Override {@link #onSubscribe} to keep the {@link Disposable} and cancel the request.
 */
public abstract class CommonObserver<T> implements Observer<T> {
    private static final String TAG = "CommonObserver";

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "request failed: " + e.getMessage(), e);
    }

    @Override
    public void onComplete() {

    }
}
