/*
 * Top-up screen: the amount comes from one of four preset tiles or from a typed custom value, and
 * is kept in mPayTotal. mPayTotal is the only state the grid, the edit box and the top-up button
 * share, so the last input changed decides what is paid. The button enforces a minimum of 50 and
 * then calls presenter.pay. The results arrive through payEntryResult or payEntryResult2; each
 * opens a result screen and closes this one, and a success also posts a WalletEvent.
 */
package com.dorvoro.gps.ui.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.BarUtils;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.SysDeviceUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.ConsumeEntity;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.PayResult;
import com.dorvoro.gps.entity.TopUpEntity;
import com.dorvoro.gps.event.WalletEvent;
import com.dorvoro.gps.handler.PayHandler;
import com.dorvoro.gps.ui.adapter.TopUpAdapter;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.widget.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值
 */
public class TopUpActivity extends BaseActivity<TopUpPresenter> implements TopUpContract.View {

    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.topup_vip_time_tv)
    TextView mTimeTv;
    @BindView(R.id.topup_balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.top_up_rv)
    RecyclerView mRv;
    @BindView(R.id.top_up_edit)
    EditText mEt;

    /**
     * Built when the activity is created and handed out through getHandler, so results from the
     * presenter side can be posted back to this activity.
     */
    private PayHandler mHandler = new PayHandler(this);

    /**
     * Starts at 1000, the payMoney of the first preset tile, so pressing top-up before any input
     * pays 1000.
     */
    private int mPayTotal = 1000;

    @Override
    protected TopUpPresenter createPresenter() {
        return new TopUpPresenter(this);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(TopUpActivity.this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(TopUpActivity.this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        fake_status_bar.setLayoutParams(layoutParams);
        // A missing "wallet" extra shows a balance of "0.0", because String.valueOf(0.0) is "0.0".
        double wallet = getIntent().getDoubleExtra("wallet", 0);
        mBalanceTv.setText(getString(R.string.topup_total_balance,String.valueOf(wallet)));
        mTitleBar.setTitle("沃点充值");
        mTitleBar.setTitleColor(getResources().getColor(R.color.white));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // With three columns, the four tiles fill one full row and put one tile on a second row,
        // with 10dp of spacing both ways.
        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRv.addItemDecoration(new GridDividerItemDecoration(3,
                SysDeviceUtil.dp2px(this, 10),
                SysDeviceUtil.dp2px(this, 10)));

        List<TopUpEntity> entities = new ArrayList<>();
        // Each tile has a label, a bonus text and an amount; only the amount, payMoney, is ever
        // copied into mPayTotal.
        entities.add(new TopUpEntity("1000元", "加送100沃点", 1000));
        entities.add(new TopUpEntity("500元", "加送25沃点", 500));
        entities.add(new TopUpEntity("200元", "200沃点", 200));
        entities.add(new TopUpEntity("100元", "100沃点", 100));

        TopUpAdapter mAdapter = new TopUpAdapter(entities);

        mRv.setAdapter(mAdapter);

        // Clearing the text can fire afterTextChanged, which sets mPayTotal to 0 and the highlight
        // to -1. So the tile's amount and highlight must be set after the clear, or the clear
        // would overwrite them.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //清空输入内容
            mEt.getText().clear();
            //取消输入框焦点
            mEt.clearFocus();
            mPayTotal = ((TopUpEntity) adapter.getData().get(position)).payMoney;
            mAdapter.setHotPosition(position);
        });

        //输入框先设置自定义金额
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit removes the tile highlight. Empty text or a value that is not an int
                // gives 0: "abc" and "99999999999" both become 0, while "80" becomes 80.
                mAdapter.setHotPosition(-1);
                if (TextUtils.isEmpty(s)) {
                    mPayTotal = 0;
                } else {
                    try {
                        mPayTotal = Integer.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        mPayTotal = 0;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //不用管
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //不用管
            }
        });
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_top_up;
    }

    @OnClick({R.id.back, R.id.topup_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.topup_btn:
                // Anything below 50 is rejected, including the 0 from an empty box, and 50 itself
                // passes. Writing "50" into the field triggers the watcher, so mPayTotal becomes
                // 50 and the next press pays 50.
                if (mPayTotal < 50) {
                    mEt.setText("50");
                    Toasty.normal(this, "充值金额必须大于50元").show();
                } else {
                    mPresenter.pay(mPayTotal);
                }
                break;
        }
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        BarUtils.transparentStatusBar(this);
    }

    @Override
    public void notFindAliPay() {
        Toasty.normal(this, R.string.no_install_alipay).show();
    }

    @Override
    public void payEntryResult(boolean isSuccess) {

        // On success the wallet screen is told to refresh. Either way ResultActivity opens with
        // the outcome and this screen closes, so the user can't pay twice from it.
        if (isSuccess) {
            EventBus.getDefault().post(new WalletEvent());
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", isSuccess);
        ActivityUtil.startActivity(this, ResultActivity.class, bundle);
        finish();
    }

    @Override
    public void payEntryResult2(PayEntity payEntity) {
        // Success opens PayResultActivity with a ConsumeEntity built from payEntity.item. Failure
        // opens the plain ResultActivity with result=false instead.
        if (payEntity.isSuccess) {
            //通知钱包页面刷新数据
            EventBus.getDefault().post(new WalletEvent());
            ConsumeEntity entity = new ConsumeEntity();
            entity.OccurMoney = payEntity.item.OccurRealMoney;
            entity.OccurName = payEntity.item.OccurName;
            entity.OccurTime = payEntity.item.CreateTime;
            entity.Remark = payEntity.item.Remark;
            entity.RemainMoney = payEntity.item.OccurRealMoney;
            Bundle bundle = new Bundle();
            bundle.putSerializable("consumeEntity", entity);
            ActivityUtil.startActivity(this, PayResultActivity.class, bundle);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", payEntity.isSuccess);
            ActivityUtil.startActivity(this, ResultActivity.class, bundle);
            finish();
        }
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onError() {
        AppLogut.logut(this);
    }

    /**
     * Passes the PayResult straight to the presenter's own checkPayStatus.
     */
    public void checkPayStatus(PayResult result) {
        mPresenter.checkPayStatus(result);
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
