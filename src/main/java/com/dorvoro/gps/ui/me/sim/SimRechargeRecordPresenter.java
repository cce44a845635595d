package com.dorvoro.gps.ui.me.sim;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.SimRechargeRecordEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches recharge records for one SIM number. A success passes the list to the view, and any
 * error calls the no-argument overload.
 */
public class SimRechargeRecordPresenter extends BasePresenter<SimRechargeRecordContract.Model, SimRechargeRecordContract.View> {


    public SimRechargeRecordPresenter(SimRechargeRecordContract.View mView) {
        super(new SimRechargeRecordModel(), mView);
    }

    public void GetChargeHistory(String sim) {
        Map<String, Object> map = new HashMap<>();
        // The key here is lowercase "sim", unlike the "SIM" key sent by SimPresenter's lookup.
        map.put("sim", sim);
        mModel.GetChargeHistory(map).compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<List<SimRechargeRecordEntity>>() {
                    @Override
                    public void onNext(List<SimRechargeRecordEntity> simRechargeRecordEntities) {
                        mView.GetChargeHistory(simRechargeRecordEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.GetChargeHistory();
                    }
                });
    }
}
