/*
 * Handles login with a user name and password inside NewLoginActivity. initView attaches one
 * watcher to both fields, and then fills in the saved user name when there is one. Any text change
 * enables the host's login button only while both fields are non-empty.
 */
package com.dorvoro.gps.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.solvatro.fk.fragment.BaseFragment;
import com.solvatro.fk.mvp.presenter.IPresenter;
import com.dorvoro.gps.R;
import com.dorvoro.gps.util.UserHelper;

public class LoginPwdFragment extends BaseFragment {

    @BindView(R.id.login_pwd_un_et)
    EditText mUnEt;
    @BindView(R.id.login_pwd_code_et)
    EditText mPwdeEt;

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // The watcher is attached before the saved user name is filled in, so the button state is
        // updated immediately.
        mUnEt.addTextChangedListener(textWatcher);
        mPwdeEt.addTextChangedListener(textWatcher);
        if(UserHelper.getUserEntity() != null){
            mUnEt.setText(UserHelper.getUserEntity().userName);
        }
    }

    /**
     * Returns the current text; this is an empty string when nothing has been typed.
     */
    public String getLoginAccount() {
        return mUnEt.getText().toString();
    }

    public String getLoginPwd() {
        return mPwdeEt.getText().toString();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_pwd, container, false);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Unlike the phone form, there is no length rule here: one character in each field is
            // enough to enable the button.
            if (getActivity() instanceof NewLoginActivity) {
                ((NewLoginActivity)getActivity()).setLoginBtnEnable(!TextUtils.isEmpty(getLoginAccount()) && !TextUtils.isEmpty(getLoginPwd()));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
