/*
 * Runs the password-change requests and turns their replies into view calls. errCode 0 is success,
 * 1002 shows a fixed same-as-old-password toast, and any other code or failure goes to
 * changPwdFail. An invalid login key goes to the view's onError instead. After success the view
 * calls unRegisteJpush, which blanks the push registration on the server and then runs a local
 * logout that wipes stored state and restarts at the login screen.
 */
package com.dorvoro.gps.ui.pwd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.solvatro.fk.app.AppManager;
import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.SPUtil;
import com.luck.picture.lib.tools.ToastUtils;
import com.dorvoro.gps.app.App;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.ui.login.NewLoginActivity;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class InputPwdPresenter extends BasePresenter<InputPwdContract.Model, InputPwdContract.View> {


    public InputPwdPresenter(InputPwdContract.View view) {
        super(new InputPwdModel(), view);
    }


    /**
     * 修改密码
     */
    public void changPwd(Context context, String pwd, String mobile) {
        // Keyed by phone number rather than login key, so no stored session is needed for this
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("password", pwd);
        map.put("Mobile", mobile);
        map.put("format", "json");

        mModel.changPwd(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        if (data.errCode == 0) {
                            mView.changPwdSuc();
                        } else if (data.errCode == 1002) {
                            // The 1002 case toasts directly through the context and calls neither
                            // changPwdSuc nor changPwdFail.
                            ToastUtils.s(context, "新密码不能和旧密码相同");
                        } else {
                            mView.changPwdFail(data.errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An invalid login key goes to onError; any other error goes to changPwdFail.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid."))
                            mView.onError();
                        else
                            mView.changPwdFail(e.getMessage());
                    }
                });

    }


    /**
     * 修改密码
     */
    public void ResetUserPassWord(Context context, String pwd) {
        // Handles replies the same way as changPwd but identifies the user by the stored login
        // key, so it needs a current user entity.
        Map<String, Object> map = new HashMap<>();
        map.put("PassWord", pwd);
        map.put("LoginKey", UserHelper.getUserEntity().LoginKey);

        mModel.ResetUserPassWord(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        if (data.errCode == 0) {
                            mView.changPwdSuc();
                        } else if (data.errCode == 1002) {
                            ToastUtils.s(context, "新密码不能和旧密码相同");
                        } else {
                            mView.changPwdFail(data.errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid."))
                            mView.onError();
                        else
                            mView.changPwdFail(e.getMessage());
                    }
                });

    }


    public void unRegisteJpush(Activity context) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        map.put("registration_id", "");

        mModel.setPushId(map)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {

                        // Logout follows the password change whether or not this request
                        // succeeds; a lost login key also reaches the view.
                        logOut(context);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With an invalid key both the view's AppLogut path and logOut below run,
                        // one after the other.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid."))
                            mView.onError();
                        logOut(context);
                    }
                });
    }

    private void logOut(Activity context) {
        // Order matters: local state is wiped first (two preference flags, push, device and user
        // data). Then every tracked activity is closed, and only after that is the login screen
        // started, so it is not closed with the rest.
        SPUtil.setBooleanSF(context, "CAMERAPOSTION", false);
        SPUtil.setBooleanSF(context, "Range", false);
        // Push is stopped through the application instance, not the passed activity, which is
        // about to be closed.
        JPushInterface.stopPush(App.getInstance());
        JPushInterface.clearAllNotifications(App.getInstance());
        DeviceUtil.clearDevice();
        UserHelper.clearUser();
        AppManager.getInstance().killAll();
        ActivityUtil.startActivity(context, NewLoginActivity.class);

    }
}
