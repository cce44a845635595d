/*
 * Screen for sending an SMS to a SIM number and viewing the messages sent to it. Both buttons read
 * the SIM field. Send also needs the message text and calls CreateSendSMSAli, while see-all calls
 * GetSMSList with position 1. After a send reply with an UpdateTime, or after a successful payment
 * reported through PayHandler, the list reloads with position 0 so that GetSMSList scrolls it to
 * the end. The title bar action opens SendRecordActivity for the SIM currently typed.
 */
package com.dorvoro.gps.ui.me.sim;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.GetSMSListEntity;
import com.dorvoro.gps.entity.PayResult;
import com.dorvoro.gps.entity.SendSmsEntity;
import com.dorvoro.gps.handler.PayHandler;
import com.dorvoro.gps.ui.adapter.SendSMSAdapter;
import com.dorvoro.gps.ui.wallet.ResultActivity;
import com.dorvoro.gps.util.ToastUtil;

import java.util.List;

public class SendSMSActivity extends BaseActivity<SendSMSPresenter> implements SendSMSContract.View {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.edit_send_sim)
    EditText edit_send_sim;
    @BindView(R.id.edit_sms)
    EditText edit_sms;
    @BindView(R.id.rv_send_list)
    RecyclerView rv_send_list;
    private SendSMSAdapter sendSMSAdapter;

    /**
     * Built on this activity and exposed through getHandler.
     */
    PayHandler payHandler = new PayHandler(this);

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_send_sms;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        sendSMSAdapter = new SendSMSAdapter();
        titlebar.addAction(new TitleBar.TextAction(getString(R.string.send_record)) {
            @Override
            public void performAction(View view) {
                Bundle bundle = new Bundle();
                // The SIM text is passed untrimmed and unchecked, so an empty field opens the
                // record screen with an empty SIM.
                bundle.putString("SIM", edit_send_sim.getText().toString());
                ActivityUtil.startActivity(SendSMSActivity.this, SendRecordActivity.class, bundle);
            }
        });
    }

    @Override
    protected SendSMSPresenter createPresenter() {
        return new SendSMSPresenter(this);
    }

    @OnClick({R.id.tv_send_sms, R.id.tv_see_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_sms:
                // The fields are checked without trimming, so text of only spaces passes these
                // checks.
                if (TextUtils.isEmpty(edit_send_sim.getText().toString())) {
                    ToastUtil.s(this, "请输入sim卡号");
                    return;
                }
                if (TextUtils.isEmpty(edit_sms.getText().toString())) {
                    ToastUtil.s(this, "请输入短信内容");
                    return;
                }
                mPresenter.CreateSendSMSAli(edit_send_sim.getText().toString(), edit_sms.getText().toString());
                break;
            case R.id.tv_see_all:
                if (TextUtils.isEmpty(edit_send_sim.getText().toString())) {
                    ToastUtil.s(this, "请输入sim卡号");
                    return;
                }
                // Position 1 shows the whole list without scrolling.
                mPresenter.GetSMSList(edit_send_sim.getText().toString(), 1);
                break;
        }
    }

    /**
     * After a successful payment the list reloads with 0 and scrolls to the end. Only a failed
     * payment opens ResultActivity.
     */
    @Override
    public void payEntryResult(boolean result) {
        if (result) {
            mPresenter.GetSMSList(edit_send_sim.getText().toString(), 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", result);
            ActivityUtil.startActivity(this, ResultActivity.class, bundle);
        }
    }

    @Override
    public Handler getHandler() {
        return payHandler;
    }

    @Override
    public void SendSMS(SendSmsEntity entity) {
        // A non-empty UpdateTime is taken to mean the send went through. The list then reloads
        // with 0, so the new message scrolls into view.
        if (!TextUtils.isEmpty(entity.UpdateTime)) {
            mPresenter.GetSMSList(edit_send_sim.getText().toString(), 0);
        }
    }

    @Override
    public void GetSMSList(List<GetSMSListEntity> list, int position) {
        // position is the flag the caller passed to GetSMSList: 0 scrolls toward the end, and 1
        // leaves the list at the top. A new LinearLayoutManager and the adapter are set on every
        // call.
        sendSMSAdapter.setNewData(list);
        rv_send_list.setLayoutManager(new LinearLayoutManager(this));
        rv_send_list.setAdapter(sendSMSAdapter);
        if (position == 0) {
            rv_send_list.smoothScrollToPosition(list.size());
        }
    }

    /**
     * Passes a PayResult on to the presenter so it can check that payment's status.
     */
    public void checkPayStatus(PayResult mPayResult) {
        mPresenter.checkPayStatus(mPayResult);
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
