/*
 * Base Fragment for MVP screens. Subclasses supply the layout view, the presenter, view setup and
 * data loading, and this class calls them at fixed lifecycle points. onCreateView delegates to
 * setLayoutResID. onViewCreated binds ButterKnife views, creates the presenter, registers with the
 * default EventBus when asked, then calls initView. onActivityCreated then calls initData, and
 * onDestroy undoes the binding, presenter and EventBus steps. The fragment exposes a FragmentEvent
 * subject for lifecycle-bound streams but never pushes events into it itself; a FragmentManager
 * lifecycle callback can feed it.
 */
package com.solvatro.fk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvatro.fk.lifecycle.FragmentLifecycleable;
import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.mvp.view.IView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView, IFragment,
        FragmentLifecycleable {
    protected P mPresenter;
    private Unbinder mBind;
    /**
     * A BehaviorSubject replays the latest lifecycle event to each new subscriber, so late
     * subscribers still learn the current state.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setLayoutResID(inflater, container, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that bound fields are already set when createPresenter and
        // initView run.
        mBind = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        boolean useEventBus = useEventBus();
        // The isRegistered check prevents a second registration if the view is created again for
        // the same fragment instance, which EventBus would reject.
        if (useEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            // The presenter is told to release its resources before the reference is dropped
            // below.
            mPresenter.onDestroy();
        }
        if (mBind != null) {
            mBind.unbind();
            // Cleared so that a later onDestroy pass does not unbind the same binder twice.
            mBind = null;
        }
        this.mPresenter = null;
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

    @Override
    public Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    /**
     * 初始化 Presenter
     *
     * @return 当前页面使用的 {@link IPresenter}, 可为 {@code null}
     */
    @Nullable
    protected abstract P createPresenter();

    /**
     * 加载 Fragment 布局 layout xml 文件
     */
    protected abstract View setLayoutResID(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化控件
     */
    protected abstract void initView(View view, @Nullable Bundle savedInstanceState);

    /**
     * 初始化数据, 在 {@link #onActivityCreated(Bundle)} 中调用
     */
    protected abstract void initData(@Nullable Bundle savedInstanceState);

}
