package com.solvatro.fk.mvp.presenter;

/**
 * MVP 中的 Presenter 层
 */
public interface IPresenter {

    /**
     * 页面销毁时由 Activity / Fragment 的 onDestroy 调用
     */
    void onDestroy();
}
