/*
 * Forwards the top-up screen's Alipay order and pay-status requests, the same two API calls
 * PayEntryModel makes, and keeps no state.
 */
package com.dorvoro.gps.ui.wallet;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.PayEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Alipay top-up order and its pay check.
 */
public class TopUpModel extends BaseModel implements TopUpContract.Model {

    @Override
    public Observable<ResponseBody> pay(Map<String, Object> map) {
        return ApiHelper.getVdfApi().pay(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<PayEntity> checkPayStatus(Map<String, Object> map) {
        // The map goes unwrapped here, while pay wraps it with jsonBody.
        return ApiHelper.getVdfApi().checkPayStatus(map);
    }

}
