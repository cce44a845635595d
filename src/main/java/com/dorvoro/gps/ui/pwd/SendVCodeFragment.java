/*
 * Shows the phone number passed in and sends an SMS code on request, with a 60-second resend
 * lockout. It then checks the entered code through the presenter. When the code is accepted,
 * nextStep passes the same number to the password-entry fragment through the navigation graph.
 * Apart from the number, the countdown timer is the only state, and it is cancelled along with the
 * view.
 */
package com.dorvoro.gps.ui.pwd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.fragment.BaseFragment;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DialogUtil;

/**
 * description: 发送验证码
 *
 */
public class SendVCodeFragment extends BaseFragment<SendVCodePresenter> implements SendVCodeContract.View {

    @BindView(R.id.vcode_send_tv)
    TextView mVCodeSendTv;
    @BindView(R.id.vcode_et)
    SuperEditText mVCodeEt;
    @BindView(R.id.vcode_next_btn)
    Button mNextBtn;
    @BindView(R.id.vcode_number_tv)
    TextView mVCodeNumberTv;


    /**
     * Created on the first send and reused after that; set back to null when the view is
     * destroyed.
     */
    private CountDownTimer mTimer;

    private String mMobile;

    @Override
    protected SendVCodePresenter createPresenter() {
        return new SendVCodePresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_vcode, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments mMobile stays null and the next button's watcher is never attached.
        if (getArguments() == null)
            return;

        mMobile = getArguments().getString("mobile");
        mVCodeNumberTv.setText(mMobile);

        mVCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enabled for any non-empty code; length and format are left to the server check.
                mNextBtn.setEnabled(!TextUtils.isEmpty(getVCode()));
            }
        });
    }

    @Override
    protected void initData(Bundle bundleExtra) {

    }

    @OnClick({R.id.vcode_next_btn, R.id.vcode_send_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vcode_next_btn:
                checkVCode();
                break;
            case R.id.vcode_send_tv:
                sendVCode();
                break;
        }
    }

    @Override
    public void nextStep() {
        Bundle bundle = new Bundle();
        bundle.putString("mobile",mMobile);
        // The bundle key matches the "mobile" key that InputPwdFragment reads in initData.
        NavHostFragment.findNavController(this).navigate(R.id.action_sendVCodeFragment_to_InputPwdFragment,bundle);
    }

    @Override
    public void onError() {
        AppLogut.logut(getActivity());
    }

    private String getVCode() {
        return mVCodeEt.getText().toString();
    }


    /**
     * 验证验证码是否正确
     */
    private void checkVCode() {
        mPresenter.checkVCode(mMobile, getVCode());
    }

    /**
     * 发送短信验证码
     */
    private void sendVCode() {
        // The send link stays disabled until onFinish, so repeated taps cannot restart the
        // countdown or resend early.
        mVCodeSendTv.setEnabled(false);
        if (mTimer == null) {
            mTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left by integer division, e.g. 59,400 ms left shows 59.
                    mVCodeSendTv.setText(getString(R.string.login_second, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    mVCodeSendTv.setText(R.string.login_code);
                    mVCodeSendTv.setEnabled(true);
                }
            };
        }
        // The countdown starts before the request and runs whether or not the SMS is actually
        // sent.
        mTimer.start();
        mPresenter.sendSms(mMobile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks that would otherwise write to views released with this view;
        // setting it to null lets a recreated view build a fresh timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(getActivity(), 1, null);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }
}
