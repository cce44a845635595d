/*
 * Sends phone-number checks for the account-entry step and hands each raw BaseData reply to the
 * view. It does not interpret errCode itself; the view does that. Both requests go through the
 * model and RxUtils.applySchedulers with the view. On failure, both error paths first report the
 * message, then also signal a lost session when the message contains the invalid-login-key text.
 */
package com.dorvoro.gps.ui.pwd;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class InputAccountPresenter extends BasePresenter<InputAccountContract.Model, InputAccountContract.View> {


    public InputAccountPresenter(InputAccountContract.View view) {
        super(new InputAccountModel(), view);

    }

    /**
     * 检查用户手机号
     *
     * @param mobile 手机号码
     */


    public void CheckUserMobile(String mobile) {
        // Needs a logged-in user: the login key is read from UserHelper's current entity at call
        // time and sent with the number to check.
        Map<String, Object> map = new HashMap<>();
        map.put("LoginKey", UserHelper.getUserEntity().LoginKey);
        map.put("Mobile", mobile);
        mModel.CheckUserMobile(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        mView.CheckUserMobile(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                        // One failure can trigger both callbacks: the message is always reported
                        // first, and the no-argument onError follows only for an invalid key.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid."))
                            mView.onError();
                    }
                });
    }

    /**
     * 检查手机是否被注册
     *
     * @param mobile 手机号码
     */
    public void IsRegMobile(String mobile) {
        // Unlike CheckUserMobile, this check sends only the number, so it needs no stored login
        // key.
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", mobile);
        mModel.IsRegMobile(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        mView.IsRegMobile(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid."))
                            mView.onError();
                    }
                });
    }
}
