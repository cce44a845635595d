/*
 * Both methods wrap the parameter map as a JSON body and return the API observable without
 * subscribing. Paging, filters and the IDs to delete all travel inside that map.
 */
package com.dorvoro.gps.ui.details.account;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.AccountEntity;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Lists and deletes accounts (QueryUser, DeleteUser).
 */
public class AccountModel extends BaseModel implements AccountContract.Model {

    @Override
    public Observable<List<AccountEntity>> queryAccounts(Map<String, Object> map) {
        return ApiHelper.getVdfApi().queryAccounts(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<BaseData> deleteAccount(Map<String, Object> map) {
        // Whatever IDs the map holds go out in one request.
        return ApiHelper.getVdfApi().deleteAccount(ApiHelper.jsonBody(map));
    }

}
