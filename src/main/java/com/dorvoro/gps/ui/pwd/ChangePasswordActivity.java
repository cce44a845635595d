/*
 * Lets the user set a new password by typing it twice. Both fields share one TextWatcher, which
 * enables the submit button only while both are non-empty. A click checks both fields again,
 * compares them and passes the password to InputPwdPresenter.ResetUserPassWord. Success shows a
 * toast and calls the presenter's unRegisteJpush, and failure shows a fixed message. onError hands
 * off to AppLogut.logut, and the presenter drives the loading dialog through showLoading and
 * hideLoading.
 */
package com.dorvoro.gps.ui.pwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.util.toast.Toasty;
import com.luck.picture.lib.tools.ToastUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DialogUtil;

public class ChangePasswordActivity extends BaseActivity<InputPwdPresenter> implements InputPwdContract.View, TextWatcher {

    @BindView(R.id.pwd_new_et)
    EditText mNewPwdEt;

    @BindView(R.id.vcode_et)
    EditText mNewPwdEt2;

    @BindView(R.id.vcode_btn)
    Button mSubmitBtn;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        mNewPwdEt.addTextChangedListener(this);
        mNewPwdEt2.addTextChangedListener(this);
    }

    @Override
    protected InputPwdPresenter createPresenter() {
        return new InputPwdPresenter(this);
    }

    @OnClick(R.id.vcode_btn)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.vcode_btn:

                // Emptiness is checked again on click, even though the button is disabled while a
                // field is empty, so each field gets its own toast.
                if (TextUtils.isEmpty(mNewPwdEt.getText().toString())) {
                    ToastUtils.s(this, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(mNewPwdEt2.getText().toString())) {
                    ToastUtils.s(this, "请再次确认密码");
                    return;
                }
                // The comparison is exact with no trimming, so a trailing space counts as a
                // difference.
                if (mNewPwdEt.getText().toString().equals(mNewPwdEt2.getText().toString())) {
                    mPresenter.ResetUserPassWord(this, mNewPwdEt.getText().toString());
                } else {
                    ToastUtils.s(this, "两次密码不一致");
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit of either field, since both fields register this same watcher.
        mSubmitBtn.setEnabled(!TextUtils.isEmpty(mNewPwdEt.getText().toString()) && !TextUtils.isEmpty(mNewPwdEt2.getText().toString()));
    }

    @Override
    public void changPwdSuc() {
        Toasty.success(this, R.string.pwd_chang_suc, 800).show();

        mPresenter.unRegisteJpush(this);
    }

    @Override
    public void changPwdFail(String message) {
        // The toast text is fixed; the message argument is not shown to the user.
        ToastUtils.s(this, "密码修改失败");
    }

    @Override
    public void onError() {
        AppLogut.logut(this);
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(this, 1, null);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }
}
