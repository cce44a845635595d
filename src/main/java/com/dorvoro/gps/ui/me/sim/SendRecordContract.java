/*
 * Declares the send-record screen's contract. The model fetches a list of SendRecordEntity for a
 * parameter map, and the view receives that list.
 */
package com.dorvoro.gps.ui.me.sim;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.SendRecordEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SendRecordContract {
    interface View extends IView {
        void GetSendSMSRecharge(List<SendRecordEntity> list);
    }

    interface Model extends IModel {
        Observable<List<SendRecordEntity>> GetSendSMSRecharge(Map<String, Object> params);
    }
}
