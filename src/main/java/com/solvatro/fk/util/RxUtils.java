package com.solvatro.fk.util;

import com.solvatro.fk.lifecycle.ActivityLifecycleable;
import com.solvatro.fk.lifecycle.FragmentLifecycleable;
import com.solvatro.fk.mvp.view.IView;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the presenters' requests: the request runs on {@link Schedulers#io()}, its
 * results arrive on the main thread, and it ends (onComplete) with the page's lifecycle when the
 * view is an {@link ActivityLifecycleable} or {@link FragmentLifecycleable}.
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Like {@link #applyDefaultSchedulers(IView)}, and also shows the view's loading while the
     * request runs: {@link IView#showLoading()} when it is subscribed (on the subscribing thread,
     * the main thread for the presenters) and {@link IView#hideLoading()} on the main thread when
     * it ends, fails or is disposed. A null view (a presenter already destroyed) gets neither.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                if (view == null) {
                    return upstream.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
                return upstream.subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> view.showLoading())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(view::hideLoading)
                        .compose(RxUtils.<T>bindToLifecycle(view));
            }
        };
    }

    /**
     * Runs the request on {@link Schedulers#io()}, delivers on the main thread and binds it to the
     * view's lifecycle, without showing loading.
     */
    public static <T> ObservableTransformer<T, T> applyDefaultSchedulers(final IView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxUtils.<T>bindToLifecycle(view));
            }
        };
    }

    /**
     * Ends the stream at the lifecycle event that matches the one current at subscription (e.g.
     * subscribed after CREATE: ends at DESTROY; after RESUME: ends at PAUSE). A view that
     * publishes no lifecycle is not bound.
     */
    private static <T> ObservableTransformer<T, T> bindToLifecycle(Object view) {
        if (view instanceof ActivityLifecycleable) {
            return RxLifecycleAndroid.bindActivity(((ActivityLifecycleable) view).provideLifecycleSubject());
        } else if (view instanceof FragmentLifecycleable) {
            return RxLifecycleAndroid.bindFragment(((FragmentLifecycleable) view).provideLifecycleSubject());
        }
        return upstream -> upstream;
    }
}
