/*
 * Both methods turn the caller's parameter map into a JSON body and return the API observable.
 * Nothing here subscribes, so threads and result handling stay with the caller.
 */
package com.dorvoro.gps.ui.details.account;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.AccountDetailEntity;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Loads and saves one account (QueryUserDetail, ModifyUser).
 */
public class AccountDetailModel extends BaseModel implements AccountDetailContract.Model {

    @Override
    public Observable<AccountDetailEntity> queryAccountDetail(Map<String, Object> map) {
        // The map is sent as given; its keys are not checked here.
        return ApiHelper.getVdfApi().loadAccountDetail(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<BaseData> modifyAccount(Map<String, Object> map) {
        return ApiHelper.getVdfApi().modifyAccount(ApiHelper.jsonBody(map));
    }

}
