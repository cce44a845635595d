/*
 * Declares the contract between the top-up presenter and its model and view. The model sends the
 * payment request and the status check as observables built from parameter maps, and the view
 * receives the results and lends the presenter its Activity and Handler.
 */
package com.dorvoro.gps.ui.wallet;

import android.app.Activity;
import android.os.Handler;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.PayEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface TopUpContract {

  interface Model extends IModel {
    Observable<ResponseBody> pay(Map<String, Object> params);
    Observable<PayEntity> checkPayStatus(Map<String, Object> params);
  }

  interface View extends IView {
    void onError();
    Activity getContext();
    Handler getHandler();
    void payEntryResult(boolean result);
    void payEntryResult2(PayEntity result);
    void notFindAliPay();
  }
}
