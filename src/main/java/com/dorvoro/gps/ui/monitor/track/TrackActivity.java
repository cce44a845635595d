/*
 * Plays back a device's recorded track on the map. A query dialog collects the time range and
 * options, the presenter returns points and details, and loadTrackSuc draws the route with start
 * and end markers and starts playback at once. Playback runs one of two ways, chosen by mMoveModel
 * and mtype: a MovingPointOverlay animates a marker along the remaining points, or a handler loop
 * calls trafficMove once per point and drops an icon chosen from that point's state. Both ways
 * share the cursor x, the progress bar and mCurrentStatus, and destoryMove returns them to PREPARE
 * at position 0. Check boxes toggle satellite view, traffic and a street-view panel; while the
 * panel is shown, playback slows so each view can load.
 */
package com.dorvoro.gps.ui.monitor.track;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.SysDeviceUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseZMapActivity;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.entity.TrackEntity;
import com.dorvoro.gps.ui.adapter.TrackInfoWindowAdapter;
import com.dorvoro.gps.ui.dialog.TrackDialog;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.ObjectUtils;
import com.dorvoro.gps.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹
 */
public class TrackActivity extends BaseZMapActivity<TrackPresenter> implements TrackContract.View {
    /**
     * Spacer under the translucent status bar; initViewAndData sets its height to the real status
     * bar height.
     */
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    /**
     * changeStatus moves PREPARE to MOVE (or runs a query if no points are loaded), MOVE to PAUSE,
     * PAUSE to MOVE and FINISH to PREPARE. Only destoryMove sets FINISH, and it passes straight
     * through it back to PREPARE.
     */
    private static final int PREPARE_STATUS = 0;//没有轨迹 启动前
    private static final int MOVE_STATUS = 1;//行程中
    private static final int PAUSE_STATUS = 2;//暂停时
    private static final int FINISH_STATUS = 3;//播放完
    @BindView(R.id.track_map_view)//主体
    TextureMapView mMapView;
    @BindView(R.id.track_panorma_fl)
    FrameLayout mPanormaFl;
    @BindView(R.id.track_panorama_cb)//全景开关
    CheckBox mPanoramaCb;
    @BindView(R.id.track_panorama_contorl_cb)//全景控制点击
    CheckBox mPanoramaContorlCb;
    @BindView(R.id.track_panorma_gp)
    Group mPanoramaGp;
    @BindView(R.id.track_seek_bar_gp)
    Group mSeekBarGp;
    @BindView(R.id.track_play_btn)
    ImageButton mPlayBtn;//播放暂停 按钮
    @BindView(R.id.track_play_sb)//播放进度条
            SeekBar mSb;
    /**
     * Its progress divides the smooth-move duration and shortens the handler delay by 150 ms per
     * step.
     */
    @BindView(R.id.track_seekBar)//速度控制器
            AppCompatSeekBar mVSb;
    @BindView(R.id.line_color)//颜色对照
            LinearLayout line_color;
    /**
     * Created lazily by addPanorama and destroyed and nulled by removePanorama.
     */
    private PanoramaView mPanoramaView;
    private int mCurrentStatus = PREPARE_STATUS;//当前播放状态
    /**
     * Points being played. addTrafficMoveLine replaces it with one point per detail, so in that
     * case its size matches mDetails.
     */
    private List<LatLng> mLatLngs;
    /**
     * True until the first playback step, which zooms to level 17; later steps only pan when the
     * point leaves the visible area. destoryMove sets it back to true.
     */
    private boolean first = true;
    private MovingPointOverlay mOverlay;//平滑移动时的marker
    private List<TrackEntity.Detail> mDetails;//轨迹数据集
    private int mMoveModel = 1;//轨迹播放模式 1平滑 2匀速
    private Marker mMoveMarker;//匀速时的marker
    /**
     * Handler-mode playback posts message 0 here; clearing its messages is how that mode is paused
     * or cancelled.
     */
    private TrackHandler mHandler = new TrackHandler(this);
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Playback cursor into mLatLngs, shared by both modes, the progress bar and toPosition;
     * destoryMove resets it to 0.
     */
    private int x = 0;
    /**
     * Every marker added by trafficMove. Each step hides all but the last one; destoryMove only
     * empties the list.
     */
    List<Marker> list = new ArrayList<>();
    /**
     * Track type from the last successful load. A value of 0 forces handler playback and the
     * speed-coloured line, even in smooth mode.
     */
    private int mtype;
    /**
     * Read from the intent, default 0. 0 picks car icons; 1 picks person icons by Sex and
     * PersonTypeName and also forces handler mode; any other value picks the matter icons.
     */
    private int TypeID;
    private String PersonTypeName;
    private int Sex;
    /**
     * Set only when the speed bar is released. While it is 0 (its initial value), smothStartMove
     * uses the point count as the duration.
     */
    private int mPlaySpeed;//播放的时候的速度

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        // The spacer takes the status bar's height, so content starts below the translucent bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) fake_status_bar.getLayoutParams();
        margin.height = statusBarHeight;
        fake_status_bar.setLayoutParams(margin);
        //初始化 播放模式
        DeviceEntity currentDevice = DeviceUtil.getCurrentDevice();
        // Wired devices default to handler playback (2) and others to smooth (1). With no current
        // device the mode stays 1 and a generic title is shown.
        if (currentDevice != null) {
            tv_title.setText(ResUtils.getString(this, R.string.title_track, currentDevice.vehicle));
            mMoveModel = currentDevice.isWired() ? 2 : 1;
        } else {
            tv_title.setText(ResUtils.getString(this, R.string.title_track2));
        }
        //数据源监听
        mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //如果正在播放先暂停
                if (mCurrentStatus == MOVE_STATUS) {
                    // Playback pauses during the drag, so the animation does not advance x while a
                    // position is being chosen.
                    changeStatus();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //跳到到指定位置
                x = mSb.getProgress();
                // The cursor takes the bar's value and toPosition moves there. The drag left the
                // state at PAUSE or PREPARE, so changeStatus then resumes or starts playback, or
                // queries if no points are loaded. Dragging to the maximum (the point count) makes
                // toPosition reset everything, and this call then restarts from the first point.
                toPosition();
                changeStatus();
            }
        });
        mVSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //如果正在播放先暂停
                if (mCurrentStatus == MOVE_STATUS) {
                    changeStatus();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The new speed is stored for smothStartMove, and changeStatus restarts playback
                // so it takes effect; handler mode reads mVSb directly on each step.
                mPlaySpeed = seekBar.getProgress();
                changeStatus();
            }
        });
        // These extras choose the marker icons. They are read before showSearchDialog, which
        // passes TypeID to the dialog.
        TypeID = getIntent().getIntExtra("TypeID", 0);
        PersonTypeName = getIntent().getStringExtra("PersonTypeName");
        Sex = getIntent().getIntExtra("Sex", 0);


        showSearchDialog();//初始化显示 查询对话框
    }

    /*
     * isPolygonContainsPointmi
     * 功能：判断点是否在多边形内
     * 方法：求解通过该点的水平线与多边形各边的交点
     * 结论：单边交点为奇数，成立!
     * 参数：ptPoint 输入的点,PointList 多边形的各个顶点坐标（首末点可以不一致）
     * 返回值：在多边形内或边上为true，否则为false
     */
    public static boolean isPolygonContainsPointmi(List<LatLng> PointList, LatLng ptPoint) {
        // A null or empty polygon, or a null point, counts as outside.
        if (PointList == null || PointList.size() == 0 || ptPoint == null) {
            return false;
        }
        // A point equal to any vertex is reported inside before any crossings are counted.
        for (int i = 0; i < PointList.size(); i++) {
            if (ptPoint.longitude == PointList.get(i).longitude && ptPoint.latitude == PointList.get(i).latitude) {
                return true;
            }
        }
        int nCross = 0;
        int nCount = PointList.size();
        for (int i = 0; i < nCount; i++) {
            LatLng p1 = PointList.get(i);
            LatLng p2 = PointList.get((i + 1) % nCount);
            // 求解 y=p.y 与 p1p2 的交点 
            if (p1.latitude == p2.latitude)   // p1p2 与 y=p0.y平行 
                continue;
            // The latitude range is half-open, [min, max), so a ray through a vertex shared by two
            // edges is counted for only one of them.
            if (ptPoint.latitude < Math.min(p1.latitude, p2.latitude))   // 交点在p1p2延长线上 
                continue;
            if (ptPoint.latitude >= Math.max(p1.latitude, p2.latitude))   // 交点在p1p2延长线上 
                continue;
            // 求交点的 X 坐标
            double x = (ptPoint.latitude - p1.latitude) * (p2.longitude - p1.longitude) / (p2.latitude - p1.latitude) + p1.longitude;
            //点在边上
            if (x == ptPoint.longitude) {

                return true;
            }
            // Worked example with (lat,lng) vertices (0,0),(2,0),(2,2),(0,2) and point (1,1): edge
            // (0,0)-(2,0) crosses at lng 0, which is below 1, so the count becomes 1. Edge
            // (2,2)-(0,2) crosses at lng 2 and is not counted, and both horizontal edges are
            // skipped. The count of 1 is odd, so the point is inside. The modulo on i+1 closes the
            // last edge back to the first vertex.
            if (x < ptPoint.longitude)
                nCross++;   // 只统计单边交点 
        }
        // 单边交点为偶数，点在多边形之外 ---
        return (nCross % 2 == 1);
    }


    /**
     * Adds a hidden polygon to aMap only to use its contains test, then removes it, so no overlay
     * is left behind; it needs a live map.
     */
    public static boolean polygonCon(AMap aMap, List<LatLng> points, LatLng markerPos) {
        PolygonOptions po = new PolygonOptions();
        for (LatLng latlng : points) {
            po.add(latlng);
        }
        po.visible(false);
        Polygon po1 = aMap.addPolygon(po);
        boolean contains = po1.contains(markerPos);
        po1.remove();
        return contains;
    }

    /**
     * Moves the smooth overlay (if one exists) and the camera to point x. If no points are loaded,
     * or x is at or past the end (the bar's maximum equals the point count), playback is reset
     * through destoryMove instead. Example: with 50 points, a drag to 50 resets to 0.
     */
    private void toPosition() {
        if (mLatLngs != null && x < mLatLngs.size()) {
            if (mOverlay != null) {
                mOverlay.setPosition(mLatLngs.get(x));
            }
            mAMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLngs.get(x)));
        } else {
            destoryMove();
        }
    }

    @Override
    protected TrackPresenter createPresenter() {
        return new TrackPresenter(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the window: if it is showing it is disabled, otherwise it is enabled and shown.
        if (marker.isInfoWindowShown()) {
            marker.setInfoWindowEnable(false);
        } else {
            marker.setInfoWindowEnable(true);
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    public TextureMapView getMapView() {
        return mMapView;
    }

    @Override
    public AMap.InfoWindowAdapter getInfoWindowAdapter() {
        return new TrackInfoWindowAdapter(this);
    }

    @Override
    public void loadTrackEmpty() {
        destoryMove();//地图操作
        Toasty.normal(this, R.string.track_query_empty).show();
    }

    @Override
    public void loadTrackSuc(List<LatLng> latLngs, List<TrackEntity.Detail> details, int type) {
        mDetails = details;
        mLatLngs = latLngs;
        mtype = type;
        // With type 0, or in handler mode, addTrafficMoveLine replaces mLatLngs with points parsed
        // from the details, so x indexes both lists alike. Only smooth mode with a nonzero type
        // keeps the presenter's points, whose count may differ from mDetails.
        if (mMoveModel == 1) {//平滑移动
            if (type == 0){
                //按速度分段着色 仍采用自定义覆盖物
                addTrafficMoveLine(details);//画上轨迹
            }else {
                addSmonthMoveLine(latLngs);//画上轨迹
            }
        } else {//匀速移动自定义覆盖物 带车辆方位
            addTrafficMoveLine(details);//画上轨迹
        }
        // The maximum equals the point count, so x reaching it marks the end for both trafficMove
        // and toPosition.
        mSb.setMax(mLatLngs.size());//重置最大进度
        BitmapDescriptor bit1 = BitmapDescriptorFactory.fromResource(R.mipmap.marker_start);
        BitmapDescriptor bit2 = BitmapDescriptorFactory.fromResource(R.mipmap.marker_end);

        // Start and end markers go on the first and last points; the list must not be empty here,
        // since get(0) would throw.
        mAMap.addMarker((new MarkerOptions()).icon(bit1).position(mLatLngs.get(0)));
        mAMap.addMarker((new MarkerOptions()).icon(bit2).position(mLatLngs.get(mLatLngs.size() - 1)));
        // Forcing PREPARE makes the next changeStatus start playback at once with the freshly
        // loaded points.
        mCurrentStatus = PREPARE_STATUS;
        changeStatus();//点击播放执行查询后准备播放
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(this, 1, getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }

    @OnClick({R.id.iv_left, R.id.iv_search, R.id.track_panorama_cb, R.id.track_play_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                showSearchDialog();
                break;
            // This check box also reaches onCheckedChanged, which shows or hides the panel.
            // stopMove runs before mMoveModel is reassigned, so it halts whichever mechanism the
            // old mode started. The speed bar is then reset to 1, and changeStatus pauses from
            // MOVE, resumes from PAUSE, or starts or queries from PREPARE.
            case R.id.track_panorama_cb:
                if (mCurrentStatus == MOVE_STATUS) {
                    stopMove();
                }
                if (TypeID == 1) {
                    mMoveModel = 2;
                } else {
                    mMoveModel = 1;
                }
                mVSb.setProgress(1);
                changeStatus();
                break;
            case R.id.track_play_btn:
                changeStatus();//播放/暂停 切换
                break;
        }
    }


    /**
     * The panorama box is handled both here (the panel) and in onClick (playback); the control box
     * only changes the panel's height.
     */
    @OnCheckedChanged({R.id.track_traffic_cb, R.id.track_panorama_contorl_cb, R.id.track_satellite_cb, R.id.track_panorama_cb})
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.track_panorama_cb://全景
                showPanorama(mPanoramaCb.isChecked());
                break;
            case R.id.track_panorama_contorl_cb://全景控制开关
                togglePanorama(mPanoramaContorlCb.isChecked());
                break;
            case R.id.track_satellite_cb://卫星地图
                setSatelliteStatus(isChecked);
                break;
            case R.id.track_traffic_cb://路况
                setTrafficStatus(isChecked);
                break;
        }
    }

    /**
     * 播放暂停按钮点击 切换时触发
     */
    private void changeStatus() {
        // Each call advances one step of the cycle and sets the play button icon. In PREPARE with
        // no points, it queries from today's midnight to now instead of playing. It passes
        // isMoving true when there is no current device or the device is not wired, and showStop
        // false; loadTrackSuc then calls back here to start.
        if (mCurrentStatus == PREPARE_STATUS) {//准备状态
            if (ObjectUtils.isEmpty(mLatLngs)) {//轨迹为空执行查询
                DeviceEntity device = DeviceUtil.getCurrentDevice();
                queryDatas(device == null || !device.isWired(), false, TimeUtil.getNowTimeForZero(), TimeUtil.getNowTime());
            } else {
                mPlayBtn.setImageResource(R.mipmap.stop);
                mCurrentStatus = MOVE_STATUS;
                startMove();
            }
        } else if (mCurrentStatus == MOVE_STATUS) {
            mPlayBtn.setImageResource(R.mipmap.play);
            mCurrentStatus = PAUSE_STATUS;
            stopMove();
        } else if (mCurrentStatus == PAUSE_STATUS) {
            mPlayBtn.setImageResource(R.mipmap.stop);
            mCurrentStatus = MOVE_STATUS;
            startMove();
        } else if (mCurrentStatus == FINISH_STATUS) {
            mPlayBtn.setImageResource(R.mipmap.play);
            mCurrentStatus = PREPARE_STATUS;
        }
    }

    /**
     * The smooth overlay runs only when mMoveModel is 1 and mtype is nonzero, which is the same
     * test stopMove uses to pick what to stop. Every other case runs handler steps and shows the
     * speed colour legend. If the two tests stopped matching, a pause would leave the other
     * mechanism running.
     */
    private void startMove() {//根据轨迹类型设置回调
        if (mMoveModel == 1) {//平滑移动
            if (mtype ==0){//仍采用自定义覆盖物
                mHandler.sendEmptyMessage(0);//匀速移动
                line_color.setVisibility(View.VISIBLE);
            }else {
                smothStartMove();
                line_color.setVisibility(View.GONE);
            }
        } else {//匀速移动
            mHandler.sendEmptyMessage(0);//匀速移动
            line_color.setVisibility(View.VISIBLE);
        }
    }

    private void smothStartMove() {
        if (ObjectUtils.isEmpty(mLatLngs)) return;
        // The overlay and its marker are built once per playback. destoryMove drops them, so the
        // next start rebuilds them at the current x. The icon comes from TypeID, then Sex and
        // substrings of PersonTypeName.
        if (mOverlay == null) {
            Bitmap descriptor = null;
            if (TypeID ==0){
                descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.car_run);
            }else if (TypeID ==1){
                if (Sex ==0){
                    if (PersonTypeName.contains("儿童")){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.woman_children_run);
                    }else if (PersonTypeName.contains("老人")){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.woman_old_run);
                    }else if (PersonTypeName.contains("其他")){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.other_run);
                    }else if (PersonTypeName.contains("青年")){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.woman_youth_run);
                    }else if (PersonTypeName.contains("中年")){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.woman_youth_run);
                    }
                }else {
                    if (PersonTypeName.contains("儿童")){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.man_children_run);
                    }else if (PersonTypeName.contains("老人")){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.man_old_run);
                    }else if (PersonTypeName.contains("其他")){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.other_run);
                    }else if (PersonTypeName.contains("青年")){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.man_youth_run);
                    }else if (PersonTypeName.contains("中年")){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.man_youth_run);
                    }
                }
            }else {
                descriptor = DeviceUtil.getBitmapFromVectorDrawable(this, R.drawable.matter_run);
            }
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(descriptor))
                    .position(mLatLngs.get(x)).anchor(0.5f, 0.5f));
            mOverlay = new MovingPointOverlay(mAMap, marker);//第二个参数为移动的marker
            // The listener runs on each overlay step. It advances x and the bar by one and picks
            // the detail at the same fraction of mDetails, since the two lists may differ in
            // length. Example: x = 30 of 60 points with 120 details gives index 60.
            mOverlay.setMoveListener(v -> {//移动回调
                mSb.setProgress(++x);
                marker.setObject(mDetails.get((int) ((double) x / mLatLngs.size() * mDetails.size())));//回调动画的时候修改数据
                marker.showInfoWindow();
                if (first) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mOverlay.getPosition(), 17));
                    first = false;
                } else {
                    if (!mAMap.getProjection().getVisibleRegion().latLngBounds.contains(marker.getPosition())) {
                        mAMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    }
                }
                // When the value passed to the callback reaches zero or below, playback resets
                // through destoryMove.
                if (v <= 0) {
                    destoryMove();
                }
                // With the panorama checked, the street view follows the new point.
                if (isShowPanorama()) {
                    LatLng latLng = mLatLngs.get(x);
                    mPanoramaView.setPanorama(latLng.longitude, latLng.latitude, 1);
                }
            });
        } else {//重新调用暂停的位置
            // On resume, the old animation is stopped and the marker is placed back at x, which a
            // drag of the bar may have changed.
            mOverlay.stopMove();
            mOverlay.setPosition(mLatLngs.get(x));
        }
        // The remaining route starts at the marker's current position, followed by every point
        // after x, so the animation continues instead of starting over from the first point.
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(mOverlay.getPosition());
        latLngs.addAll(mLatLngs.subList(x + 1, mLatLngs.size()));
        mOverlay.setPoints(latLngs);//设置给路线
        // mPlaySpeed is the speed bar value from the last drag. 0 keeps the duration at one unit
        // per point and skips the division in calculateMoveTime.
        if (mPlaySpeed == 0) {
            mOverlay.setTotalDuration(mLatLngs.size());
        } else {
            // Example: 100 points with speed bar 4 gives 100 / 4 = 25 by integer division. With
            // the panorama checked, calculateMoveTime keeps 100 so the views have time to load.
            mOverlay.setTotalDuration(calculateMoveTime(mLatLngs.size()));//默认为点的数量
        }
        mOverlay.startSmoothMove();//开始平滑移动动画
    }


    /**
     * 暂停平滑移动
     */
    private void smonthStopMove() {
        if (mOverlay != null) {//停止时处理
            mOverlay.stopMove();
        }
    }

    /**
     * Pausing does not change mCurrentStatus; callers set it. In handler mode, removing all
     * messages cancels the pending next step, so x stays where it is.
     */
    private void stopMove() {
        if (mMoveModel == 1 && mtype != 0) {//平滑移动
            smonthStopMove();//暂停
        } else {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Overlays, data and playback are cleared first so the new track is not drawn over the old
     * one, and destoryMove leaves the state at PREPARE for loadTrackSuc. The flags become ints:
     * isMoving true gives 1, and showStop is inverted, so false gives 1. The last argument tells
     * the presenter whether smooth mode is active.
     */
    private void queryDatas(boolean isMoving, boolean showStop, String startTime, String endTime) {//请求数据集
        mapClear();//清除覆盖物避免二次叠加
        mDetails = null;
        mLatLngs = null;
        destoryMove();
        mPresenter.getTrackDatas(startTime, endTime, isMoving ? 1 : 0, !showStop ? 1 : 0, mMoveModel == 1);//数据接口
    }

    /**
     * Used at the end of playback, for empty results, new queries, out-of-range seeks and
     * teardown. Setting FINISH and then calling changeStatus always lands in PREPARE with the play
     * icon and the cursor at 0. mLatLngs and mDetails are kept, so a replay needs no new query.
     */
    private void destoryMove() {//清除移动点和线
        if (mOverlay != null) {
            mOverlay.destroy();
            mOverlay = null;//清除平滑移动图层
        }

        if (mMoveMarker != null) {
            mMoveMarker.remove();
            mMoveMarker = null;//清除匀速移动的marker
        }

        if (list != null) {
            list.clear();
        }

        mHandler.removeCallbacksAndMessages(null);//清除操作
        first = true;//初始化第一次
        x = 0;//重置播放位置
        mSb.setProgress(0);//清除播放进度
        mCurrentStatus = FINISH_STATUS;//播放结束
        changeStatus(); //清除状态
    }

    /**
     * Bounds come from the argument but the polyline from mLatLngs; loadTrackSuc assigns the same
     * list to mLatLngs first, so both cover the same points. The camera fits every point with
     * padding 100.
     */
    private void addSmonthMoveLine(List<LatLng> latLngs) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        //画线道路
        mAMap.addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.grasp_trace_line)).addAll(mLatLngs).width(30));
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * Rebuilds mLatLngs from each detail's rLat and rLon strings (Double.valueOf throws on a
     * non-numeric string). Each point gets one colour by speed band: [0,30), [30,60), and
     * everything else, including negative speeds. Example: Speed "45" picks the second colour,
     * "-1" the third.
     */
    private void addTrafficMoveLine(List<TrackEntity.Detail> details) {
        List<Integer> values = new ArrayList<>();
        mLatLngs = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < details.size(); i++) {
            TrackEntity.Detail detail = details.get(i);
            String rLon = detail.rLon;
            String rLat = detail.rLat;
            String Speed = detail.Speed;
            LatLng tempLatLng = new LatLng(Double.valueOf(rLat), Double.valueOf(rLon));
            mLatLngs.add(tempLatLng);
            builder.include(tempLatLng);
            float speed = Float.valueOf(Speed);
            if (speed >= 0 && speed < 30) {//图例1
                values.add(Color.parseColor("#DE0000"));
            } else if (speed >= 30 && speed < 60) {//图例2
                values.add(Color.parseColor("#087EC4"));
            } else {//图例3
                values.add(Color.parseColor("#33B100"));
            }
        }
        mAMap.addPolyline(new PolylineOptions().width(15).colorValues(values).addAll(mLatLngs));
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * 判断是否开启全景模式
     *
     * @return
     */
    private boolean isShowPanorama() {
        return mPanoramaCb.isChecked();
    }

    /**
     * With the panorama checked, the duration stays one unit per point. Otherwise the point count
     * is divided by the speed bar's progress using integer division, e.g. 7 points at speed 2 give
     * 3.
     */
    private int calculateMoveTime(int pointNum) {
        if (isShowPanorama()) return pointNum; //让全景播完
        return pointNum / mVSb.getProgress();
    }

    private void setTrafficStatus(boolean status) {
        mAMap.setTrafficEnabled(status);
    }

    private void setSatelliteStatus(boolean status) {
        if (status) {
            mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        } else {
            mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * The street view and the speed control take turns on screen: showing the panel shows the
     * panorama controls and hides the speed group, and hiding it does the reverse.
     */
    private void showPanorama(boolean status) {
        if (status) {
            addPanorama();
        } else {
            removePanorama();
        }
        mPanoramaGp.setVisibility(status ? View.VISIBLE : View.GONE);//显示隐藏全景控制
        mSeekBarGp.setVisibility(status ? View.GONE : View.VISIBLE);//隐藏显示速度控制
    }

    private void addPanorama() {
        mPanormaFl.setVisibility(View.VISIBLE);//显示全景
        // The view is created only once while the panel is shown; index 0 places it beneath the
        // frame's other children.
        if (mPanoramaView == null) {
            mPanoramaView = new PanoramaView(this);
            mPanoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);//全景照片清晰度
            mPanoramaView.setPanoramaViewListener(new PanoramaListener());//全景监听
            mPanormaFl.addView(mPanoramaView, 0);//添加全景到最底层

        }
    }

    /**
     * Destroying and nulling the view means the next addPanorama builds a fresh one.
     */
    private void removePanorama() {
        mPanormaFl.setVisibility(View.GONE);//隐藏全景
        if (mPanoramaView != null) {
            mPanormaFl.removeView(mPanoramaView);
            mPanoramaView.destroy();
            mPanoramaView = null;
        }
    }

    /**
     * When checked, height 0 lets the constraints and vertical weight 1 size the frame; when
     * unchecked, a fixed 240 dp height is restored. The params must be set back on the view for
     * the change to apply.
     */
    private void togglePanorama(boolean status) {
        ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) (mPanormaFl.getLayoutParams()));
        if (status) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = SysDeviceUtil.dp2px(this, 240);
        }
        layoutParams.verticalWeight = 1;
        mPanormaFl.setLayoutParams(layoutParams);
    }

    /**
     * Every user query goes through here. TypeID 1 always uses handler mode; otherwise the
     * dialog's smooth choice sets mMoveModel before queryDatas, which passes that mode to the
     * presenter.
     */
    private void showSearchDialog() {
        TrackDialog dialog = new TrackDialog(this, TypeID);
        dialog.show();
        dialog.setOnQueryListener((isMoving, showStop, smoothMode, startTime, endTime) -> {
            if (TypeID == 1) {
                mMoveModel = 2;
                queryDatas(isMoving, showStop, startTime, endTime);
            } else {
                mMoveModel = smoothMode ? 1 : 2;
                queryDatas(isMoving, showStop, startTime, endTime);
            }
        });
    }

    @Override
    public LatLng getCameraOption() {
        return DeviceUtil.getLatLng(DeviceUtil.getCurrentDevice());
    }

    //匀速移动一步，由handler循环调用
    public void trafficMove() {
        ++x;
        if (x == mSb.getMax()) {//到顶了
            destoryMove();
            return;
        }
        mSb.setProgress(x);//设置进度条

        LatLng latLng = mLatLngs.get(x);//获取下个坐标
        Bitmap descriptor = null;
        // Icon by state: online with speed above 0 gets the run icon. Online at speed 0 gets idle
        // when Status is 1 and status otherwise. Offline gets stop.
        if (TypeID == 0) {
            if (mDetails.get(x).IsOnline == 1) {
                if (Double.valueOf(mDetails.get(x).Speed)>0){
                    descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, R.drawable.car_run);
                }else if (Double.valueOf(mDetails.get(x).Speed)==0){
                    if (Double.valueOf(mDetails.get(x).Status)==1){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, R.drawable.car_idle);
                    }else {
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, R.drawable.car_status);
                    }
                }
            } else {
                descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, R.drawable.car_stop);
            }
        } else if (TypeID == 1) {
            // For persons, a name prefix chosen from Sex and PersonTypeName is joined to the state
            // suffix and looked up by resource name. For example, Sex 1 with the substring that
            // selects man_youth gives man_youth_run for a moving point.
            String title = "other";
            if (Sex ==0){
                if (PersonTypeName.contains("儿童")){
                    title = "woman_children";
                }else if (PersonTypeName.contains("老人")) {
                    title = "woman_old";
                }else if (PersonTypeName.contains("其他")) {
                    title = "other";
                }else if (PersonTypeName.contains("青年")) {
                    title = "woman_youth";
                }else if (PersonTypeName.contains("中年")) {
                    title = "woman_middle";
                }else {
                    title = "";
                }
            }else {
                if (PersonTypeName.contains("儿童")){
                    title = "man_children";
                }else if (PersonTypeName.contains("老人")) {
                    title = "man_old";
                }else if (PersonTypeName.contains("其他")) {
                    title = "other";
                }else if (PersonTypeName.contains("青年")) {
                    title = "man_youth";
                }else if (PersonTypeName.contains("中年")) {
                    title = "man_middle";
                }else {
                    title = "";
                }
            }

            if (mDetails.get(x).IsOnline == 1) {
                if (Double.valueOf(mDetails.get(x).Speed)>0){
                    descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, ResUtils.getDrawable(this, title+"_run"));
                }else if (Double.valueOf(mDetails.get(x).Speed)==0){
                    if (Double.valueOf(mDetails.get(x).Status)==1){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, ResUtils.getDrawable(this, title+"_idle"));
                    }else {
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, ResUtils.getDrawable(this, title+"_status"));
                    }
                }
            } else {
                descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, ResUtils.getDrawable(this, title+"_stop"));
            }
        }else {
            if (mDetails.get(x).IsOnline == 1) {
                if (Double.valueOf(mDetails.get(x).Speed)>0){
                    descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, R.drawable.matter_run);
                }else if (Double.valueOf(mDetails.get(x).Speed)==0){
                    if (Double.valueOf(mDetails.get(x).Status)==1){
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, R.drawable.matter_idle);
                    }else {
                        descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, R.drawable.matter_status);
                    }
                }
            } else {
                descriptor = DeviceUtil.getBitmapFromVectorDrawable(TrackActivity.this, R.drawable.matter_stop);
            }
        }

        // Each step adds a new marker and hides the earlier ones instead of moving one marker, so
        // only the newest stays visible.
        mMoveMarker = mAMap.addMarker(new MarkerOptions().
                icon(BitmapDescriptorFactory.fromBitmap(descriptor))
                .position(latLng).anchor(0.5f, 0.5f));
        list.add(mMoveMarker);
        //除最新坐标外其他坐标隐藏
        for (int i = 0; i < list.size() - 1; i++) {
            list.get(i).setVisible(false);
        }
        //让 MoveMarker 移到新坐标的位置
        mMoveMarker.setPosition(latLng);
        //设置移动方向
        TrackEntity.Detail detail = mDetails.get(x);

        // The rotation is 360 minus Direct, e.g. 90 gives 270. Only cars (TypeID 0) are rotated;
        // other icons stay upright.
        float direct = 360 - Float.valueOf(detail.Direct);
        if (TypeID == 0) {
            mMoveMarker.setRotateAngle(direct);
        } else {
            mMoveMarker.setRotateAngle(0);

        }
        // The detail is attached to the marker before its info window is shown, so the window is
        // tied to this point.
        mMoveMarker.setObject(detail);
        mMoveMarker.showInfoWindow();

        if (first) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));//移动到第一个点
            first = false;
        } else {
            if (!mAMap.getProjection().getVisibleRegion().latLngBounds.contains(latLng)) {
                mAMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));//跟进屏幕
            }
        }
        // Scheduling the next step here keeps the loop going. The delay is 3000 ms while the
        // street view is on, giving it time to load; otherwise it is 1000 minus 150 per speed
        // step, e.g. progress 4 gives 400 ms.
        if (isShowPanorama()) {
            mPanoramaView.setPanorama(latLng.longitude, latLng.latitude, 1);//显示全景需要比较多的时间
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            mHandler.sendEmptyMessageDelayed(0, 1000 - mVSb.getProgress() * 150);
        }
    }

    @Override
    public void onDestroy() {
        // The overlay and pending handler steps are stopped, and a street view released, before
        // the activity is torn down, so no step touches the map afterwards.
        destoryMove();
        removePanorama();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_track;
    }
}
