/*
 * Runs the wallet and Alipay top-up flow for a PayEntryContract.View: it loads the wallet, asks
 * the model for an order string, hands that string to the Alipay SDK on a background thread, and
 * later confirms the payment and renews the current device. The Alipay outcome goes back to the
 * view as a Message with what=1 on the view's Handler, and a PayResult is expected to come back
 * into checkPayStatus. Every request carries the logged-in user's LoginKey from UserHelper.
 * Failures in pay, and both outcomes of wopay2 and checkPayStatus, reach the view through
 * payEntryResult.
 */
package com.dorvoro.gps.ui.wallet;

import android.os.Message;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.alipay.sdk.app.PayTask;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.PayResult;
import com.dorvoro.gps.entity.WalletEntity;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.PayUtil;
import com.dorvoro.gps.util.UserHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayEntryPresenter extends BasePresenter<PayEntryContract.Model, PayEntryContract.View> {

    /**
     * Each presenter builds its own PayEntryModel; mModel and mView below are the model and view
     * handed to BasePresenter here.
     */
    public PayEntryPresenter(PayEntryContract.View view) {
        super(new PayEntryModel(), view);
    }

    public void loadWalletInfo() {
        Map<String, Object> params = new HashMap<>();
        // The user is sent twice, as loginKey and as HoldID, which is the user's ObjectID.
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("HoldID", UserHelper.getUserEntity().ObjectID);
        mModel.loadWallet(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mView.showStateLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        mView.showContent();
                    }
                })
                .subscribe(new CommonObserver<WalletEntity>() {
                    @Override
                    public void onNext(WalletEntity walletEntity) {
                        mView.notifyWallet(walletEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showStateError();
                    }
                });

    }

    /**
     * On devices without Alipay the method stops before any network call, and the view is told
     * through notFindAliPay instead of payEntryResult.
     */
    public void pay(int totalPoints) {
        if (!PayUtil.isAliPayInstalled()) {
            mView.notFindAliPay();
            return;
        }

        Map<String, Object> map2 = new HashMap<>();
        map2.put("loginKey", UserHelper.getUserEntity().LoginKey);
        map2.put("totalPoints", totalPoints);

        mModel.pay(map2)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // An empty body counts as failure. OkHttp reports -1 when the length is
                        // unknown, and -1 passes this check, so the body is still read.
                        if (responseBody.contentLength() != 0) {
                            String s;
                            try {
                                // The whole body is decoded with the platform default charset and
                                // passed unchanged to Alipay as the order string. A read failure
                                // is reported as an unsuccessful payment.
                                s = new String(responseBody.bytes());
                                setAliPay(s);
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

    //开启支付宝APP支付
    private void setAliPay(final String orderInfo) {
        // payV2 blocks until the user leaves the Alipay screen, so the runnable runs on a new
        // thread and sends its result to the main thread through the view's Handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask is built with the Activity returned by the view's getContext.
                PayTask alipay = new PayTask(mView.getContext());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The handler tells this message apart by what=1. Its obj is the raw result map
                // from payV2, not yet a PayResult.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mView.getHandler().sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds the renewal request for the current device only, so ObjectIDs is a one-element array.
     * The observable is returned unsubscribed so checkPayStatus can chain it inside flatMap. A
     * non-numeric device id makes Integer.valueOf throw; inside that flatMap, RxJava turns the
     * exception into onError.
     */
    public Observable<ResponseBody> woPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        Integer[] ObjectIDs = {Integer.valueOf(DeviceUtil.getCurrentDevice().id)};//设备id数组
        map.put("ObjectIDs", ObjectIDs);
        map.put("PayYear", mView.getPayYear());

        return mModel.woPay(map);
    }

    /**
     * Sends the same request as woPay but subscribes to it itself. Any response body counts as
     * success, whatever its content.
     */
    public void wopay2() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        Integer[] ObjectIDs = {Integer.valueOf(DeviceUtil.getCurrentDevice().id)};//设备id数组
        map.put("ObjectIDs", ObjectIDs);
        map.put("PayYear", mView.getPayYear());

        mModel.woPay(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mView.payEntryResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.payEntryResult(false);
                    }
                });
    }

    /**
     * The SDK result is JSON whose alipay_trade_app_pay_response member getString returns as text,
     * so that text is parsed again to reach the order number. Example:
     * {"alipay_trade_app_pay_response":{"out_trade_no":"A1"}} gives orderNo "A1".
     */
    public void checkPayStatus(PayResult result) {
        try {
            JSONObject jsonObject = new JSONObject(result.getResult());
            String json = jsonObject.getString("alipay_trade_app_pay_response");

            JSONObject object = new JSONObject(json);
            String orderNo = object.getString("out_trade_no");

            Map<String, Object> map = new HashMap<>();
            map.put("loginKey", UserHelper.getUserEntity().LoginKey);
            map.put("orderNo", orderNo);

            // The server status check must succeed before the device is renewed. A PayEntity that
            // is not a success becomes an error, which skips woPay and ends in
            // payEntryResult(false).
            mModel.checkPayStatus(map)
                    .flatMap(new Function<PayEntity, ObservableSource<ResponseBody>>() {
                        @Override
                        public ObservableSource<ResponseBody> apply(PayEntity payEntity) throws Exception {
                            if (payEntity.isSuccess) {
                                return woPay();
                            } else {
                                return Observable.error(new Throwable("终止啦"));
                            }
                        }
                    })
                    .compose(RxUtils.applyDefaultSchedulers(mView))
                    .subscribe(new CommonObserver<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            mView.payEntryResult(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.payEntryResult(false);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            mView.payEntryResult(false);
        }
    }
}
