/*
 * Makes a single request: the query map goes through ApiHelper.jsonBody, and the reply arrives as
 * a list of SendRecordEntity.
 */
package com.dorvoro.gps.ui.me.sim;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.SendRecordEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Lists a SIM's SMS recharge records (GetSendSMSRecharge).
 */
public class SendRecordModel extends BaseModel implements SendRecordContract.Model {

    @Override
    public Observable<List<SendRecordEntity>> GetSendSMSRecharge(Map<String, Object> map) {
        return ApiHelper.getVdfApi().GetSendSMSRecharge(ApiHelper.jsonBody(map));
    }

}
