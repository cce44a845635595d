/*
 * Runs SIM lookup and the recharge payment flow for SimContract.View. SIMOrder posts the order,
 * takes the response body as an Alipay order string and runs PayTask on a new thread. That thread
 * posts the raw result map to the view's Handler as message what=1. checkPayStatus is then called
 * with a PayResult: it pulls out the trade number and asks the server whether payment went
 * through. Every failure along the way ends in payEntryResult(false), except a failed status
 * request.
 */
package com.dorvoro.gps.ui.me.sim;

import android.os.Message;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.alipay.sdk.app.PayTask;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.PayResult;
import com.dorvoro.gps.entity.SimInfoEntity;
import com.dorvoro.gps.util.UserHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SimPresenter extends BasePresenter<SimContract.Model, SimContract.View> {


    public SimPresenter(SimContract.View mView) {
        super(new SimModel(), mView);
    }

    public void GetSimInfo(String sim) {

        Map<String, Object> map = new HashMap<>();
        map.put("SIM", sim);
        mModel.GetSimInfo(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<SimInfoEntity>() {
                    @Override
                    public void onNext(SimInfoEntity simInfoEntity) {
                        mView.GetSimInfo(simInfoEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any lookup error, network or parsing, shows the same empty-SIM state.
                        mView.GetSimNull();
                    }
                });
    }


    public void SIMOrder(List<String> simArray, int payType, double totalMoney, int totalMonth) {

        Map<String, Object> map = new HashMap<>();
        map.put("simArray", simArray);
        map.put("payType", payType);
        map.put("totalMoney", totalMoney);
        // Needs a current user entity, or this line throws before any request is made.
        map.put("userID", UserHelper.getUserEntity().ObjectID);
        map.put("totalMonth", totalMonth);

        mModel.SIMOrder(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        //是否有返回值
                        if (responseBody.contentLength() != 0) {
                            try {
                                // Reads the whole body and decodes it with the platform default
                                // charset; the text goes to Alipay unchanged.
                                String string = new String(responseBody.bytes());
                                setAliPay(string);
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
                        mView.payEntryResult(false);
                    }
                });
    }


    private void setAliPay(String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mView.getContext());
            // Blocks until the user finishes or leaves the payment; true asks the SDK to show its
            // loading indicator.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            // The view's Handler must match what=1 to spot this result; obj holds the Map<String,
            // String> returned by payV2.
            msg.what = 1;
            msg.obj = result;
            mView.getHandler().sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    public void checkPayStatus(PayResult payResult) {
        try {

            // The nested response is read as text and parsed again: for
            // {"alipay_trade_app_pay_response":{"out_trade_no":"A1"}} the orderID sent is "A1".
            String resultInfo = payResult.getResult();
            JSONObject jsonObject = new JSONObject(resultInfo);
            String result = jsonObject.getString("alipay_trade_app_pay_response");
            JSONObject jsonObject2 = new JSONObject(result);
            String orderID = jsonObject2.getString("out_trade_no");

            Map<String, Object> map = new HashMap<>();
            map.put("orderID", orderID);

            mModel.CheckPayIsSuccess(map)
                    .compose(RxUtils.applyDefaultSchedulers(mView))
                    .subscribe(new CommonObserver<PayEntity>() {
                        @Override
                        public void onNext(PayEntity payEntity) {
                            // The server's flag is passed on as is; only this callback reports the
                            // outcome of the status request.
                            mView.payEntryResult(payEntity.isSuccess);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key or malformed JSON reports failure without contacting the server.
            mView.payEntryResult(false);
        }
    }
}
