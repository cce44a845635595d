/*
 * Both methods wrap the parameter map as a JSON body and return the API observable without
 * subscribing, leaving threads and result handling to the caller.
 */
package com.dorvoro.gps.ui.fence;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.FenceEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Lists and deletes fences (GetRegionCircleList, DeleteCenterCircle).
 */
public class FenceModel extends BaseModel implements FenceContract.Model {

    @Override
    public Observable<List<FenceEntity>> loadFenceList(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadFenceList(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<BaseData> deleteFence(Map<String, Object> map) {
        // Only a BaseData comes back, so the caller gets no fence data after a delete.
        return ApiHelper.getVdfApi().delFence(ApiHelper.jsonBody(map));
    }

}
