/*
 * SIM renewal screen that shows the SIM number from the intent and offers one-, two- and
 * three-year terms in a three-column grid. Totals are computed from the per-year price passed as
 * mRemainMoney. Tapping a term updates the displayed total and the adapter's highlight. The next
 * button reads the adapter's selection and asks SimPresenter to place an order. Payment results
 * come back through payEntryResult, and getHandler exposes the PayHandler built on this activity.
 */
package com.dorvoro.gps.ui.me.sim;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.SysDeviceUtil;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.PayResult;
import com.dorvoro.gps.entity.SimEntity;
import com.dorvoro.gps.entity.SimInfoEntity;
import com.dorvoro.gps.handler.PayHandler;
import com.dorvoro.gps.ui.adapter.SimAdapter;
import com.dorvoro.gps.ui.wallet.ResultActivity;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.ToastUtil;
import com.dorvoro.gps.widget.GridDividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RenewalDueActivity extends BaseActivity<SimPresenter> implements SimContract.View {

    @BindView(R.id.tv_rd_number)
    TextView tv_rd_number;

    @BindView(R.id.rv_rd_list)
    RecyclerView rv_rd_list;
    private SimAdapter simpleAdapter;
    private String sim;

    @BindView(R.id.tv_sum_money)
    TextView tv_sum_money;
    private String mRemainMoney;
    /**
     * Created with this activity and handed out through getHandler.
     */
    private PayHandler mHandler = new PayHandler(this);

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_renewal_due;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        sim = getIntent().getStringExtra("sim");
        mRemainMoney = getIntent().getStringExtra("mRemainMoney");

        List<SimEntity> list = new ArrayList<>();
        // num and years are parallel arrays, so entry i pairs a number of years with its label.
        int[] num = new int[]{1, 2, 3};
        String[] years = new String[]{"一年", "二年", "三年"};
        for (int i = 0; i < 3; i++) {
            SimEntity simEntity = new SimEntity();
            simEntity.setNum(num[i]);
            simEntity.setYears(years[i]);
            list.add(simEntity);
        }
        simpleAdapter = new SimAdapter();
        simpleAdapter.setNewData(list);
        rv_rd_list.setLayoutManager(new GridLayoutManager(RenewalDueActivity.this, 3));
        // The first argument matches the grid's span count of 3, and both spacings are 5 dp
        // converted to pixels for this device.
        rv_rd_list.addItemDecoration(new GridDividerItemDecoration(3, SysDeviceUtil.dp2px(RenewalDueActivity.this, 5), SysDeviceUtil.dp2px(RenewalDueActivity.this, 5)));
        rv_rd_list.setAdapter(simpleAdapter);

        tv_rd_number.setText(sim);


        simpleAdapter.setOnItemClickListener((adapter, view, position) -> {
            SimEntity entity = (SimEntity) adapter.getItem(position);
            // The displayed total is price times years, computed with BigDecimal after trimming
            // the price string. For example, price "30" with the two-year item shows 60.0.
            tv_sum_money.setText(String.valueOf(new BigDecimal(mRemainMoney.trim()).multiply(BigDecimal.valueOf(entity.getNum())).doubleValue()));
            simpleAdapter.setHotPosition(position);
        });
    }

    @OnClick({R.id.btn_sim_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sim_next://下一页

                List<String> msg = new ArrayList<>();
                // A selection position of -1 is treated as no term chosen, so a toast asks for one
                // and nothing is ordered.
                if (simpleAdapter.getmSelectPosition() == -1) {
                    ToastUtil.s(this, "请选择充值年限");
                    return;
                }
                // Price and term both come from the selected item's num. Price "30" with the
                // three-year item gives sumPrice 90.0 and year 36, the term in months.
                double sumPrice = simpleAdapter.getData().get(simpleAdapter.getmSelectPosition()).getNum() * Double.valueOf(mRemainMoney);
                int year = simpleAdapter.getData().get(simpleAdapter.getmSelectPosition()).getNum() * 12;
                // The order's list carries this one SIM number.
                msg.add(sim);
                mPresenter.SIMOrder(msg, 1, sumPrice, year);
                break;
        }
    }

    @Override
    protected SimPresenter createPresenter() {
        return new SimPresenter(this);
    }

    @Override
    public void GetSimInfo(SimInfoEntity simInfoEntity) {

    }

    @Override
    public void GetSimNull() {

    }

    /**
     * Every payment result opens ResultActivity, whether it succeeded or not.
     */
    @Override
    public void payEntryResult(boolean result) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", result);
        ActivityUtil.startActivity(this, ResultActivity.class, bundle);
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Passes a PayResult on to the presenter so it can query that payment's status.
     */
    public void checkPayStatus(PayResult mPayResult) {
        mPresenter.checkPayStatus(mPayResult);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(this, 1, "");
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }

}
