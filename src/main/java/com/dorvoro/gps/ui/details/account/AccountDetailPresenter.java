/*
 * Loads and saves one account for AccountDetailActivity. Each call builds a parameter map with the
 * current user's login key, runs the model observable on the view's schedulers, and reports the
 * result back to the view; an error whose message contains "Loginkey invalid." goes to the view's
 * onError.
 */
package com.dorvoro.gps.ui.details.account;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.app.App;
import com.dorvoro.gps.entity.AccountDetailEntity;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.util.UserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccountDetailPresenter extends BasePresenter<AccountDetailContract.Model, AccountDetailContract.View> {


    public AccountDetailPresenter(AccountDetailContract.View view) {
        // Creates its own AccountDetailModel, so the view only has to supply itself.
        super(new AccountDetailModel(), view);
    }

    public void queryAccountDetail(int userId) {
        Map<String, Object> map = new HashMap<>();
        // The id is sent as given, including 0 for a new account.
        map.put("UserID", userId);
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        mModel.queryAccountDetail(map)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<AccountDetailEntity>() {
                    @Override
                    public void onNext(AccountDetailEntity accountDetailEntity) {
                        mView.showDetail(accountDetailEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any other load error, or one without a message, is ignored, so the
                        // screen keeps its empty fields.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }
                });
    }

    public void modifyDetail(AccountDetailEntity.Info info) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        // The edited record is sent as a whole under newItem, with an empty newFun list alongside
        // it.
        map.put("newItem", info);
        map.put("newFun", new ArrayList<>());
        mModel.modifyAccount(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData baseData) {
                        mView.modifySuc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An invalid login key reaches the view; other errors show their message.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        } else {
                            // String.valueOf covers a null message: the isEmpty check sends it
                            // here and the toast then reads "null".
                            Toasty.normal(App.getInstance(), String.valueOf(e.getMessage())).show();
                        }
                    }
                });
    }
}
