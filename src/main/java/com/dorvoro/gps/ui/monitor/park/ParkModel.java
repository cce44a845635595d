/*
 * Wraps the presenter's parameter map with ApiHelper.jsonBody, passes it to the loadParkList call
 * of ApiHelper.getVdfApi, and returns that Observable unchanged.
 */
package com.dorvoro.gps.ui.monitor.park;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.ParkEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Loads the stop points (WxParkList).
 */
public class ParkModel extends BaseModel implements ParkContract.Model {

    @Override
    public Observable<List<ParkEntity>> loadParkList(Map<String, Object> params) {
        return ApiHelper.getVdfApi().loadParkList(ApiHelper.jsonBody(params));
    }
}
