/*
 * Both methods wrap the parameter map as a JSON body and return the API observable without
 * subscribing. UserPresenter builds the page, Name filter and HoldIDs keys.
 */
package com.dorvoro.gps.ui.details.user;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.TaskUserEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Lists and deletes customers (QueryHold, DeleteHold).
 */
public class UserModel extends BaseModel implements UserContract.Model {

    @Override
    public Observable<List<TaskUserEntity>> queryUsers(Map<String, Object> map) {
        return ApiHelper.getVdfApi().queryUsers(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<BaseData> deleteUser(Map<String, Object> map) {
        // One request carries every ID in the map's HoldIDs list.
        return ApiHelper.getVdfApi().deleteUser(ApiHelper.jsonBody(map));
    }

}
