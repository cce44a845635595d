/*
 * Shows the recharge history for the SIM number passed in the "sim" intent extra. The presenter
 * fetches the records and calls one of two GetChargeHistory overloads. The list overload fills the
 * RecyclerView and shows the empty label only for an empty list. The no-argument overload, used on
 * failure, only shows the label.
 */
package com.dorvoro.gps.ui.me.sim;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.SimRechargeRecordEntity;
import com.dorvoro.gps.ui.adapter.SimRechargeRecordAdapter;
import com.dorvoro.gps.util.DialogUtil;

import java.util.List;

public class SimRechargeRecordActivity extends BaseActivity<SimRechargeRecordPresenter> implements SimRechargeRecordContract.View {


    @BindView(R.id.rv_recoed_list)
    RecyclerView rv_recoed_list;

    @BindView(R.id.tv_sim_null)
    TextView tv_sim_null;


    SimRechargeRecordAdapter simRechargeRecordAdapter;


    @Override
    protected int setLayoutResID(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sim_recharge_record;
    }

    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {

        String sim = getIntent().getStringExtra("sim");
        // The extra is passed on as is, so a missing extra sends null to the presenter.
        mPresenter.GetChargeHistory(sim);
    }

    @Override
    protected SimRechargeRecordPresenter createPresenter() {
        return new SimRechargeRecordPresenter(this);
    }

    @Override
    public void GetChargeHistory(List<SimRechargeRecordEntity> simList) {
        // Expects a non-null list; an empty one still installs an empty adapter below.
        if (simList.size() == 0) {
            tv_sim_null.setVisibility(View.VISIBLE);
        } else {
            tv_sim_null.setVisibility(View.GONE);
        }

        // A new adapter and layout manager are built on each call, replacing whatever the list
        // showed before.
        simRechargeRecordAdapter = new SimRechargeRecordAdapter();
        simRechargeRecordAdapter.setNewData(simList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_recoed_list.setLayoutManager(linearLayoutManager);
        rv_recoed_list.setAdapter(simRechargeRecordAdapter);
    }

    @Override
    public void GetChargeHistory() {
        // Any list already on screen stays in place; only the empty label is shown.
        tv_sim_null.setVisibility(View.VISIBLE);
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
