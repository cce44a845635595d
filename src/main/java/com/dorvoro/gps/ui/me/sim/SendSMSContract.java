/*
 * Declares the model and view contracts for the SMS-sending screen. The model turns
 * request-parameter maps into Observables for creating a paid SMS order, checking that order's
 * payment, sending an SMS and listing sent SMS. The view receives those results and supplies the
 * Activity and a Handler for payment callbacks.
 */
package com.dorvoro.gps.ui.me.sim;

import android.app.Activity;
import android.os.Handler;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.CreateSendSmsEntity;
import com.dorvoro.gps.entity.GetSMSListEntity;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.SendSmsEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SendSMSContract {

    interface Model extends IModel {

        Observable<CreateSendSmsEntity> CreateSendSMSAli(Map<String, Object> params);

        Observable<PayEntity> CheckSendSMSPayIsSuccess(Map<String, Object> params);

        Observable<SendSmsEntity> SendSMS(Map<String, Object> params);

        Observable<List<GetSMSListEntity>> GetSMSList(Map<String, Object> params);

    }

    interface View extends IView {

        Activity getContext();

        /**
         * The presenter posts the payment SDK's result map to this Handler from a worker thread.
         */
        Handler getHandler();

        /**
         * pos carries back the TypeID the list was requested with, so the view can tell which list
         * arrived.
         */
        void GetSMSList(List<GetSMSListEntity> getSMSE, int pos);

        void SendSMS(SendSmsEntity sendE);

        /**
         * false is also passed when order creation fails or the payment response cannot be parsed.
         */
        void payEntryResult(boolean b);

    }
}
