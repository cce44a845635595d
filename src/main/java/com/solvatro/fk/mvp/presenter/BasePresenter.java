package com.solvatro.fk.mvp.presenter;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;

/**
 * Presenter 基类, 持有一个 Model 和一个 View.
 *
 * @param <M> Model
 * @param <V> View
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mView;

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    /**
     * Releases the model and the view, so the destroyed page can be collected. Requests composed
     * with {@link com.solvatro.fk.util.RxUtils} have already ended with the page's lifecycle by
     * then.
     */
    @Override
    public void onDestroy() {
        this.mModel = null;
        this.mView = null;
    }
}
