/*
 * Wraps each parameter map with ApiHelper.jsonBody and forwards it to ApiHelper.getVdfApi.
 * querySecretlyList returns one page of records, and addsecretlydetail returns the BaseData reply
 * to a new record; SecretlyPresenter subscribes to both.
 */
package com.dorvoro.gps.ui.monitor.secretly;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.SecretlyEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Lists and adds covert inspection records (QueryLendDetail, AddLendDetail).
 */
public class SecretlyModel extends BaseModel implements SecretlyContract.Model {

    @Override
    public Observable<List<SecretlyEntity>> querySecretlyList(Map<String, Object> map) {
        return ApiHelper.getVdfApi().querySecretlyList(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<BaseData> addsecretlydetail(Map<String, Object> map) {
        return ApiHelper.getVdfApi().addsecretlydetail(ApiHelper.jsonBody(map));
    }

}
