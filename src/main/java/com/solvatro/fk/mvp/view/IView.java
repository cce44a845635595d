package com.solvatro.fk.mvp.view;

/**
 * MVP 中的 View 层. {@link com.solvatro.fk.util.RxUtils#applySchedulers(IView)} 在请求开始和结束时
 * 调用 {@link #showLoading()} / {@link #hideLoading()}.
 */
public interface IView {

    /**
     * 显示加载中, 在主线程调用
     */
    void showLoading();

    /**
     * 隐藏加载中, 在主线程调用
     */
    void hideLoading();
}
