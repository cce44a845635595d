/*
 * saveFence sends the parameter map as a JSON body and returns the API observable, which yields
 * the saved fence as a FenceEntity; nothing here subscribes.
 */
package com.dorvoro.gps.ui.fence;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.FenceEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Saves a circular fence (SaveCenterCircle).
 */
public class FenceDetailModel extends BaseModel implements FenceDetailContract.Model {

    @Override
    public Observable<FenceEntity> saveFence(Map<String, Object> map) {
        return ApiHelper.getVdfApi().saveFence(ApiHelper.jsonBody(map));
    }

}
