/*
 * Contract for the recharge history screen. The View has two overloads: the list version takes the
 * records, and the no-argument version handles a failed fetch.
 */
package com.dorvoro.gps.ui.me.sim;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.SimRechargeRecordEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SimRechargeRecordContract {

    interface Model extends IModel {
        Observable<List<SimRechargeRecordEntity>> GetChargeHistory(Map<String, Object> map);
    }

    interface View extends IView {
        void GetChargeHistory(List<SimRechargeRecordEntity> simList);

        void GetChargeHistory();
    }
}
