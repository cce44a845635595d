/*
 * Forwards push-flag reads and saves to ApiHelper.getVdfApi, passing the map itself with no
 * jsonBody wrapping. Both calls return an Observable of PushEntity for the caller to subscribe to.
 */
package com.dorvoro.gps.ui.push;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.PushEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Reads and saves the push flags.
 */
public class SettingModel extends BaseModel implements SettingContract.Model {

    @Override
    public Observable<PushEntity> loadPushFlag(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadPushFlag(map);
    }

    @Override
    public Observable<PushEntity> savePushFlag(Map<String, Object> map) {
        return ApiHelper.getVdfApi().savePushFlag(map);
    }

}
