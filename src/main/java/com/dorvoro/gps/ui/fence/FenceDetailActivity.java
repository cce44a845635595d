/*
 * Shows a map screen for editing one circular fence, or for creating one when the intent carries
 * no "FENCE" extra. initViewAndData fills the name label, the radius slider and the four
 * alarm-type checkboxes from the entity. After that, the map circle stays centred on the camera
 * target, so panning the map moves the fence and releasing the slider resizes it. Submitting
 * copies the name, circle centre, slider value and checked alarm type back into the same entity
 * and hands it to FenceDetailPresenter, which answers through saveFenceSuc or onError. The
 * checkboxes are made mutually exclusive in onClick, not by a radio group.
 */
package com.dorvoro.gps.ui.fence;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseZMapActivity;
import com.dorvoro.gps.entity.FenceEntity;
import com.dorvoro.gps.ui.dialog.EditDialog;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.UserHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class FenceDetailActivity extends BaseZMapActivity<FenceDetailPresenter> implements FenceDetailContract.View, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.fence_detail_mapview)
    TextureMapView mMapView;
    @BindView(R.id.fence_new_name_tv)
    TextView mFenceNameTv;
    @BindView(R.id.fence_seekbar)
    IndicatorSeekBar mSeekBar;
    @BindView(R.id.fence_radius_desc_tv)
    TextView mRadiuTv;

    @BindView(R.id.fence_alarm_rbtn1)
    CheckBox    fence_alarm_rbtn1;
    @BindView(R.id.fence_alarm_rbtn2)
    CheckBox fence_alarm_rbtn2;
    @BindView(R.id.fence_alarm_rbtn3)
    CheckBox       fence_alarm_rbtn3;
    @BindView(R.id.fence_alarm_rbtn4)
    CheckBox      fence_alarm_rbtn4;

    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    /**
     * The fence being edited. It is set before the base setup runs, and onMapLoaded and saveFence
     * both use it without a null check.
     */
    private FenceEntity mFenceEntity;
    /**
     * Null until changMapCircleRadius first runs with a map present, then reused. saveFence uses
     * that null to decide whether to take the centre from the map.
     */
    private Circle mCircle;


    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_fence_detail;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // 状态栏高度
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The placeholder view gets the status bar's height so the layout starts below the
        // translucent status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        lp.height = statusBarHeight;
        fake_status_bar.setLayoutParams(lp);

        mFenceEntity = (FenceEntity) getIntent().getSerializableExtra("FENCE");

        // With no extra, a new fence is seeded at the current device's position, else at
        // mCurrentLatLng, else at (0,0), and gets the default fence-name string.
        if(mFenceEntity == null){
            LatLng currLatLng;
            if(DeviceUtil.getCurrentDevice() != null){
                currLatLng = DeviceUtil.getLatLng(DeviceUtil.getCurrentDevice());
            }else if(mCurrentLatLng != null){
                currLatLng = mCurrentLatLng;
            }else{
                currLatLng = new LatLng(0,0);
            }

            mFenceEntity = new FenceEntity(
                    getString(R.string.fence_name_desc),
                    Integer.valueOf(DeviceUtil.getCurrentDevice().id),
                    currLatLng.latitude,
                    currLatLng.longitude,
                    100,
                    Integer.valueOf(UserHelper.getUserEntity().ObjectID),
                    0);
        }

        // Runs only after mFenceEntity is assigned, so base setup and later map callbacks such as
        // onMapLoaded find a non-null entity.
        super.initViewAndData(savedInstanceState);

        if(mFenceEntity != null){
            FenceEntity.Region region = mFenceEntity.getRegion();

            FenceEntity.Setting setting = mFenceEntity.getSetting();

            //围栏名称和半径
            if(region != null){
                mFenceNameTv.setText(region.CircleName);
                // Moves the slider and its label together. The circle is drawn later from the
                // slider value, so the stored radius reaches the map through mSeekBar.
                setRadius(region.R);
            }

            //围栏触发类型
            if(setting != null){
                // A type outside 0 to 3 leaves every checkbox as the layout set it.
                switchIOType(setting.IOType);
            }
        }

        // Only the end of a drag redraws the circle; intermediate seek events are ignored.
        mSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                changMapCircleRadius();
            }
        });
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();

        // Centres the camera on the stored fence at zoom 15 before drawing, because
        // changMapCircleRadius places the circle at the camera target. Drawing first would put the
        // circle wherever the map happened to start.
        LatLng latLng = new LatLng(mFenceEntity.Region.Lat,mFenceEntity.Region.Lon);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng , 15));

        changMapCircleRadius();

        Log.e("onMapLoaded", "onMapLoaded");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.e("cameraPosition", cameraPosition + "");
        // Re-centres the circle after every pan or zoom, which is how dragging the map moves the
        // fence.
        changMapCircleRadius();
    }

    @Override
    public TextureMapView getMapView() {
        return mMapView;
    }

    @Override
    public AMap.InfoWindowAdapter getInfoWindowAdapter() {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    protected FenceDetailPresenter createPresenter() {
        return new FenceDetailPresenter(this);
    }

    @Override
    public void saveFenceSuc() {
        Toasty.success(FenceDetailActivity.this, R.string.fence_save_success, 800).show();

        // Waiting 800 ms, the same as the toast duration, lets the success message show before the
        // caller receives RESULT_OK and the screen closes.
        new Handler().postDelayed(()->{
            setResult(RESULT_OK);
            finish();
        }, 800);
    }

    @Override
    public void onError() {
        // The presenter calls this only when a save fails with a login-key error; the handling
        // belongs to AppLogut.logut.
        AppLogut.logut(this);
    }

    private void setRadius(int radius){
        mSeekBar.setProgress(radius);
        mRadiuTv.setText(ResUtils.getString(this,R.string.fence_radius_desc2 , radius));
    }

    /**
     * Checks the box for the given type and clears the other three; for example, type 2 checks
     * fence_alarm_rbtn3. Other values change nothing.
     */
    private void switchIOType(int type){
        switch (type){
            case 0:
                fence_alarm_rbtn1.setChecked(true);
                fence_alarm_rbtn2.setChecked(false);
                fence_alarm_rbtn3.setChecked(false);
                fence_alarm_rbtn4.setChecked(false);
                break;
            case 1:
                fence_alarm_rbtn2.setChecked(true);
                fence_alarm_rbtn1.setChecked(false);
                fence_alarm_rbtn3.setChecked(false);
                fence_alarm_rbtn4.setChecked(false);
                break;
            case 2:
                fence_alarm_rbtn2.setChecked(false);
                fence_alarm_rbtn1.setChecked(false);
                fence_alarm_rbtn3.setChecked(true);
                fence_alarm_rbtn4.setChecked(false);
                break;
            case 3:
                fence_alarm_rbtn2.setChecked(false);
                fence_alarm_rbtn1.setChecked(false);
                fence_alarm_rbtn3.setChecked(false);
                fence_alarm_rbtn4.setChecked(true);
                break;
        }
    }

    /**
     * Creates the circle once with fixed fill and stroke colours. On every call it then moves the
     * circle to the current camera target and sets its radius from the slider in metres, as AMap
     * circles use; progress 100 gives a 100 m circle. Nothing happens until mAMap exists.
     */
    private void changMapCircleRadius(){
        if(mAMap == null) return;
        if(mCircle == null){
            CircleOptions circle = new CircleOptions()
                    .fillColor(Color.argb(100, 135, 206, 250))
                    .center(mAMap.getCameraPosition().target)
                    .strokeColor(Color.argb(155, 30, 144, 255))
                    .strokeWidth(2);

            mCircle = mAMap.addCircle(circle);
        }
        mCircle.setCenter(mAMap.getCameraPosition().target);
        mCircle.setRadius(mSeekBar.getProgress());
    }

    @OnClick({R.id.fence_alarm_rbtn1,R.id.fence_alarm_rbtn2,R.id.fence_alarm_rbtn3,
            R.id.fence_alarm_rbtn4,R.id.fence_submit_btn,R.id.fence_edit_tv})
    public void onClick(View view) {
        // Clicking an alarm box unchecks the other three. The clicked box keeps whatever state its
        // own toggle left, so clicking an already checked box leaves all four unchecked.
        switch (view.getId()){
            case R.id.fence_submit_btn:
                saveFence();
                break;
            case R.id.fence_edit_tv:
                editFenceName();
                break;
            case R.id.fence_alarm_rbtn1:
                ioType = 0;
                fence_alarm_rbtn2.setChecked(false);
                fence_alarm_rbtn3.setChecked(false);
                fence_alarm_rbtn4.setChecked(false);
                break;
            case R.id.fence_alarm_rbtn2:
                ioType = 1;
                fence_alarm_rbtn1.setChecked(false);
                fence_alarm_rbtn3.setChecked(false);
                fence_alarm_rbtn4.setChecked(false);
                break;
            case R.id.fence_alarm_rbtn3:
                ioType = 2;
                fence_alarm_rbtn1.setChecked(false);
                fence_alarm_rbtn2.setChecked(false);
                fence_alarm_rbtn4.setChecked(false);
                break;
            case R.id.fence_alarm_rbtn4:
                ioType = 3;
                fence_alarm_rbtn1.setChecked(false);
                fence_alarm_rbtn2.setChecked(false);
                fence_alarm_rbtn3.setChecked(false);
                break;
        }
    }

    /**
     * Reads the centre from mCircle once it has been drawn, else keeps the stored centre. It also
     * needs non-null Region and Setting.
     */
    private void saveFence(){
        mFenceEntity.getRegion().CircleName = mFenceNameTv.getText().toString();
        if(mCircle != null){
            mFenceEntity.getRegion().Lat = mCircle.getCenter().latitude;
            mFenceEntity.getRegion().Lon = mCircle.getCenter().longitude;
        }
        mFenceEntity.getRegion().R = mSeekBar.getProgress();

        // Takes the first checked box in order 1 to 4. If none is checked, as after clicking the
        // checked box off, the type stays 0. This local value is what gets saved, not the ioType
        // field.
        int ioType = 0;
        if(fence_alarm_rbtn1.isChecked()){
            ioType = 0;
        }else if(fence_alarm_rbtn2.isChecked()){
            ioType = 1;
        }else if(fence_alarm_rbtn3.isChecked()){
            ioType = 2;
        }else if(fence_alarm_rbtn4.isChecked()){
            ioType = 3;
        }
        mFenceEntity.getSetting().IOType = ioType;

        // The presenter reports back through saveFenceSuc or onError.
        mPresenter.saveFence(mFenceEntity);
    }

    private void editFenceName(){
        // The dialog opens with the current name. An empty entry is ignored, so the name can be
        // changed but never cleared.
        EditDialog editDialog = new EditDialog(FenceDetailActivity.this , getString(R.string.fence_name_up) , mFenceNameTv.getText().toString());
        editDialog.show();
        editDialog.setOnUpdateClickListener(value ->{
            if (!TextUtils.isEmpty(value)) {
                mFenceNameTv.setText(value);
            }
        });
    }
    /**
     * Written by onClick and onCheckedChanged. saveFence works out its own value from the
     * checkboxes instead.
     */
    int ioType = 0;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i){
            case R.id.fence_alarm_rbtn1:
                ioType = 0;
                break;
            case R.id.fence_alarm_rbtn2:
                ioType = 1;
                break;
            case R.id.fence_alarm_rbtn3:
                ioType = 2;
                break;
            case R.id.fence_alarm_rbtn4:
                ioType = 3;
                break;
        }
    }
}
