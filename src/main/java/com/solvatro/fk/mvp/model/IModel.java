package com.solvatro.fk.mvp.model;

/**
 * MVP 中的 Model 层标记接口. 各页面 Contract 的 Model 接口继承它, 由 {@code *Model} 类实现并交给
 * {@link com.solvatro.fk.mvp.presenter.BasePresenter}.
 */
public interface IModel {
}
