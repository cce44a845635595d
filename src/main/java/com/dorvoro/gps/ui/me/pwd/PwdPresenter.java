/*
 * Sends a password change for the stored user and maps the reply onto one of the view's three
 * outcomes. The request map holds the two passwords plus the login key and user name of
 * UserHelper's current user. The model's Observable runs through RxUtils.applyDefaultSchedulers,
 * and then a CommonObserver turns the BaseData or the error into a single view call.
 */
package com.dorvoro.gps.ui.me.pwd;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class PwdPresenter extends BasePresenter<PwdContract.Model, PwdContract.View> {

    public PwdPresenter(PwdContract.View view) {
        super(new PwdModel(), view);
    }

    public void updatePwd(String oldPwd, String newPwd) {
        // Key spellings, such as the lower-case loginKey and the capitalized RealName, are sent
        // exactly as written. UpdatePwdActivity calls this method only after checking that both
        // passwords are non-empty and that the new one was confirmed.
        Map<String, Object> map = new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        map.put("oldPassword", oldPwd);
        map.put("newPassword", newPwd);
        map.put("RealName", UserHelper.getUserEntity().userName);

        mModel.updatePwd(map)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        // A null reply gets the local update_pwd_fail string. errCode 0 means
                        // success, and any other code passes the server's errMsg to the view
                        // unchanged.
                        if (data != null) {
                            if (data.errCode == 0) {
                                mView.updatePwdSuc(); //修改成功
                            } else {
                                mView.updatePwdFail(data.errMsg);
                            }
                        } else {
                            mView.updatePwdFail(mView.getContext().getString(R.string.update_pwd_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a message containing "Loginkey invalid." reaches the view, which
                        // then logs out. Other errors show the local failure string.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError(); //登录密钥过期后退出到登录页面
                        } else {
                            mView.updatePwdFail(mView.getContext().getString(R.string.update_pwd_fail));
                        }
                    }
                });
    }
}
