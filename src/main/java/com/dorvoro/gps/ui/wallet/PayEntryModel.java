/*
 * Forwards the renewal payment screen's four server calls to ApiHelper's API and keeps no state.
 * Any order between them, such as checking the pay status after an Alipay order, is up to the
 * presenter.
 */
package com.dorvoro.gps.ui.wallet;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.WalletEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Wallet balance, Alipay order, its pay check and paying with points.
 */
public class PayEntryModel extends BaseModel implements PayEntryContract.Model {

    @Override
    public Observable<WalletEntity> loadWallet(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadWallet(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<ResponseBody> pay(Map<String, Object> map) {
        // The order string comes back as a raw body, not a parsed entity.
        return ApiHelper.getVdfApi().pay(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<PayEntity> checkPayStatus(Map<String, Object> map) {
        // Only the status check sends its map unwrapped; the other three calls wrap it with
        // jsonBody.
        return ApiHelper.getVdfApi().checkPayStatus(map);
    }

    @Override
    public Observable<ResponseBody> woPay(Map<String, Object> map) {
        return ApiHelper.getVdfApi().woPay(ApiHelper.jsonBody(map));
    }

}
