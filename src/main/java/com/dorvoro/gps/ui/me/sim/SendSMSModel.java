/*
 * Forwards the SMS order, pay check, send and list requests to ApiHelper's API. Every map passes
 * through ApiHelper.jsonBody first, and each Observable is returned untouched.
 */
package com.dorvoro.gps.ui.me.sim;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.CreateSendSmsEntity;
import com.dorvoro.gps.entity.GetSMSListEntity;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.SendSmsEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * SMS orders, their pay check, sending and the SMS list of a SIM.
 */
public class SendSMSModel extends BaseModel implements SendSMSContract.Model {

    @Override
    public Observable<CreateSendSmsEntity> CreateSendSMSAli(Map<String, Object> map) {
        // Creates the order whose pay state CheckSendSMSPayIsSuccess later asks about.
        return ApiHelper.getVdfApi().CreateSendSMSAli(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<PayEntity> CheckSendSMSPayIsSuccess(Map<String, Object> map) {
        // Answers with a PayEntity for the order the map names.
        return ApiHelper.getVdfApi().CheckSendSMSPayIsSuccess(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<SendSmsEntity> SendSMS(Map<String, Object> map) {
        return ApiHelper.getVdfApi().SendSMS(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<List<GetSMSListEntity>> GetSMSList(Map<String, Object> map) {
        // The reply arrives as a list of GetSMSListEntity.
        return ApiHelper.getVdfApi().GetSMSList(ApiHelper.jsonBody(map));
    }

}
