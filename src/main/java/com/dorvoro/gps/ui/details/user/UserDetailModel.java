/*
 * Both methods wrap the parameter map as a JSON body and return the API observable without
 * subscribing. UserDetailPresenter supplies HoldID or newItem plus loginKey and subscribes.
 */
package com.dorvoro.gps.ui.details.user;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.TaskUserDetailEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Loads and saves one customer (QueryHoldDetail, ModifyHold).
 */
public class UserDetailModel extends BaseModel implements UserDetailContract.Model {

    @Override
    public Observable<TaskUserDetailEntity> queryUserDetail(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadUserDetail(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<BaseData> modifyUser(Map<String, Object> map) {
        // The edited hold object rides inside the map and is serialised with it.
        return ApiHelper.getVdfApi().modifyUser(ApiHelper.jsonBody(map));
    }

}
