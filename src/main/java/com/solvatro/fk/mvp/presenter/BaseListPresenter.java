package com.solvatro.fk.mvp.presenter;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.BaseListView;
import com.solvatro.fk.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * Presenter of a paged list screen ({@link BaseListView}).
 *
 * @param <T> 列表项类型
 * @param <M> Model
 * @param <V> View
 */
public abstract class BaseListPresenter<T, M extends IModel, V extends BaseListView<T>> extends BasePresenter<M, V> {

    public BaseListPresenter(M model, V view) {
        super(model, view);
    }

    /**
     * Runs one page request and hands the result to the view.
     * <p>
     * A refresh (the first page) goes to {@link BaseListView#setNewDatas}, a load-more page to
     * {@link BaseListView#addDatas}. A null or empty page goes to
     * {@link BaseListView#loadDataEmpty}, a failure to {@link BaseListView#loadDataError}, both
     * with the same flag.
     *
     * @param observable the page request
     * @param isRefresh  true when the view is refreshing (page 1), false for load-more; the list
     *                   screens pass the flag their refresh listener (true) or load-more
     *                   listener (false) gave to loadData
     */
    protected void loadDataList(Observable<List<T>> observable, final boolean isRefresh) {
        // The refresh layout shows progress itself, so no loading dialog here.
        observable.compose(RxUtils.<List<T>>applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<List<T>>() {
                    @Override
                    public void onNext(List<T> list) {
                        if (mView == null) {
                            return;
                        }
                        if (list == null || list.isEmpty()) {
                            mView.loadDataEmpty(isRefresh);
                        } else if (isRefresh) {
                            mView.setNewDatas(list);
                        } else {
                            mView.addDatas(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.loadDataError(isRefresh);
                        }
                    }
                });
    }
}
