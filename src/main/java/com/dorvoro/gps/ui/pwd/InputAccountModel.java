/*
 * Wraps each parameter map with ApiHelper.jsonBody before forwarding it to ApiHelper.getVdfApi.
 * CheckUserMobile and IsRegMobile each answer with a BaseData Observable, and the caller reads the
 * outcome from it.
 */
package com.dorvoro.gps.ui.pwd;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Checks the account's mobile and whether a mobile is registered.
 */
public class InputAccountModel extends BaseModel implements InputAccountContract.Model {

    @Override
    public Observable<BaseData> CheckUserMobile(Map<String, Object> map) {
        return ApiHelper.getVdfApi().CheckUserMobile(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<BaseData> IsRegMobile(Map<String, Object> map) {
        return ApiHelper.getVdfApi().IsRegMobile(ApiHelper.jsonBody(map));
    }

}
