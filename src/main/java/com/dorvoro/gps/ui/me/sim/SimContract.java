/*
 * Defines the SIM screen's contract. The Model returns observables for looking up a SIM, placing a
 * recharge order and checking a payment. The View takes the results and supplies the Activity and
 * Handler that the payment step needs.
 */
package com.dorvoro.gps.ui.me.sim;

import android.app.Activity;
import android.os.Handler;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.SimInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface SimContract {

    interface Model extends IModel {

        Observable<SimInfoEntity> GetSimInfo(Map<String, Object> map);


        /**
         * Returns the raw body because the presenter passes the body text on as the payment order
         * string.
         */
        Observable<ResponseBody> SIMOrder(Map<String, Object> map);

        Observable<PayEntity> CheckPayIsSuccess(Map<String, Object> map);

    }

    interface View extends IView {

        void GetSimInfo(SimInfoEntity simInfoEntity);

        /**
         * Called instead of GetSimInfo when the lookup fails in any way.
         */
        void GetSimNull();

        void payEntryResult(boolean isSuc);

        Activity getContext();//获取上下文

        Handler getHandler();//获取handler

    }
}
