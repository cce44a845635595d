package com.solvatro.fk.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solvatro.fk.mvp.presenter.IPresenter;

/**
 * A {@link BaseFragment} that loads its data only when it is first seen: {@link #lazyLoadData()}
 * runs once per view, the first time the fragment is resumed, visible to the user (a ViewPager
 * page that is current) and not hidden (show/hide tabs). A fragment whose view is destroyed and
 * made again loads again.
 */
public abstract class BaseLazyLoadFragment<P extends IPresenter> extends BaseFragment<P> {
    private boolean mDataLoaded;

    /**
     * Nothing to do by default: the data comes from {@link #lazyLoadData()}.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDataLoaded = false;
    }

    @SuppressWarnings("deprecation")
    private void tryLazyLoad() {
        if (!mDataLoaded && isResumed() && getView() != null && getUserVisibleHint() && !isHidden()) {
            mDataLoaded = true;
            lazyLoadData();
        }
    }

    /**
     * 第一次对用户可见时加载数据
     */
    protected abstract void lazyLoadData();
}
