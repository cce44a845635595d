/*
 * Each request carries the logged-in user's key from UserHelper and goes through the model as a
 * raw parameter map. A successful load is passed to showDetail and a successful save to modifySuc.
 * Neither subscriber overrides onError, so failures get CommonObserver's default handling.
 */
package com.dorvoro.gps.ui.details.user;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.TaskUserDetailEntity;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and saves one customer (hold).
 */
public class UserDetailPresenter extends BasePresenter<UserDetailContract.Model, UserDetailContract.View> {

    public UserDetailPresenter(UserDetailContract.View view) {
        super(new UserDetailModel(), view);
    }

    /**
     * Loads one customer by id; id 0 is the value the activity uses for a new customer.
     */
    public void queryUserDetail(int holdId) {
        // holdId goes into the request unchanged, so id 0 for a new customer reaches the server as
        // 0.
        Map<String, Object> map = new HashMap<>();
        map.put("HoldID", holdId);
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        // The load uses RxUtils.applyDefaultSchedulers, while the save below uses
        // RxUtils.applySchedulers.
        mModel.queryUserDetail(map)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<TaskUserDetailEntity>() {
                    @Override
                    public void onNext(TaskUserDetailEntity entity) {
                        // The entity is handed over as received, with no null check here.
                        mView.showDetail(entity);
                    }
                });
    }

    public void modifyDetail(TaskUserDetailEntity.HoldBean hold) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        // The whole edited hold is sent as "newItem".
        map.put("newItem", hold);
        mModel.modifyUser(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData baseData) {
                        // This runs on any reply that reaches onNext; nothing in the returned
                        // BaseData is checked before the view is told the save worked.
                        mView.modifySuc();
                    }
                });
    }
}
