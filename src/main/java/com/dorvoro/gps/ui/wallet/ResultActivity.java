/*
 * Shows whether a payment succeeded, based on the boolean "result" extra. The status view is
 * switched to its success or failure state and the matching message is shown. The OK and back
 * buttons both finish the screen.
 */
package com.dorvoro.gps.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.BarUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.widget.PayStatusView;

/**
 * 支付结果画面
 */
public class ResultActivity extends BaseActivity {
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @BindView(R.id.statuView)
    PayStatusView mStatusView;

    @BindView(R.id.tv)
    TextView mResultTv;

    @BindView(R.id.ok)
    Button mBtn;

    @BindView(R.id.pay_result_iv_ibtn)
    ImageButton mBackBtn;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // A missing extra reads as false, so the screen then shows failure.
        boolean aBoolean = getIntent().getBooleanExtra("result", false);
        if (aBoolean) {
            mStatusView.loadSuccess();
            mResultTv.setText(R.string.pay_success);
        } else {
            mStatusView.loadFailure();
            mResultTv.setText(R.string.pay_failure);
        }

        mBtn.setOnClickListener(v -> finish());

        mBackBtn.setOnClickListener(v -> finish());
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_result;
    }

    @Override
    public void setContentView(View view) {
        // After the content is set, the status bar is made white with dark icons.
        super.setContentView(view);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
