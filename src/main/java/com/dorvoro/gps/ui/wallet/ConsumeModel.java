/*
 * Serves the wallet screen's balance and consume-record requests as RxJava Observables; each call
 * builds its own request and no state is kept between them.
 */
package com.dorvoro.gps.ui.wallet;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.ConsumeEntity;
import com.dorvoro.gps.entity.WalletEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Wallet balance and its consume list.
 */
public class ConsumeModel extends BaseModel implements ConsumeContract.Model {

    @Override
    public Observable<List<ConsumeEntity>> loadConsumes(Map<String, Object> map) {
        // ApiHelper.jsonBody turns the parameter map into the request body, unlike the splash
        // request, which passes its map as is.
        return ApiHelper.getVdfApi().loadConsumes(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<WalletEntity> loadWallet(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadWallet(ApiHelper.jsonBody(map));
    }

}
