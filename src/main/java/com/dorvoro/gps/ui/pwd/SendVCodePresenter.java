/*
 * Sends and verifies SMS codes for the phone number and reports the results as toasts or view
 * calls. sendSms only informs the user, while checkVCode moves the flow on through nextStep when
 * the server returns errCode 0. Both treat an error message containing the invalid-login-key text
 * as a lost session and pass it to the view's onError.
 */
package com.dorvoro.gps.ui.pwd;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.util.LanguageUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class SendVCodePresenter extends BasePresenter<SendVCodeContract.Model, SendVCodeContract.View> {


    public SendVCodePresenter(SendVCodeContract.View view) {
        super(new SendVCodeModel(), view);
    }


    /**
     * 发送短信验证码
     *
     * @param mobile 手机号码
     */
    public void sendSms(String mobile) {
        // Sends only the number and the current language; no login key is needed to request a
        // code.
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", mobile);
        map.put("language", LanguageUtil.getLanguage());
        mModel.sendVCode(map)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {

                    @Override
                    public void onNext(BaseData data) {
                        if (data.errCode==0){
                            Toasty.success(mView.getContext(),R.string.vcode_send_suc).show();
                        }else {
                            // A failure reply without a message falls back to the generic
                            // send-failed string, e.g. errCode 1 with an empty errMsg shows
                            // vcode_send_fail.
                            String errorTxt=data.errMsg;
                            if (TextUtils.isEmpty(errorTxt)){
                                errorTxt= ResUtils.getString(mView.getContext(),R.string.vcode_send_fail);
                            }
                            Toasty.normal(mView.getContext(),errorTxt).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // An error with an empty or null message shows nothing; only a non-empty
                        // message leads to a toast or onError.
                        if (!TextUtils.isEmpty(e.getMessage())){
                            if (e.getMessage().contains("Loginkey invalid."))
                                mView.onError();
                            else
                            Toasty.normal(mView.getContext(), R.string.vcode_send_fail).show();
                        }

                    }
                });
    }

    /**
     * 检查验证码是否正确
     *
     * @param mobile 手机号码
     * @param code   验证码
     */
    public void checkVCode(String mobile, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("Mobile", mobile);
        map.put("format", "json");
        // A missing user entity sends an empty token, so the check also runs with no stored
        // session.
        map.put("token", (UserHelper.getUserEntity() == null ? "" : UserHelper.getUserEntity().LoginKey));
        mModel.checkVCode(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                               @Override
                               public void onNext(BaseData data) {
                                   // Any non-zero errCode keeps the user on this step and shows
                                   // the server's message.
                                   if (data.errCode == 0)
                                       mView.nextStep();
                                   else
                                       Toasty.normal(mView.getContext(), data.errMsg).show();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Other failures show the send-failed string here too, even
                                   // though this is the check request.
                                   if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid."))
                                       mView.onError();
                                   else
                                       Toasty.normal(mView.getContext(), R.string.vcode_send_fail).show();

                               }
                           }

                );

    }
}
