/*
 * Password-change screen that collects the old password and the new one typed twice, checks them
 * locally, and hands the pair to PwdPresenter. The presenter reports back through updatePwdSuc,
 * updatePwdFail or onError. These show a toast, close the screen after a delay, or log the user
 * out.
 */
package com.dorvoro.gps.ui.me.pwd;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.util.AppLogut;

public class UpdatePwdActivity extends BaseActivity<PwdPresenter> implements PwdContract.View {

    @BindView(R.id.pwd_old_et)
    EditText mOldPwdEt;

    @BindView(R.id.pwd_new_et)
    EditText mNewPwdEt;

    @BindView(R.id.pwd_new2_et)
    EditText mCheckPwdEt;

    @BindView(R.id.pwd_btn)
    Button mSubmitBtn;


    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Each field is trimmed first, so input of only spaces counts as empty. The checks run in
        // order and stop at the first failure, so each tap shows at most one toast. For example,
        // old filled, new "abc" and confirm "abd" fail the last check, and nothing is sent.
        mSubmitBtn.setOnClickListener(view -> {
            String oldPwd = mOldPwdEt.getText().toString().trim();
            String newPwd = mNewPwdEt.getText().toString().trim();
            String checkPwd = mCheckPwdEt.getText().toString().trim();

            if (TextUtils.isEmpty(oldPwd)) {
                Toasty.normal(this, R.string.pwd_old).show();
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                Toasty.normal(this, R.string.pwd_new).show();
                return;
            }
            if (TextUtils.isEmpty(checkPwd)) {
                Toasty.normal(this, R.string.pwd_new2).show();
                return;
            }
            if (!newPwd.equals(checkPwd)) {
                Toasty.normal(this, R.string.error_new_pwd).show();
                return;
            }
            mPresenter.updatePwd(oldPwd, newPwd);
        });
    }

    @Override
    protected PwdPresenter createPresenter() {
        return new PwdPresenter(this);
    }

    @Override
    public void updatePwdSuc() {
        // The toast lasts 800 ms and the finish is posted after the same 800 ms, so the message
        // shows before the activity closes.
        Toasty.normal(this, R.string.pwd_update_suc, 800).show();
        //延时关闭页面
        new Handler().postDelayed(this::finish, 800);
    }

    @Override
    public void updatePwdFail(String msg) {
        Toasty.normal(this, msg, 800).show();
    }

    @Override
    public void onError() {
        //登录密钥过期后退出到登录页面
        AppLogut.logut(this);
    }

    /**
     * The presenter uses this to resolve the update_pwd_fail string when the reply is null or the
     * request errors.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
