/*
 * Forwards the SIM screen's three requests to ApiHelper's API; each map passes through
 * ApiHelper.jsonBody first.
 */
package com.dorvoro.gps.ui.me.sim;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.SimInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * SIM info, the SIM recharge order and its pay check.
 */
public class SimModel extends BaseModel implements SimContract.Model {

    @Override
    public Observable<SimInfoEntity> GetSimInfo(Map<String, Object> map) {
        return ApiHelper.getVdfApi().GetSimInfo(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<ResponseBody> SIMOrder(Map<String, Object> map) {
        // Sends the API's order-creation call and returns the raw ResponseBody, which the caller
        // must read itself.
        return ApiHelper.getVdfApi().CreateAlipaySIMOrder(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<PayEntity> CheckPayIsSuccess(Map<String, Object> map) {
        // Answers with a PayEntity for the order the map names.
        return ApiHelper.getVdfApi().CheckPayIsSuccess(ApiHelper.jsonBody(map));
    }

}
