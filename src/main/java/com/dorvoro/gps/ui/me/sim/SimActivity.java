/*
 * Screen for looking up a SIM card by number and choosing a renewal period. A search click asks
 * the presenter for the card's details. They come back through GetSimInfo, with data or null, or
 * through GetSimNull, which show or hide the detail block and turn the period grid on or off.
 * Picking one of the three periods shows the card's remaining money times the period; typing an
 * amount instead clears the pick and shows the typed text as the total. Other buttons open the
 * renewal, SMS, record and payment-result screens, passing on the sim number and remaining money
 * kept from the last successful lookup.
 */
package com.dorvoro.gps.ui.me.sim;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.SysDeviceUtil;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.PayResult;
import com.dorvoro.gps.entity.SimEntity;
import com.dorvoro.gps.entity.SimInfoEntity;
import com.dorvoro.gps.handler.PayHandler;
import com.dorvoro.gps.ui.adapter.SimAdapter;
import com.dorvoro.gps.ui.wallet.PayResultActivity;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.InputUtil;
import com.dorvoro.gps.util.ToastUtil;
import com.dorvoro.gps.widget.GridDividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SimActivity extends BaseActivity<SimPresenter> implements SimContract.View, TextWatcher {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rv_sim_list)
    RecyclerView rv_sim_list;
    @BindView(R.id.edit_sim)
    SuperEditText edit_sim;
    @BindView(R.id.btn_sim_commit)
    Button btn_sim_commit;
    @BindView(R.id.btn_send_ms)
    Button btn_send_ms;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.tv_sum_money)
    TextView tv_sum_money;
    @BindView(R.id.tv_sim_null)
    TextView tv_sim_null;
    @BindView(R.id.line_sim_top)
    LinearLayout line_sim_top;
    @BindView(R.id.tv_sim)
    TextView tv_sim;
    @BindView(R.id.tv_sim_money)
    TextView tv_sim_money;
    @BindView(R.id.tv_sim_iccid)
    TextView tv_sim_iccid;
    @BindView(R.id.tv_sim_day)
    TextView tv_sim_day;
    @BindView(R.id.tv_sim_name)
    TextView tv_sim_name;
    @BindView(R.id.tv_sim_mb)
    TextView tv_sim_mb;
    @BindView(R.id.tv_sim_gprs)
    TextView tv_sim_gprs;
    @BindView(R.id.tv_sim_off)
    TextView tv_sim_off;
    @BindView(R.id.tv_sim_user)
    TextView tv_sim_user;

    /**
     * Set only by a successful lookup and null before that. It feeds the period total and is
     * passed to the renewal and record screens.
     */
    private String mRemainMoney;
    private IWXAPI api;
    /**
     * Taken from the lookup result, so it can differ from edit_sim once the user edits the field
     * again.
     */
    private String mSim;

    private List<SimEntity> simEntities = new ArrayList<>();
    private SimAdapter simpleAdapter;
    /**
     * Built with this activity and returned from getHandler, so payment results posted from a
     * worker thread arrive on the main thread.
     */
    private PayHandler mHandler = new PayHandler(this);

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_sim;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

        // Three fixed period options with num 1, 2 and 3, shown in one row of the 3-column grid
        // below.
        int[] yearS = new int[]{1, 2, 3};
        String[] yearString = new String[]{"一年", "二年", "三年"};
        for (int i = 0; i < 3; i++) {
            SimEntity simEntity = new SimEntity();
            simEntity.setNum(yearS[i]);
            simEntity.setYears(yearString[i]);
            simEntities.add(simEntity);
        }
        simpleAdapter = new SimAdapter();
        simpleAdapter.setNewData(simEntities);
        rv_sim_list.setLayoutManager(new GridLayoutManager(this, 3));
        GridDividerItemDecoration itemDecoration_grade = new GridDividerItemDecoration(3, SysDeviceUtil.dp2px(this, 5.0F), SysDeviceUtil.dp2px(this, 5.0F));
        rv_sim_list.addItemDecoration(itemDecoration_grade);

        rv_sim_list.setAdapter(simpleAdapter);
        simpleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // This class calls setClick(true) only after a lookup returns data, and
            // setClick(false) otherwise.
            if (simpleAdapter.getBoolean()) {
                // Clearing the amount fires its watcher, which resets the highlight and blanks the
                // total. So the total and highlight must be set after this, or they would be
                // wiped.
                edit_money.getText().clear();
                edit_money.clearFocus();
                SimEntity item = (SimEntity) adapter.getItem(position);
                // The total is the option's num times the remaining money. For example, option 2
                // with RemainMoney "30" shows "60.0". mRemainMoney must parse as a number, because
                // BigDecimal throws on null or non-numeric text.
                tv_sum_money.setText(String.valueOf(new BigDecimal(mRemainMoney.trim()).multiply(BigDecimal.valueOf(item.getNum())).doubleValue()));
                simpleAdapter.setHotPosition(position);
            } else {
                ToastUtil.s(SimActivity.this, "SIM卡号暂无信息");
            }
        });
        edit_sim.addTextChangedListener(this);
        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // A typed amount drops the highlighted period, and the total shows the text
                // exactly as typed, without parsing.
                simpleAdapter.setHotPosition(-1);
                tv_sum_money.setText(s);
            }
        });
        titlebar.addAction(new TitleBar.TextAction(getString(R.string.wallet_expense_detail)) {
            @Override
            public void performAction(View view) {
                Bundle bundle = new Bundle();
                // Uses the current text of edit_sim, not mSim, so the record screen gets whatever
                // is typed even without a lookup.
                bundle.putString("sim", Objects.requireNonNull(edit_sim.getText()).toString());
                bundle.putString("mRemainMoney", mRemainMoney);
                ActivityUtil.startActivity(SimActivity.this, SimRechargeRecordActivity.class, bundle);
            }
        });

    }

    @Override
    protected SimPresenter createPresenter() {
        return new SimPresenter(this);
    }

    @OnClick({R.id.tv_sim_search, R.id.btn_send_ms,R.id.btn_sim_commit})
    public void onClick(View view) {
        // Only the renew branch puts anything in this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_sim_search:
                // An empty number stops here with a prompt and no request is sent.
                if (TextUtils.isEmpty(Objects.requireNonNull(edit_sim.getText()).toString())) {
                    ToastUtil.s(this, "请输入SIM卡号");
                    return;
                }
                InputUtil.hideInputSoft(view);
                mPresenter.GetSimInfo(edit_sim.getText().toString());
                break;
            case R.id.btn_sim_commit:
                // mSim and mRemainMoney are null if no lookup has succeeded. This class shows the
                // renew button only after one does.
                bundle.putString("sim", mSim);
                bundle.putString("mRemainMoney", mRemainMoney);
                ActivityUtil.startActivity(SimActivity.this, RenewalDueActivity.class, bundle);
                break;
            case R.id.btn_send_ms:
                // The SMS screen is opened without extras.
                ActivityUtil.startActivity(this, SendSMSActivity.class);
                break;
        }
    }

    private void initwx(){
        api = WXAPIFactory.createWXAPI (this, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId			= "YOUR_WECHAT_APP_ID";
        req.partnerId		= "YOUR_WECHAT_PARTNER_ID";
        req.prepayId		= "1101000000140415649af9fc314aa427";
        req.packageValue	= "Sign=WXPay";
        req.nonceStr		= "1101000000140429eb40476f8896f4c9";
        req.timeStamp		= "1398746574";
        req.sign			= "YOUR_WECHAT_PAY_SIGN";
        api.sendReq(req);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * 支付结果返回
     */
    @Override
    public void payEntryResult(boolean paySuccess) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", paySuccess);
        ActivityUtil.startActivity(this, PayResultActivity.class, bundle);
    }

    @Override
    public void GetSimInfo(SimInfoEntity e) {
        // A null result hides the details and both action buttons and disables the grid. Unlike
        // GetSimNull, it leaves the total text unchanged.
        if (e == null) {
            simpleAdapter.setClick(false);
            simpleAdapter.setHotPosition(-1);
            btn_sim_commit.setVisibility(View.GONE);
            tv_sim_null.setVisibility(View.VISIBLE);
            line_sim_top.setVisibility(View.GONE);
            btn_send_ms.setVisibility(View.GONE);
        } else {
            mSim = e.Sim;
            tv_sim.setText(e.Sim);
            tv_sim_money.setText(e.RemainMoney);
            tv_sim_iccid.setText(e.ICCID);
            tv_sim_day.setText(e.RemainDays);
            tv_sim_name.setText(e.PackageName);
            // Appends the unit, e.g. TotalGprs "500" shows "500MB".
            tv_sim_mb.setText(String.format("%s%s",e.TotalGprs, "MB"));
            tv_sim_gprs.setText(e.GprsState);
            tv_sim_off.setText(e.OnAndOff);
            tv_sim_user.setText(e.UserState);
            line_sim_top.setVisibility(View.VISIBLE);
            tv_sim_null.setVisibility(View.GONE);
            btn_sim_commit.setVisibility(View.VISIBLE);
            simpleAdapter.setClick(true);
            mSim = e.Sim;
            // Must be numeric text, because period clicks parse it with BigDecimal.
            mRemainMoney = e.RemainMoney;
            btn_send_ms.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void GetSimNull() {
        tv_sim_null.setVisibility(View.VISIBLE);
        line_sim_top.setVisibility(View.GONE);
        simpleAdapter.setHotPosition(-1);
        tv_sum_money.setText("0");
        simpleAdapter.setClick(false);
        btn_sim_commit.setVisibility(View.GONE);
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    public void checkPayStatus(PayResult ze) {
        // The presenter reports the server's verdict back through payEntryResult.
        mPresenter.checkPayStatus(ze);
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(this, 1, "");
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Edits to the SIM number trigger nothing; a lookup happens only on the search click.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
