/*
 * Shows the send records for the SIM number in the intent's "SIM" extra, which SendSMSActivity
 * fills from its SIM field. On start it asks SendRecordPresenter for the list. If the list comes
 * back null or empty, it shows a placeholder text instead of records.
 */
package com.dorvoro.gps.ui.me.sim;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.SendRecordEntity;
import com.dorvoro.gps.ui.adapter.SendRecordAdapter;

import java.util.List;

public class SendRecordActivity extends BaseActivity<SendRecordPresenter> implements SendRecordContract.View {

    @BindView(R.id.tv_sim_null)
    TextView tv_sim_null;
    @BindView(R.id.rv_record_list)
    RecyclerView rv_record_list;
    SendRecordAdapter recordAdapter;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_send_record;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The layout manager is set here, but the adapter is attached to the RecyclerView only
        // once data arrives.
        recordAdapter = new SendRecordAdapter();
        rv_record_list.setLayoutManager(new LinearLayoutManager(this));

        String sim = getIntent().getStringExtra("SIM");
        mPresenter.GetSendSMSRecharge(sim);
    }

    @Override
    protected SendRecordPresenter createPresenter() {
        return new SendRecordPresenter(this);
    }

    @Override
    public void GetSendSMSRecharge(List<SendRecordEntity> list) {
        // The presenter's error path passes an empty list, so a failed load also shows the
        // placeholder.
        if (null == list || 0 == list.size()) {
            tv_sim_null.setVisibility(View.VISIBLE);
        } else {
            tv_sim_null.setVisibility(View.GONE);
        }
        recordAdapter.setNewData(list);
        rv_record_list.setAdapter(recordAdapter);
    }
}
