package com.dorvoro.gps.ui.wallet;

import android.app.Activity;
import android.os.Handler;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.WalletEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Contract of the renewal payment screen: wallet balance, Alipay order and paying with points.
 */
public interface PayEntryContract {

    interface Model extends IModel {

        Observable<WalletEntity> loadWallet(Map<String, Object> params);

        /**
         * The raw body is the order string that the presenter hands to the Alipay SDK.
         */
        Observable<ResponseBody> pay(Map<String, Object> params);

        Observable<PayEntity> checkPayStatus(Map<String, Object> params);

        /**
         * Pays the selected years with points; any body counts as success.
         */
        Observable<ResponseBody> woPay(Map<String, Object> params);
    }

    interface View extends IView {

        void showStateLoading();

        void showContent();

        void showStateError();

        void notifyWallet(WalletEntity walletEntity);

        void payEntryResult(boolean isSuccess);

        void notFindAliPay();

        int getPayYear();

        Activity getContext();

        /**
         * Receives the Alipay result that the payment thread posts as a message with what = 1.
         */
        Handler getHandler();
    }
}
