/*
 * Renews a device's service period. It loads the wallet, shows the unit price for the current
 * device, lets the user pick one to four years, and starts payment by one of two methods.
 * PayEntryPresenter fetches the wallet and calls notifyWallet, which creates the year adapter;
 * until then the payment clicks do nothing. The pay button takes the method from the checkboxes
 * and the amount from mTotalTv. The view exposes a PayHandler through getHandler and forwards pay
 * results to the presenter in checkPayStatus. payEntryResult opens ResultActivity and closes this
 * screen.
 */
package com.dorvoro.gps.ui.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.BarUtils;
import com.solvatro.fk.util.SysDeviceUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.PayResult;
import com.dorvoro.gps.entity.WalletEntity;
import com.dorvoro.gps.handler.PayHandler;
import com.dorvoro.gps.ui.adapter.PayTimeAdapter;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.TimeUtil;
import com.dorvoro.gps.widget.GridDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public class PayEntryActivity extends BaseActivity<PayEntryPresenter> implements PayEntryContract.View {

    @BindView(R.id.pay_stl)
    LinearLayout mStl;
    @BindView(R.id.pay_balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.pay_rv)
    RecyclerView mRv;
    @BindView(R.id.pay_vip_time_tv)
    TextView mTimeTv;
    @BindView(R.id.pay_total_tv)
    TextView mTotalTv;
    @BindView(R.id.vip_time_desc)
    TextView mVipTimeDescTv;
    @BindView(R.id.ali_pay_view)
    View mAliView;
    @BindView(R.id.vpoint_pay_view)
    View mVPointView;
    @BindView(R.id.pay_tv2)
    TextView mUnitTv;
    @BindView(R.id.alipay_cb)
    CheckBox mAliCb;
    @BindView(R.id.vpoint_cb)
    CheckBox mVpointCb;
    @BindView(R.id.pay_tip)
    TextView mPayTipTv;

    private PayTimeAdapter mPayTimeAdapter;
    /**
     * Built with this activity when the activity is constructed, and handed out through
     * getHandler.
     */
    private PayHandler mHanlder = new PayHandler(this);

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.actiivty_pay_entry;
    }


    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Four columns match the four year options created in notifyWallet, so all of them fit on
        // one row.
        mRv.setLayoutManager(new GridLayoutManager(this, 4));
        mRv.addItemDecoration(new GridDividerItemDecoration(4, SysDeviceUtil.dp2px(this, 10),
                SysDeviceUtil.dp2px(this, 10)));
        mPresenter.loadWalletInfo();

    }

    @Override
    protected PayEntryPresenter createPresenter() {
        return new PayEntryPresenter(this);
    }


    @Override
    public void notifyWallet(final WalletEntity walletEntity) {


        // Wired devices are priced from key_price2 and others from key_price. For example, a
        // key_price2 of 30 on a wired device puts "30" in the total and in the device_2 tip.
        boolean wired = DeviceUtil.getCurrentDevice().isWired();

        final int price = wired ? walletEntity.key_price2 :walletEntity.key_price;

        mTotalTv.setText(String.valueOf(price));

        if (wired) {
            mPayTipTv.setText(getString(R.string.device_2, price));
        } else {
            mPayTipTv.setText(getString(R.string.device_1, price));
        }

        final String payEndDate = DeviceUtil.getCurrentDevice().payEndDate;

        mTimeTv.setText(payEndDate);

        mBalanceTv.setText(getString(R.string.topup_total_balance, String.valueOf(walletEntity.TotalBalance)));

        // The year options are fixed at 1 to 4, and each is priced at price per year.
        mPayTimeAdapter = new PayTimeAdapter(Arrays.asList(1, 2, 3, 4), price);
        mRv.setAdapter(mPayTimeAdapter);
        // Picking a year rewrites the total as price times years, so a price of 30 and the third
        // option (3 years) gives 90. It also recomputes the validity text from payEndDate plus
        // that many years.
        mPayTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPayTimeAdapter.setYearSelectPosition(position);
            int selectYear = (int) mPayTimeAdapter.getData().get(position);
            mTotalTv.setText(String.valueOf(price * selectYear));
            mVipTimeDescTv.setText(getString(R.string.validity, TimeUtil.lastYearTime(payEndDate,
                    selectYear, new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()))));
        });
        // The first validity text uses one year, which matches the total just set to one year's
        // price.
        mVipTimeDescTv.setText(getString(R.string.validity, TimeUtil.lastYearTime(payEndDate, 1,
                new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()))));
    }

    @OnClick({R.id.ali_pay_view, R.id.vpoint_pay_view, R.id.pay_btn, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ali_pay_view:
                // Clicks that come before notifyWallet has created the adapter are ignored, since
                // no price or year list exists yet.
                if (mPayTimeAdapter == null) {
                    break;
                }
                // Positions 0 and 1 are the pay-option indices given to the adapter. The unit
                // label and both checkboxes change together, so only the chosen method stays
                // checked.
                mPayTimeAdapter.setPayOptionSelectPostion(0);
                mUnitTv.setText("元");
                mAliCb.setChecked(true);
                mVpointCb.setChecked(false);
                break;
            case R.id.vpoint_pay_view:
                if (mPayTimeAdapter == null) {
                    break;
                }
                mPayTimeAdapter.setPayOptionSelectPostion(1);
                mUnitTv.setText("沃点");
                mAliCb.setChecked(false);
                mVpointCb.setChecked(true);
                break;
            case R.id.pay_btn:
                if (mPayTimeAdapter == null) {
                    break;
                }
                // The vpoint checkbox decides the method; if it is unchecked, the flow falls
                // through to aliPay.
                if (mVpointCb.isChecked()) {
                    vpointPay();
                    return;
                }
                aliPay();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void aliPay() {
        // mTotalTv must hold integer text, as written by notifyWallet and the year click listener,
        // because that text is parsed as the amount.
        mPresenter.pay(Integer.valueOf(mTotalTv.getText().toString()));
    }


    private void vpointPay() {

        // This path passes no amount to the presenter.
        mPresenter.wopay2();


    }

    @Override
    public void showStateError() {
        // The error state retries by loading the wallet again.
        mPresenter.loadWalletInfo();
    }

    @Override
    public void showStateLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void payEntryResult(boolean isSuccess) {
        // The outcome travels under the key "result", and finish removes this screen so that going
        // back does not return to it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", isSuccess);
        ActivityUtil.startActivity(this, ResultActivity.class, bundle);
        finish();
    }

    @Override
    public void notFindAliPay() {
        Toasty.normal(this, R.string.no_install_alipay).show();
    }

    @Override
    public int getPayYear() {
        // This relies on notifyWallet having already created mPayTimeAdapter.
        return mPayTimeAdapter.getYear();
    }

    @Override
    public Handler getHandler() {
        return mHanlder;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
         // The status bar is made transparent only after the content view has been set.
         BarUtils.transparentStatusBar(this);
    }

    public void checkPayStatus(PayResult payResult) {

        mPresenter.checkPayStatus(payResult);
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
