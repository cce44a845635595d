package com.dorvoro.gps.ui.monitor.secretly;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.BaseListView;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.SecretlyEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Contract of the covert inspection records (暗访) of the current device: the paged list
 * (SecretlyActivity) and the screen that adds a record (SecretlyDetailAddActivity).
 */
public interface SecretlyContract {

    /**
     * The record list.
     */
    interface View extends BaseListView<SecretlyEntity> {
    }

    /**
     * The screen that adds a record through {@link SecretlyPresenter#addsecretlydetail}.
     */
    interface AddView extends IView {

        /**
         * The record was saved.
         */
        void addSuc();

        /**
         * 登录失效时回调
         */
        void onError();
    }

    interface Model extends IModel {

        Observable<List<SecretlyEntity>> querySecretlyList(Map<String, Object> map);

        Observable<BaseData> addsecretlydetail(Map<String, Object> map);
    }
}
