/*
 * Makes a single request: the map goes through ApiHelper.jsonBody, and the history comes back as a
 * list of SimRechargeRecordEntity.
 */
package com.dorvoro.gps.ui.me.sim;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.SimRechargeRecordEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Lists a SIM's recharge history (GetChargeHistory).
 */
public class SimRechargeRecordModel extends BaseModel implements SimRechargeRecordContract.Model {

    @Override
    public Observable<List<SimRechargeRecordEntity>> GetChargeHistory(Map<String, Object> map) {
        return ApiHelper.getVdfApi().GetChargeHistory(ApiHelper.jsonBody(map));
    }

}
