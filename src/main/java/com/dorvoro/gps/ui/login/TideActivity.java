/*
 * Screen for binding a mobile number to an account. It reads the number from the "mobile" intent
 * extra and enables the bind button only while both the account and password fields are non-empty.
 * On click, it passes all three values to TidePresenter.tideMobile. On success it toasts, waits
 * 800 ms, opens MainActivity, returns RESULT_OK and finishes; showLoading and hideLoading wrap the
 * binding in a progress dialog.
 */
package com.dorvoro.gps.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.BarUtils;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.ui.main.MainActivity;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.ViewUtil;

/**
 * 手机号绑定账号页面
 */
public class TideActivity extends BaseActivity<TidePresenter> implements TextWatcher, TideContract.View {
    // UI references.
    @BindView(R.id.account_et)
    EditText mAccountEt;
    @BindView(R.id.pwd_et)
    EditText mPwdEt;
    @BindView(R.id.tide_btn)
    Button mTideBtn;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_tide;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Makes the status bar translucent with dark icons, then sizes fake_status_bar to the real
        // status bar height so the content below it starts under the bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams fake_status_bar_params = (ConstraintLayout.LayoutParams) fake_status_bar.getLayoutParams();
        fake_status_bar_params.height = statusBarHeight;
        //重新设置布局参数，并设置给fake_status_bar
        fake_status_bar.setLayoutParams(fake_status_bar_params);


        // Read once here and captured by the click lambda; getStringExtra gives null if the
        // starting intent lacks the extra.
        String mobile = getIntent().getStringExtra("mobile");

        // Both fields share this activity as their TextWatcher, so an edit in either one
        // re-evaluates the button state.
        mAccountEt.addTextChangedListener(this);
        mPwdEt.addTextChangedListener(this);
        mTideBtn.setOnClickListener(view ->
                mPresenter.tideMobile(mobile, ViewUtil.getText(mAccountEt), ViewUtil.getText(mPwdEt)));

    }

    @Override
    protected TidePresenter createPresenter() {
        return new TidePresenter(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String account = ViewUtil.getText(mAccountEt);
        String pwd = ViewUtil.getText(mPwdEt);
        // The button is enabled only when neither field, as read through ViewUtil.getText, is
        // empty.
        mTideBtn.setEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void toMainActivity() {
        Toasty.normal(this, "绑定成功!正在登陆..", 800).show();
        // The 800 ms delay equals the toast duration, so navigation follows the message; setResult
        // runs before finish so the caller receives RESULT_OK.
        new Handler().postDelayed(() -> {
            ActivityUtil.startActivity(TideActivity.this, MainActivity.class);
            setResult(RESULT_OK);
            finish();
        }, 800);
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(this, 1, "正在绑定");
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Reapplies light status bar mode each time content is set, after the superclass has
        // attached the view.
        BarUtils.setStatusBarLightMode(this, true);
    }
}
