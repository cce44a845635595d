/*
 * Shows the details of a completed top-up. It reads a ConsumeEntity from the "consumeEntity"
 * extra, which TopUpActivity.payEntryResult2 supplies, and fills the money, type, time, number and
 * balance text views. The OK and back buttons both just finish the screen. No presenter is used
 * because the screen only displays intent data.
 */
package com.dorvoro.gps.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.BarUtils;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.ConsumeEntity;
import com.dorvoro.gps.widget.PayStatusView;

/**
 * 支付结果画面
 */
public class PayResultActivity extends BaseActivity {
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.statuView)
    PayStatusView mStatusView;

    @BindView(R.id.tv)
    TextView mResultTv;

    @BindView(R.id.ok)
    Button mBtn;

    @BindView(R.id.pay_result_iv_ibtn)
    ImageButton mBackBtn;

    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_wodian)
    TextView tv_wodian;


    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

        // The fake_status_bar view is sized to the real status bar height, so the content starts
        // below the translucent bar. The cast requires that view's parent to be a LinearLayout.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(PayResultActivity.this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(PayResultActivity.this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        fake_status_bar.setLayoutParams(layoutParams);

        ConsumeEntity entity = (ConsumeEntity) getIntent().getSerializableExtra("consumeEntity");
        // When the extra is missing, the text views keep their layout defaults and the return also
        // skips setting both click listeners.
        if (entity == null) {
            return;
        }
        // The numeric fields are shown through String.valueOf with no currency formatting; a
        // double 100.0 shows as "100.0".
        tv_money.setText(String.valueOf(entity.OccurMoney));
        tv_type.setText(entity.OccurName);
        tv_time.setText(entity.OccurTime);
        tv_num.setText(entity.Remark);
        tv_wodian.setText(String.valueOf(entity.RemainMoney));
        mBtn.setOnClickListener(v -> finish());

        mBackBtn.setOnClickListener(v -> finish());
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_pay_result;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
