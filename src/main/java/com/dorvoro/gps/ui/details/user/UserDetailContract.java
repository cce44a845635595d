package com.dorvoro.gps.ui.details.user;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.TaskUserDetailEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract for the single-customer (hold) edit screen.
 */
public interface UserDetailContract {

    interface View extends IView {

        void showDetail(TaskUserDetailEntity detail);

        void modifySuc();
    }

    interface Model extends IModel {

        /**
         * Both calls take raw parameter maps; the keys are built in UserDetailPresenter.
         */
        Observable<TaskUserDetailEntity> queryUserDetail(Map<String, Object> map);

        Observable<BaseData> modifyUser(Map<String, Object> map);
    }
}
