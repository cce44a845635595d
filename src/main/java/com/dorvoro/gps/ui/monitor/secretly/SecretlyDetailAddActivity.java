/*
 * Collects one covert inspection record in a form and hands it to
 * SecretlyPresenter.addsecretlydetail. initViewAndData binds the fields, fills in the vehicle from
 * the current device and the time with now, and connects the save button to save. save builds the
 * SecretlyEntity, maps the checked radio button to a score and checks the required fields before
 * sending. The presenter answers through addSuc, which closes the screen with RESULT_OK, or
 * through onError when the login key is invalid.
 */
package com.dorvoro.gps.ui.monitor.secretly;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.entity.SecretlyEntity;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.TimeUtil;
import com.dorvoro.gps.util.ViewUtil;

/**
 * des:新增暗访
 * Form of one covert inspection record of the current device (the fields SecretlyDetailActivity
 * shows, without photos). Saved through SecretlyPresenter; on success the screen closes with
 * RESULT_OK, so SecretlyActivity refreshes its list.
 */
public class SecretlyDetailAddActivity extends BaseActivity<SecretlyPresenter> implements SecretlyContract.AddView {

    private EditText mVehicleEt;
    private EditText mPeopleEt;
    private EditText mObjectEt;
    private EditText mTypeEt;
    private EditText mTimeEt;
    private RadioGroup mScoreRg;
    private EditText mContentEt;

    @Override
    protected SecretlyPresenter createPresenter() {
        return new SecretlyPresenter(this);
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_secretly_detail_add;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        ImageView fakeStatusBar = findViewById(R.id.fake_status_bar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fakeStatusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        fakeStatusBar.setLayoutParams(layoutParams);

        mVehicleEt = findViewById(R.id.secretly_add_vehicle_et);
        mPeopleEt = findViewById(R.id.secretly_add_people_et);
        mObjectEt = findViewById(R.id.secretly_add_object_et);
        mTypeEt = findViewById(R.id.secretly_add_type_et);
        mTimeEt = findViewById(R.id.secretly_add_time_et);
        mScoreRg = findViewById(R.id.secretly_add_score_rg);
        mContentEt = findViewById(R.id.secretly_add_content_et);

        // The record is about the current device; its time defaults to now.
        DeviceEntity device = DeviceUtil.getCurrentDevice();
        // Without a current device the vehicle field starts empty and is left for the user to
        // type.
        if (device != null) {
            mVehicleEt.setText(device.vehicle);
        }
        mTimeEt.setText(TimeUtil.getNowTime());

        findViewById(R.id.secretly_add_save_btn).setOnClickListener(v -> save());
    }

    private void save() {
        SecretlyEntity entity = new SecretlyEntity();
        entity.VehicleName = ViewUtil.getText(mVehicleEt);
        entity.PeopleName = ViewUtil.getText(mPeopleEt);
        entity.EventPeopleName = ViewUtil.getText(mObjectEt);
        entity.EventType = ViewUtil.getText(mTypeEt);
        entity.EventTime = ViewUtil.getText(mTimeEt);
        entity.EventContent = ViewUtil.getText(mContentEt);
        // The result is -1 when no button is checked, and that falls through to score 3.
        int checked = mScoreRg.getCheckedRadioButtonId();
        // 1 好, 2 一般, 3 差, as SecretlyEntity.getEventScoreTypeValue reads them.
        entity.EventScoreType = checked == R.id.secretly_add_score_good ? 1
                : checked == R.id.secretly_add_score_fair ? 2 : 3;
        // The entity is built first and only then checked; vehicle, object and content may stay
        // empty, and nothing is sent while any of the three required fields is missing.
        if (TextUtils.isEmpty(entity.PeopleName) || TextUtils.isEmpty(entity.EventType)
                || TextUtils.isEmpty(entity.EventTime)) {
            Toasty.normal(this, "请填写暗访人员、事件类型和事件时间").show();
            return;
        }
        mPresenter.addsecretlydetail(entity);
    }

    @Override
    public void addSuc() {
        Toasty.normal(this, "保存成功").show();
        // The result is set before finish so that SecretlyActivity receives RESULT_OK and reloads.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError() {
        AppLogut.logut(this);
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(this, 1, null);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }
}
