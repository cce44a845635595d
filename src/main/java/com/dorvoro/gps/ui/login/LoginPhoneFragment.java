/*
 * Handles login with a mobile number and a verification code inside NewLoginActivity. Changes to
 * either field re-evaluate whether the host's login button is enabled: it needs exactly 11
 * characters in the mobile field and a non-empty code. Tapping the code button checks the number,
 * asks the host activity to send a code, and disables the button during a 60-second countdown. The
 * countdown timer is cancelled when the view is destroyed.
 */
package com.dorvoro.gps.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.fragment.BaseFragment;
import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.R;
import com.dorvoro.gps.util.UserHelper;
import com.dorvoro.gps.util.ValidateUtils;

import java.util.Objects;

public class LoginPhoneFragment extends BaseFragment {

    @BindView(R.id.login_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.login_phone_code_et)
    EditText mCodeEt;
    @BindView(R.id.login_code_tv)
    TextView mCodeTv;
    private CountDownTimer mTimer;

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mMobileEt.addTextChangedListener(textWatcher);
        mCodeEt.addTextChangedListener(textWatcher);
        // The watcher is attached before the saved mobile number is filled in, so setText already
        // runs the button-enable check.
        if(UserHelper.getUserEntity() != null){
            mMobileEt.setText(UserHelper.getUserEntity().mobile);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_phone, container, false);
    }

    @OnClick({R.id.login_code_tv})
    public void onClick(View view){
        if (view.getId() == R.id.login_code_tv) {
            // The empty check comes before the format check, so each case shows its own hint.
            if(TextUtils.isEmpty(getLoginAccount())) {
                Toasty.normal(Objects.requireNonNull(getActivity()), R.string.login_mobile_hint).show();
                return ;
            }
            if(!ValidateUtils.isMobile(getLoginAccount())) {
                Toasty.normal(getActivity(), R.string.login_mobile_hint2).show();
                return ;
            }
            sendVCode(getLoginAccount());
        }
    }

    private void sendVCode(String mobile) {
        // When the fragment is detached there is no host to send the code through, and the
        // countdown is not started.
        if (getActivity() == null)
            return ;
        ((NewLoginActivity)getActivity()).sendVCode(mobile);
        mCodeTv.setEnabled(false);
        startTime();
    }

    private void startTime() {
        // The timer is created once and reused; calling start again restarts the full 60 seconds.
        if (mTimer == null) {
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Remaining milliseconds are shown as whole seconds; for example, 42000 ms
                    // left shows 42.
                    mCodeTv.setText(getString(R.string.login_second, l / 1000));
                    mCodeTv.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    mCodeTv.setText(R.string.login_code);
                    mCodeTv.setEnabled(true);
                }
            };
        }
        mTimer.start();
    }
    private void cancelTime() {
        if (mTimer != null) {
            mTimer.cancel();
            // Set to null so that the next startTime builds a new timer.
            mTimer = null;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Only the length is checked here; a number is validated in full only when a code is
            // requested.
            int length = getLoginAccount().length();
            final int length2 = getLoginCode().length();
            if (getActivity() instanceof NewLoginActivity) {
                ((NewLoginActivity)getActivity()).setLoginBtnEnable(length == 11 && length2 >0);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public String getLoginAccount() {
        return mMobileEt.getText().toString();
    }

    public String getLoginCode() {
        return mCodeEt.getText().toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks, which write to mCodeTv, once the view is gone.
        cancelTime();
    }
}
