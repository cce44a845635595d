/*
 * Runs an Alipay top-up around two server calls. pay sends the login key and point total, gives
 * the response text to PayTask as order info on a new thread, and posts the SDK's result map to
 * the view's Handler as a Message whose what is 1. checkPayStatus takes a PayResult, pulls out the
 * order number and asks the server for the final PayEntity. Failures reach the view as
 * payEntryResult(false), except an invalid login key, which goes to onError.
 */
package com.dorvoro.gps.ui.wallet;

import android.os.Message;
import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.alipay.sdk.app.PayTask;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.PayResult;
import com.dorvoro.gps.util.PayUtil;
import com.dorvoro.gps.util.UserHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpPresenter extends BasePresenter<TopUpContract.Model, TopUpContract.View> {
  public TopUpPresenter(TopUpContract.View view) {
    super(new TopUpModel(), view);
  }

  public void pay(int totalPoints) {
    // Without the Alipay app installed, the server is not contacted at all.
    if (!PayUtil.isAliPayInstalled()) {
      mView.notFindAliPay();
      return;
    }

    Map<String, Object> map = new HashMap<>();
    map.put("loginKey", UserHelper.getUserEntity().LoginKey);
    map.put("totalPoints", totalPoints);
    mModel.pay(map).compose(RxUtils.applySchedulers(mView))
        .subscribe(new CommonObserver<ResponseBody>() {
          @Override
          public void onNext(ResponseBody responseBody) {
            // A length of 0 counts as failure, but an unknown length of -1 still passes and the
            // body is read.
            if (responseBody.contentLength() != 0) {
              try {
                String result = new String(responseBody.bytes());
                setAliPay(result);
              } catch (IOException e) {
                e.printStackTrace();
                mView.payEntryResult(false);
              }
            } else {
              mView.payEntryResult(false);
            }
          }

          @Override
          public void onError(Throwable e) {
            // An invalid login key is reported through onError; other errors report a failed payment.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
              mView.onError();
            } else {
              mView.payEntryResult(false);
            }
          }
        });
  }

  /**
   * PayTask.payV2 blocks until the payment ends, so it runs on its own thread and the result
   * returns through the Handler rather than a direct view call.
   */
  private void setAliPay(String orderInfo) {
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask payTask = new PayTask(mView.getContext());
        Map<String, String> result = payTask.payV2(orderInfo, true);
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        mView.getHandler().sendMessage(message);
      }
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  public void checkPayStatus(PayResult result) {
    try {
      // The order number sits two levels deep: the result holds alipay_trade_app_pay_response,
      // whose value is parsed again as JSON to read out_trade_no.
      JSONObject jsonObject = new JSONObject(result.getResult());
      String alipay_trade_app_pay_response = jsonObject.getString("alipay_trade_app_pay_response");
      JSONObject jsonObject1 = new JSONObject(alipay_trade_app_pay_response);
      String orderNo = jsonObject1.getString("out_trade_no");
      Map<String,Object> map = new HashMap<>();
      map.put("loginKey", UserHelper.getUserEntity().LoginKey);
      map.put("orderNo", orderNo);
      mModel.checkPayStatus(map).compose(RxUtils.applyDefaultSchedulers(mView)).subscribe(new CommonObserver<PayEntity>() {
        @Override
        public void onNext(PayEntity payEntity) {
          mView.payEntryResult2(payEntity);
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
      mView.payEntryResult(false);
    }
  }
}
