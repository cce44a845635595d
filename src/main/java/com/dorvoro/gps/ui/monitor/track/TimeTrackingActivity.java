/*
 * Runs a live tracking map for the current device. A Handler loop asks the presenter for the
 * latest fix, and each fix with coordinates is added to a path drawn as a red polyline and moves
 * one device marker. Depending on the checkboxes, a fix may also add a trail marker and refresh a
 * street panorama. The loop starts 5 s after setup and re-posts itself at the start of each run,
 * using time as its period. Duration and interval are picked in TrackingSetActivity and come back
 * through onActivityResult. The toggle sends them to the presenter, and its reply in success
 * either sets a new period or stops the loop.
 */
package com.dorvoro.gps.ui.monitor.track;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.luck.picture.lib.tools.ToastUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseZMapActivity;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.entity.TimeTrackingEntity;
import com.dorvoro.gps.entity.TimeTrackingInfoEntity;
import com.dorvoro.gps.ui.adapter.TrackTimeWindowAdapter;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeTrackingActivity extends BaseZMapActivity<TimeTrackingPresenter> implements TimeTrackingContract.View {


    @BindView(R.id.time_track_view)
    TextureMapView mMapView;
    @BindView(R.id.tv_track_address)
    TextView tv_track_address;
    @BindView(R.id.tv_track_time)
    TextView tv_track_time;
    @BindView(R.id.tv_track_interval)
    TextView tv_track_interval;
    @BindView(R.id.line_track_time)
    LinearLayout line_track_time;
    @BindView(R.id.line_track_interval)
    LinearLayout line_track_interval;
    @BindView(R.id.chek_trajectory)
    CheckBox chek_trajectory;
    @BindView(R.id.check_streetscape)
    CheckBox check_streetscape;
    @BindView(R.id.line_track_panorma)
    LinearLayout line_track_panorma;
    @BindView(R.id.fl_track_panorma)
    FrameLayout fl_track_panorma;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.check_tg)
    ImageView check_tg;

    //位置信息
    private TimeTrackingInfoEntity MtimeTrackingInfoEntity;
    /**
     * Main-thread handler that owns the polling loop; every post and removal of runnable goes
     * through this one instance.
     */
    private Handler handler = new Handler();
    //设备类型  用于判断
    private String PersonTypeName;
    private int Sex;
    /**
     * time is the poll period in milliseconds and stays 0 until tracking is turned on, so runnable
     * falls back to 5000; numtime keeps the same interval in seconds.
     */
    private int time,numtime;
    private String endTime;
    /**
     * Toggle state for check_tg: 0 means tracking is off and the next tap turns it on, 1 means the
     * reverse; it is also stored under the INDEX preference key.
     */
    private int index;
    /**
     * Created when the street view box is checked, and destroyed and cleared when it is unchecked
     * or on destroy, so null means no panorama is shown.
     */
    private PanoramaView mPanoramaView;
    /**
     * These mirror the two checkboxes; addMarkersToMap reads them to decide whether to add a trail
     * marker and whether to move the panorama.
     */
    private boolean checkTrajectory;
    private boolean checkPanorama;

    /**
     * Every fix received, in arrival order; nothing removes points, so the drawn path grows for
     * the activity's lifetime.
     */
    private List<LatLng> mLatLngs = new ArrayList<>();
    /**
     * The single device marker, created on the first fix and then moved, given a new icon and
     * rotated on later fixes.
     */
    private Marker marker=null;
    /**
     * The most recent trail marker; every trail marker is also kept in list.
     */
    private Marker marker2=null;
    private MarkerOptions markerOption;
    private MarkerOptions markerOption2;

    /**
     * All trail markers added while the trajectory box was checked, so that unchecking and
     * rechecking can hide and show them together.
     */
    List<Marker> list = new ArrayList<Marker>();

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_time_tracking;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);

        //沉浸式状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        //添加高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The placeholder view takes the status bar height so the content below starts under the
        // translucent bar; the cast assumes its parent is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        params.height = statusBarHeight;
        fake_status_bar.setLayoutParams(params);

        // Shows the last known address at once, before the first poll answers; a missing device or
        // an empty address leaves the text as laid out.
        DeviceEntity deviceEntity = DeviceUtil.getCurrentDevice();
        if (deviceEntity != null) {
            if (!TextUtils.isEmpty(deviceEntity.address)) {
                tv_track_address.setText(deviceEntity.address);
            }
        }

        // Starts the polling loop; while time is still 0, runnable re-posts itself every 5000 ms
        // until tracking is turned on.
        handler.postDelayed(runnable, 5000);

        // Inputs for the device marker icon, read once from the launching intent; a missing Sex
        // extra gives 0 and a missing PersonTypeName gives null.
        PersonTypeName = getIntent().getStringExtra("PersonTypeName");
        Sex = getIntent().getIntExtra("Sex",0);
    }

    @Override
    protected TimeTrackingPresenter createPresenter() {
        return new TimeTrackingPresenter(this);
    }

    @Override
    public TextureMapView getMapView() {
        return mMapView;
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        DeviceEntity deviceEntity = DeviceUtil.getCurrentDevice();
        if (deviceEntity == null) {
            return;
        }
        // A bounds built from one point still lets newLatLngBounds frame it with 100 px padding;
        // without a current device or position the camera stays where the map put it.
        LatLng position = DeviceUtil.getLatLng(deviceEntity);
        if (position != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(position);
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        }
    }

    /**
     * Toggles the tapped marker's info window: a shown one has its window disabled, otherwise the
     * window is enabled and shown. Returning false leaves the tap unconsumed, so the map's default
     * marker handling still runs.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        //判断地图InfoWindow是否显示
        if (marker.isInfoWindowShown()) {
            marker.setInfoWindowEnable(false);
        } else {
            marker.setInfoWindowEnable(true);
            marker.showInfoWindow();
        }

        return false;
    }

    @Override
    public AMap.InfoWindowAdapter getInfoWindowAdapter() {
        return new TrackTimeWindowAdapter(this);
    }

    /**
     * Both settings rows open TrackingSetActivity with request code 2016, which onActivityResult
     * matches; index 1 asks for the duration and 2 for the interval, and onActivityResult reads an
     * index extra from the result to decide which text to fill.
     */
    @OnClick({R.id.line_track_time, R.id.line_track_interval, R.id.check_tg})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.line_track_time:
                bundle.putInt("index", 1);
                ActivityUtil.startActivityForResult(this, TrackingSetActivity.class, bundle, 2016);
                break;
            case R.id.line_track_interval:
                bundle.putInt("index", 2);
                ActivityUtil.startActivityForResult(this, TrackingSetActivity.class, bundle, 2016);
                break;
            case R.id.check_tg:
                // Turning tracking on needs both texts; if either is empty, a toast is shown and
                // the method returns without changing state.
                if (index == 0) {//切换为开启
                    if (TextUtils.isEmpty(ViewUtil.getText(tv_track_time))) {
                        ToastUtils.s(this, "请设置跟踪时长");
                        return;
                    }

                    if (TextUtils.isEmpty(ViewUtil.getText(tv_track_interval))) {
                        ToastUtils.s(this, "请设置跟踪间隔");
                        return;
                    }

                    // The state and icon flip before the server answers. The interval and duration
                    // texts are parsed as integers, interval first, to match
                    // TurnTraceMessage(isTurn, traceInterval, traceTime); turning off sends 0 for
                    // both.
                    index = 1;
                    SPUtil.setIntergerSF(this,"INDEX",1);
                    check_tg.setBackgroundResource(R.mipmap.ic_track_open);
                    //调用开启跟踪接口
                    mPresenter.TurnTraceMessage(true,Integer.valueOf(ViewUtil.getText(tv_track_interval)), Integer.valueOf(ViewUtil.getText(tv_track_time)));
                } else {
                    index = 0;
                    SPUtil.setIntergerSF(this,"INDEX",0);
                    check_tg.setBackgroundResource(R.mipmap.ic_track_off);
                    //调用关闭跟踪接口
                    mPresenter.TurnTraceMessage(false,0, 0);
                }

                break;
        }
    }

    @OnCheckedChanged({R.id.chek_trajectory, R.id.check_streetscape})
    public void onCheckedChanged(CompoundButton buttonView, boolean status) {
        switch (buttonView.getId()) {
            case R.id.chek_trajectory:
                checkTrajectory = status;
                // Only existing trail markers are hidden or shown here; while the box is
                // unchecked, addMarkersToMap adds no new ones, so fixes received in that time
                // never get a trail marker.
                if(!checkTrajectory){
                    for (int i=0;i<list.size();i++) {
                        list.get(i).setVisible(false);
                    }
                }else {

                    for (int i=0;i<list.size();i++) {
                        list.get(i).setVisible(true);
                    }
                }
                break;
            case R.id.check_streetscape:
                checkPanorama = status;
                showPanorama(status);
                break;
        }
    }

    /**
     * Shows or hides the panorama box and creates or destroys its view to match, so no panorama
     * view exists while the box is unchecked.
     */
    private void showPanorama(boolean status) {
        if (status) {
            line_track_panorma.setVisibility(View.VISIBLE);
            addPanorama();
        } else {
            line_track_panorma.setVisibility(View.GONE);
            removePanorama();
        }
    }

    /**
     * 更新全景信息
     */
    private void addPanorama() {
        // Built only once per check; adding it at index 0 puts it beneath any other children of
        // the frame.
        if (mPanoramaView == null) {
            mPanoramaView = new PanoramaView(this);
            mPanoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);
            mPanoramaView.setPanoramaViewListener(new PanoramaListener());
            fl_track_panorma.addView(mPanoramaView, 0);
        }
    }

    private void removePanorama() {
        // Does nothing when there is no view, so onDestroy can call it whether or not the panorama
        // was ever shown.
        if (mPanoramaView != null) {
            fl_track_panorma.removeView(mPanoramaView);
            mPanoramaView.destroy();
            mPanoramaView = null;
        }
    }

    @Override
    public void success(TimeTrackingEntity data) {

        // A null reply changes nothing; an error message is shown as a toast, but the reply is
        // still applied below.
        if(data==null){
            return;
        }else if(!TextUtils.isEmpty(data.errMsg)){
            ToastUtils.s(this,data.errMsg);
        }

        endTime=data.endTime;

            // On: the pending poll is replaced by one at once, then one every traceInterval
            // seconds (10 gives 10000 ms), and the settings rows are locked. Off: removeCallbacks
            // cancels every pending post of runnable, including the 5 s loop, and unlocks the rows.
            if(data.isTurn){
                numtime=data.traceInterval;
                time=data.traceInterval*1000;
                handler.removeCallbacks(runnable);
                handler.post(runnable);
                line_track_interval.setEnabled(false);
                line_track_time.setEnabled(false);
            }else {
                if(handler!=null){
                    handler.removeCallbacks(runnable);
                    line_track_interval.setEnabled(true);
                    line_track_time.setEnabled(true);
                }

            }


    }

    //位置  每5秒更新一次, 跟踪时按跟踪间隔更新
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself before polling, so the loop does not wait on the reply; the delay is
            // read on each run, so a new period set in success applies from the next post.
            handler.postDelayed(this, time > 0 ? time : 5000);
            mPresenter.GetActiveTrack();
        }
    };

    @Override
    public void GetActiveTrack(TimeTrackingInfoEntity data) {
        // The fix is stored before the checks, and addMarkersToMap reads it from this field rather
        // than from a parameter.
        MtimeTrackingInfoEntity=data;
            if(data==null){
                return;
            }
            // A reply without both coordinates is dropped without adding a point.
            if(TextUtils.isEmpty(data.rLat)||TextUtils.isEmpty(data.rLon)){
                return;
            }
            // Coordinates arrive as strings and are parsed as latitude, then longitude.
            LatLng nextLatLng = new LatLng(Double.valueOf(data.rLat),Double.valueOf(data.rLon));

                    mLatLngs.add(nextLatLng);
                    addMarkersToMap(nextLatLng);

    }


    private void addMarkersToMap(LatLng nextLatLng) {
        // Each call adds a new polyline over all points gathered so far, red and 15 px wide.
        mAMap.addPolyline(new PolylineOptions().
                width(15).color(Color.parseColor("#DE0000")).addAll(mLatLngs));

        // Vertical anchor for the trail marker by TypeID: "0" gives 0.5, which centres the icon on
        // the fix; "1" gives 0.8; any other value gives 1.2, which lifts the icon's bottom edge
        // above the fix by a fifth of its height.
        float anchorV=1.2f;
        if(MtimeTrackingInfoEntity.TypeID.equals("0")){
            anchorV=0.5f;
        }else  if(MtimeTrackingInfoEntity.TypeID.equals("1")){
            anchorV=0.8f;
        }else {
            anchorV=1.2f;
        }
        // The device marker is created once without an icon or position; both are set further down
        // on every call.
        if(marker==null){
            markerOption = new MarkerOptions().draggable(true);
            marker = mAMap.addMarker(markerOption);
        }


        // A trail marker is dropped at this fix only while the trajectory box is checked, and it
        // carries the fix as its object, as the device marker does.
        if(checkTrajectory){
            markerOption2 = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_trajectory))
                    .position(nextLatLng)
                    .position(nextLatLng)
                    .anchor(0.5F,anchorV)
                    .draggable(true);
            marker2 = mAMap.addMarker(markerOption2);
            marker2.setObject(MtimeTrackingInfoEntity);
            list.add(marker2);
        }


        //setIcons设置marker的背景图片对象，以集合的形式设置。
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        // The icon resource is chosen from the fix, PersonTypeName and Sex, drawn into a bitmap
        // and set as a one-item icon list.
        int d = ResUtils.getDrawable(this, DeviceUtil.getTrackIconName(MtimeTrackingInfoEntity,PersonTypeName,Sex));
        Bitmap bitmap = DeviceUtil.getBitmapFromVectorDrawable(this, d);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        giflist.add(bitmapDescriptor);
        marker.setIcons(giflist);
        marker.setPosition(nextLatLng);
        marker.setObject(MtimeTrackingInfoEntity);


        //按方向旋转图标
        float angle=360.0f-Float.valueOf(MtimeTrackingInfoEntity.Direct);
        // Only TypeID "0" markers are rotated, by 360 minus Direct; for example, a Direct of 90
        // gives 270.
        if(MtimeTrackingInfoEntity.TypeID.equals("0")){
            marker.setRotateAngle(angle);
        }

        //显示信息
        marker.showInfoWindow();


        // The panorama takes longitude before latitude, and it follows each fix while the street
        // view box is checked.
        if(checkPanorama){
            mPanoramaView.setPanorama(nextLatLng.longitude,nextLatLng.latitude,1);
        }

        // An empty address keeps the previous one on screen; after this, the camera recentres on
        // the fix without changing zoom.
        if (!TextUtils.isEmpty(MtimeTrackingInfoEntity.Address)) {
            tv_track_address.setText(MtimeTrackingInfoEntity.Address);
        }

        //更新中心点
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(nextLatLng));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the settings screen that carry data are used. The local index shadows
        // the field and only selects which text to fill: 1 fills the duration and any other value
        // the interval. An empty result leaves the text unchanged.
        if (resultCode == RESULT_OK && requestCode == 2016 && data != null) {
            String result = data.getStringExtra("time");
            int index = data.getIntExtra("index", 0);
            if (index == 1) {
                if (!TextUtils.isEmpty(result)) {
                    tv_track_time.setText(result);
                }
            } else {
                if (!TextUtils.isEmpty(result)) {
                    tv_track_interval.setText(result);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The panorama view is destroyed before the base teardown, and the poll callback is
        // removed so no later run reaches the presenter.
        removePanorama();
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }
}
