/*
 * Loads the send records for one SIM number. It answers the view with the fetched list, or with an
 * empty list if the request errors.
 */
package com.dorvoro.gps.ui.me.sim;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.SendRecordEntity;
import com.dorvoro.gps.util.UserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendRecordPresenter extends BasePresenter<SendRecordContract.Model, SendRecordContract.View> {

    public SendRecordPresenter(SendRecordContract.View view) {
        super(new SendRecordModel(), view);
    }

    /**
     * Lists records for simNo using the stored login key. A failure hands the view an empty list.
     */
    public void GetSendSMSRecharge(String simNo) {
        Map<String, Object> params = new HashMap<>();
        // The keys SIM and LoginKey are sent with exactly this capitalization.
        params.put("SIM", simNo);
        params.put("LoginKey", UserHelper.getUserEntity().LoginKey);
        // Scheduling goes through RxUtils.applySchedulers with the view, not the
        // applyDefaultSchedulers used by PwdPresenter.
        mModel.GetSendSMSRecharge(params).compose(RxUtils.applySchedulers(mView)).subscribe(new CommonObserver<List<SendRecordEntity>>() {
            @Override
            public void onNext(List<SendRecordEntity> list) {
                mView.GetSendSMSRecharge(list);
            }

            @Override
            public void onError(Throwable e) {
                mView.GetSendSMSRecharge(new ArrayList<>());
            }
        });
    }
}
