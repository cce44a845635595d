package com.dorvoro.gps.ui.login;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.UserEntity;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the mobile number of an SMS login to an existing account, then logs in as that user.
 */
public class TidePresenter extends BasePresenter<TideContract.Model, TideContract.View> {

    public TidePresenter(TideContract.View view) {
        super(new TideModel(), view);
    }

    /**
     * 绑定手机
     *
     * @param mobile   the number the SMS login used
     * @param account  the account to bind it to
     * @param password the account's password
     */
    public void tideMobile(String mobile, String account, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", mobile);
        params.put("UserName", account);
        params.put("UserPswd", password);
        params.put("OSType", 0);
        mModel.tideMobile(params)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        if (userEntity != null && "1".equals(userEntity.Status)) {
                            // Cached like an SMS login, whose binding this completes.
                            userEntity.mobile = mobile;
                            userEntity.loginType = 0;
                            UserHelper.saveUserEntity(userEntity);
                            mView.toMainActivity();
                        } else if (userEntity != null && !TextUtils.isEmpty(userEntity.Msg)) {
                            Toasty.normal(mView.getContext(), userEntity.Msg).show();
                        } else {
                            Toasty.normal(mView.getContext(), R.string.hint_login_error).show();
                        }
                    }
                });
    }
}
