/*
 * Drives a map screen that draws tracked devices as markers, shows a bottom sheet of details for
 * the selected device, and offers a paged menu of actions for it. The selection list mVehicles
 * comes from saved preferences, an EventBus VehicleEvent, a local broadcast or the logged-in
 * user's own ObjectID. Every change of selection goes through handlerVehicleInfo, which clears the
 * current device and restarts a one-second timer that posts message 2003 to mHandler. Results come
 * back through MonitorContract.View callbacks such as addMarks and QueryTrackData, which create or
 * move markers held in id-keyed maps, store the current device through DeviceUtil, and then call
 * moveCamera and updateBottomDialog. A one-minute timer, started only for normal users, calls
 * loadAllDevices, and a 24-second delayed runnable clears the zoom flag so that automatic camera
 * moves resume after the user zooms.
 */
package com.dorvoro.gps.ui.monitor;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.solvatro.fk.app.AppManager;
import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.SysDeviceUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.solvatro.fk.widget.ScrollForeverTextView;
import com.solvatro.fk.widget.spinner.MaterialSpinner;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.R;
import com.dorvoro.gps.app.App;
import com.dorvoro.gps.base.BaseZMapFragment;
import com.dorvoro.gps.entity.DeviceCountEntity;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.entity.GetVideoCircuitEntity;
import com.dorvoro.gps.entity.LocationMode;
import com.dorvoro.gps.entity.MonitorEntity;
import com.dorvoro.gps.entity.RtmpVideoEntity;
import com.dorvoro.gps.event.VehicleEvent;
import com.dorvoro.gps.ui.adapter.MonitorInfoWindowAdapter;
import com.dorvoro.gps.ui.adapter.VehicleSpinnerAdapter;
import com.dorvoro.gps.ui.details.device.DeviceDetailActivity;
import com.dorvoro.gps.ui.details.device.MaterialInformationActivity;
import com.dorvoro.gps.ui.details.device.PersonalInformationActivity;
import com.dorvoro.gps.ui.dialog.CommonPopupWindow;
import com.dorvoro.gps.ui.dialog.CustomAttachPopup2;
import com.dorvoro.gps.ui.dialog.ShareDialog;
import com.dorvoro.gps.ui.fence.FenceActivity;
import com.dorvoro.gps.ui.login.NewLoginActivity;
import com.dorvoro.gps.ui.main.MainActivity;
import com.dorvoro.gps.ui.me.sim.SimActivity;
import com.dorvoro.gps.ui.monitor.bluetooth.BleListBluetoothActivity;
import com.dorvoro.gps.ui.monitor.bluetooth.BluetoothActivity;
import com.dorvoro.gps.ui.monitor.navi.NaviActivity;
import com.dorvoro.gps.ui.monitor.panorma.PanormaActivity;
import com.dorvoro.gps.ui.monitor.park.ParkActivity;
import com.dorvoro.gps.ui.monitor.rtmp.RealVideoActivity;
import com.dorvoro.gps.ui.monitor.secretly.SecretlyActivity;
import com.dorvoro.gps.ui.monitor.track.TimeTrackingActivity;
import com.dorvoro.gps.ui.monitor.track.TrackActivity;
import com.dorvoro.gps.ui.wallet.PayEntryActivity;
import com.dorvoro.gps.ui.web.CMDWebActivity;
import com.dorvoro.gps.ui.web.SMSWebActivity;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.ObjectUtils;
import com.dorvoro.gps.util.TimeUtil;
import com.dorvoro.gps.util.ToastUtil;
import com.dorvoro.gps.util.UserHelper;
import com.dorvoro.gps.widget.IndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorFragment extends BaseZMapFragment<MonitorPresenter> implements MonitorContract.View {

    /**
     * Map view handed to the base class through getMapView; mAMap is the map drawn in it.
     */
    @BindView(R.id.monitor_map_view)
    TextureMapView mMapView;
    /**
     * Navigation button: shown by onSlide once the sheet reaches its collapsed height, hidden
     * below it, and hidden by updateBottomDialog when there is no usable device.
     */
    @BindView(R.id.monitor_fbtn)
    FloatingActionButton mFab;
    /**
     * Container that BottomSheetBehavior controls; initView starts it hidden.
     */
    @BindView(R.id.monitor_bottom_cl)
    ConstraintLayout mBottomCl;
    /**
     * Shown only while the current device reports an alarm, and hidden again by reliveSuc after a
     * successful cancel.
     */
    @BindView(R.id.unAlarmBtn)
    Button mAlarmBtn;

    /**
     * Made visible by showDeviceCount once the total and online counts are filled in.
     */
    @BindView(R.id.monitor_count_cl)
    ConstraintLayout mCountCl;
    @BindView(R.id.monitor_count_tv)
    TextView mAllCountTv;
    @BindView(R.id.monitor_online_tv)
    TextView mOnlineCountTv;
    /**
     * Made visible only in single-object mode by initSingle; its click asks the host MainActivity
     * to unRegisterJpush.
     */
    @BindView(R.id.monitor_exit_iv)
    ImageView mExitBtn;

    /**
     * initView sets this from permission 20110, but updateBottomDialog later sets it VISIBLE or
     * GONE from the device state alone.
     */
    @BindView(R.id.monitor_geo_fence_btn)
    TextView mFenceBtn;
    /**
     * Hidden whenever the sheet is dragged above its collapsed height (onSlide offset above 0).
     */
    @BindView(R.id.monitor_controll_ll)
    LinearLayout mContorlLl;
    @BindView(R.id.monitor_next_cl)
    ConstraintLayout mNextCl;
    /**
     * Previous and next arrows are hidden when the selection list holds one group or none, and are
     * shifted up by mMapScroll while the sheet is expanded.
     */
    @BindView(R.id.monitor_before_btn)
    ImageButton mBeforeBtn;
    @BindView(R.id.monitor_next_btn)
    ImageButton mNextBtn;

    @BindView(R.id.monitor_device_status_view)
    View mStatusView;
    @BindView(R.id.monitor_device_title_tv)
    ScrollForeverTextView mTitleTv;
    @BindView(R.id.monitor_device_status_tv)
    TextView mStatusTv;
    @BindView(R.id.monitor_device_id_tv)
    TextView mDeviceidTv;
    @BindView(R.id.monitor_device_speed_tv)
    TextView mSpeedTv;
    @BindView(R.id.monitor_direction)
    TextView mDirectionTv;
    @BindView(R.id.monitor_location_tv)
    TextView mLocationTv;
    @BindView(R.id.monitor_mil_tv)
    TextView mMilTv;
    @BindView(R.id.monitor_gps_time_tv)
    TextView mGpsTimeTv;
    @BindView(R.id.monitor_rcv_time_tv)
    TextView mRcvTimeTv;
    @BindView(R.id.monitor_power_iv)
    ImageView mPowerIv;
    @BindView(R.id.monitor_battery_tv)
    TextView mBatteryTv;
    @BindView(R.id.monitor_battery_life_tv)
    TextView mBatteryLifyTv;
    @BindView(R.id.monitor_device_msg_tv)
    TextView mMsgTv;
    /**
     * Visible only when the current device's Refresh flag is set; a click calls refreshLocation on
     * the presenter.
     */
    @BindView(R.id.monitor_refresh_tv)
    TextView mRefreshBtn;
    /**
     * Visible while the one-second vehicle timer is running and made invisible by
     * cancelVehicleTimer.
     */
    @BindView(R.id.monitor_second_tv)
    TextView mSecondTv;
    /**
     * Notice row, hidden when DeviceUtil.getNoticeTimes returns null.
     */
    @BindView(R.id.monitor_notify_gp)
    Group mNotifyGp;
    @BindView(R.id.monitor_notify_rv)
    RecyclerView mNotifyRv;
    /**
     * Replaces mDeviceidTv when mDevices holds more than one device; picking an entry makes it the
     * current device.
     */
    @BindView(R.id.spinner)
    MaterialSpinner mSpinner;
    /**
     * Shown only when mShowVip is true, either as a plain label or with the days left and an icon.
     */
    @BindView(R.id.monitor_vip_tv)
    TextView mVipTv;
    /**
     * Paged action menu filled by getMenu; each rebuild replaces all its pages.
     */
    @BindView(R.id.page_menu)
    PageMenuLayout page_menu;
    @BindView(R.id.monitor_vp)
    ViewPager mVp;
    /**
     * Page dots kept in step with page_menu: their count is set after each rebuild and the
     * selected dot follows page changes.
     */
    @BindView(R.id.monitor_entrance_indicator)
    IndicatorView monitor_entrance_indicator;
    @BindView(R.id.monitor_power_gp)
    Group mPowerGp;

    @BindView(R.id.monitor_mil_iv)
    ImageView monitor_mil_iv;
    @BindView(R.id.monitor_quantity)
    TextView monitor_quantity;
    @BindView(R.id.monitor_quantity_tv)
    TextView monitor_quantity_tv;
    /**
     * Moved up together with the arrows by mMapScroll while the sheet is expanded.
     */
    @BindView(R.id.monitor_video_btn)
    ImageView monitor_video_btn;
    /**
     * Arrow image that toggles the sheet; onStateChanged swaps its drawable between the up and
     * down images.
     */
    @BindView(R.id.iv_monitor_up)
    ImageView iv_monitor_up;
    @BindView(R.id.view_add)
    View view_add;

    /**
     * Checkbox states are read after the click, so the map follows the state the box has just
     * switched to.
     */
    @BindView(R.id.monitor_traffic_cb)
    CheckBox mTrafficCb;
    @BindView(R.id.monitor_satellite_cb)
    CheckBox mSatelliteCb;

    /**
     * Mirrors the Range flag; disabled while a region query is pending and enabled again by
     * QueryTrackData, or at once by loadVehicelInfo when Range is off.
     */
    @BindView(R.id.range_car_location_btn)
    CheckBox range_car_location_btn;

    /**
     * Type ID sent with each loadVehicleDetail call: taken from a VehicleEvent, or rebuilt in
     * initNormal from the int preference "typeid" (so 0 becomes "0").
     */
    private String mTypeID;
    /**
     * Latest video circuit from GetVideoCircuit; when it is empty getMenu falls back to the
     * "videoCircuit" preference, and the video entry appears only if one of the two is non-empty.
     */
    private String mvideoCircuit;
    private MessageReceiver mMessageReceiver;

    /**
     * Device markers keyed by device id and shared by addMarks and QueryTrackData, so a repeated
     * id moves its existing marker instead of adding a second one.
     */
    private Map<String, Marker> mMarkes = new HashMap<>();
    /**
     * Markers the user has clicked, keyed by device id; while it is non-empty, moveCamera looks
     * here first and addMarks does not refresh the sheet.
     */
    private Map<String, Marker> mMarkes2 = new HashMap<>();
    /**
     * Non-clickable title label markers drawn by addMarks, one for each device id, and moved along
     * with their device by onInfoTabSelect.
     */
    private Map<String, Marker> mAlertMarkers = new HashMap<>();
    /**
     * Title labels for devices from QueryTrackData, drawn only while the "DTXSGN" preference is
     * true.
     */
    private Map<String, Marker> mAlertMarkers2 = new HashMap<>();
    /**
     * Location mode per device id: onInfoTabSelect stores the mode picked in the info window and
     * addMarks applies it to fresh data, so the choice lasts across refreshes until clearMarkes
     * empties the map.
     */
    private Map<String, LocationMode> mLocationModeMap = new HashMap<>();
    /**
     * Groups of object IDs; mSelectPosition picks the group sent to the presenter, and that
     * group's first ID is the one used for GetVideoCircuit.
     */
    private List<List<Integer>> mVehicles = new ArrayList<>();
    /**
     * Index into mVehicles; the arrow handlers wrap it around, and startVehicleTimer skips the
     * circuit request when it is out of range.
     */
    private int mSelectPosition;
    /**
     * Null whenever the one-second timer is stopped; onResume checks for null to decide whether to
     * restart polling.
     */
    private Timer mVehicleTimer;
    private Timer mDeviceTimer;
    /**
     * Receives message 2003 from each vehicle timer tick; clearNum is called on it before each new
     * timer is scheduled.
     */
    private CountdownTimeHandler mHandler = new CountdownTimeHandler(this);
    /**
     * True only for normal users who also hold permission 20141; fixed once in initView.
     */
    private boolean mShowVip;
    /**
     * Device list last passed to addMarks; its size picks the zoom level there and chooses between
     * the spinner and the plain ID text in updateBottomDialog.
     */
    private List<DeviceEntity> mDevices;
    /**
     * Vertical pixel offset applied after each recentring so the device lands where onStateChanged
     * computed; it is 0 unless the sheet is expanded.
     */
    private int mMapScroll;

    private BottomSheetBehavior mBehavior;
    /**
     * Marker last clicked; cleared whenever the selection changes, and used by onMapClick and as a
     * fallback in moveCamera.
     */
    private Marker mMarker;
    /**
     * Own-position marker, created on the first moveMapForLocation and moved on later calls.
     */
    private Marker mLocationMarker;
    private NoticeAdapter mNoticeAdapter;

    /**
     * Request code for the system enable-Bluetooth prompt, matched in onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 10;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Which Bluetooth screen to open after the enable prompt: 0 for BleListBluetoothActivity, 1
     * for BluetoothActivity, chosen from the "CLASSIC" preference.
     */
    private int numType;

    /**
     * Kept so shareBreak can close the share dialog after a share is cancelled.
     */
    private ShareDialog mShareDialog;
    /**
     * Mirrors the "Range" preference; when true, loadVehicelInfo and onCameraChangeFinish also ask
     * for the devices inside the visible map region.
     */
    private boolean Range;

    /**
     * Last sheet state reported to bottomSheetCallback; the arrow click reads it instead of asking
     * mBehavior.
     */
    private int numState;

    /**
     * Registers the local broadcast receiver, which onDestroy unregisters.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        registerReceiver();
    }

    /**
     * Sets up the sheet, the mode-specific selection, the notice list, the spinner and the menu.
     * The sheet is hidden and its callback attached before anything else can ask it to show.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The saved Range value is restored before any polling starts, so the first
        // loadVehicelInfo already follows it.
        Range = SPUtil.getBooleanSF(getActivity(), "Range", false);
        range_car_location_btn.setChecked(Range);
        mBehavior = BottomSheetBehavior.from(mBottomCl);
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBehavior.setBottomSheetCallback(bottomSheetCallback);
        // The state is read back right after setting it to hidden, so the first arrow tap expands
        // the sheet.
        numState = mBehavior.getState();
        Glide.with(Objects.requireNonNull(getActivity())).load(R.mipmap.ic_monitor_up).into(iv_monitor_up);
        mFab.hide();
        mFenceBtn.setVisibility(UserHelper.hasPermission(20110) ? View.VISIBLE : View.GONE);

        // Normal users restore a saved multi-device selection and poll all devices; other users
        // track only their own ObjectID.
        if (UserHelper.isNormal()) {
            initNormal();
        } else {
            initSingle();
        }

        mNoticeAdapter = new NoticeAdapter();
        mNotifyRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mNotifyRv.setAdapter(mNoticeAdapter);

        // Picking a device makes it current, recentres on its marker and refreshes the sheet; a
        // null item is ignored.
        mSpinner.setOnItemSelectedListener((adapter, position) -> {
            DeviceEntity deviceEntity = (DeviceEntity) adapter.getItem(position);
            if (deviceEntity != null) {
                DeviceUtil.saveLastDeviceData(deviceEntity);
                moveCamera();
                updateBottomDialog();
            }
        });
        mShowVip = UserHelper.hasPermission(20141) && UserHelper.isNormal();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Built before any device data arrives, so with no current device the protect entry shows
        // its arming label.
        getMenu();
    }


    @Override
    public TextureMapView getMapView() {
        return this.mMapView;
    }

    /**
     * Builds a new info window adapter each call; its tab callback keeps the location mode, the
     * label marker and the camera in step with the tab chosen in the window.
     */
    @Override
    public AMap.InfoWindowAdapter getInfoWindowAdapter() {
        return new MonitorInfoWindowAdapter(getLayoutInflater()) {

            @Override
            public void onInfoTabSelect(DeviceEntity entity, LatLng latLng) {
                // Storing the mode lets addMarks apply it to the next refresh of this device.
                mLocationModeMap.put(entity.id, entity.getMode());
                Marker alertMarker = mAlertMarkers.get(entity.id);
                if (alertMarker != null) {
                    alertMarker.setPosition(latLng);
                }
                if (latLng != null) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    // The same mMapScroll offset as moveCamera, so the device keeps its place
                    // above an expanded sheet.
                    mAMap.moveCamera(CameraUpdateFactory.scrollBy(0, mMapScroll));
                }
            }
        };
    }

    /**
     * Only device markers carry a DeviceEntity (label markers are not clickable and the
     * own-position marker has no object), so a click on any other marker is swallowed. Returning
     * true in every case stops the map's default click handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        DeviceEntity entity = (DeviceEntity) marker.getObject();
        if (entity == null) {
            return true;
        }
        // Toggles the info window: a second click on a marker whose window is showing turns its
        // window off.
        if (marker.isInfoWindowShown()) {
            marker.setInfoWindowEnable(false);//关闭弹窗
        } else {
            marker.setInfoWindowEnable(true);//开启弹窗
            marker.showInfoWindow();
        }

        // Recording the marker in mMarkes2 makes moveCamera prefer it and stops addMarks from
        // overwriting the sheet on later ticks.
        mMarkes2.put(entity.id, marker);
        mMarker = marker;
        DeviceUtil.saveLastDeviceData(entity);
        updateBottomDialog();
        moveCamera();

        // entity.id must be a decimal integer string; otherwise Integer.valueOf throws
        // NumberFormatException.
        mPresenter.GetVideoCircuit(Integer.valueOf(entity.id));

        return true;
    }

    /**
     * Starts the one-minute device poll right away, then restores the last selection from the
     * "last_current_ids" store and the saved type ID; handlerVehicleInfo runs only if that
     * selection is non-empty.
     */
    private void initNormal() {
        scheduleDeviceTimer();
        mVehicles = (List<List<Integer>>) SPUtil.getDeviceData(getContext(), "last_current_ids");
        mTypeID = String.valueOf(SPUtil.getIntergerSF(getActivity(), "typeid", 0));
        if (ObjectUtils.isNotEmpty(mVehicles)) {
            handlerVehicleInfo();
        }
    }

    /**
     * Single-object mode: the selection becomes one group that holds only the user's ObjectID,
     * which must parse as an integer.
     */
    private void initSingle() {
        mExitBtn.setVisibility(View.VISIBLE);
        String objectId = UserHelper.getUserEntity().ObjectID;
        List<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(objectId));
        mVehicles.add(list);
        handlerVehicleInfo();
    }

    /**
     * A first delay of 0 loads all devices at once, then every 60,000 ms on the Timer's own
     * background thread until onDestroy cancels it.
     */
    private void scheduleDeviceTimer() {
        TimerTask deviceTimerTask = new TimerTask() {
            @Override
            public void run() {
                // 加载所有设备定时任务
                mPresenter.loadAllDevices();
            }
        };
        mDeviceTimer = new Timer();
        mDeviceTimer.schedule(deviceTimerTask, 0, 60 * 1000);
    }

    /**
     * Delivered on the main thread. It replaces the whole selection, clears the clicked marker and
     * the zoom hold so the camera follows the new data, and shows the arrows only for two or more
     * groups (a list of one group hides them).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlListEvent(VehicleEvent event) {
        zoom = false;
        mMarker = null;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        mVehicles = event.getVehicles();
        mSelectPosition = event.getPosition();
        mTypeID = event.getTypeID();
        mBeforeBtn.setVisibility(ObjectUtils.isEmpty(mVehicles) || mVehicles.size() <= 1 ? View.GONE : View.VISIBLE);
        mNextBtn.setVisibility(ObjectUtils.isEmpty(mVehicles) || mVehicles.size() <= 1 ? View.GONE : View.VISIBLE);
        handlerVehicleInfo();
    }

    /**
     * Returning true opts this fragment into EventBus delivery, which onControlListEvent depends
     * on.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected MonitorPresenter createPresenter() {
        return new MonitorPresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_monitor, container, false);
    }

    /**
     * mVehicleTimer is null after onStop, so returning to the screen restarts polling, which also
     * clears and redraws every marker.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mVehicleTimer == null) {
            startVehicleTimer();
        }
    }

    /**
     * Stops the per-second ticks while the screen is not visible; the device poll keeps running
     * until onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mVehicleTimer != null) {
            cancelVehicleTimer();
            mVehicleTimer = null;
        }
    }

    /**
     * Both timers are cancelled before super.onDestroy so no further tick reaches the presenter;
     * the receiver is unregistered afterwards with the fragment's context.
     */
    @Override
    public void onDestroy() {
        if (mDeviceTimer != null) {
            mDeviceTimer.cancel();
            mDeviceTimer = null;
        }
        cancelVehicleTimer();
        super.onDestroy();
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(mMessageReceiver);
        }
    }

    /**
     * ButterKnife routes every listed view here; the switch picks the action by view id.
     */
    @OnClick({R.id.monitor_location_btn, R.id.monitor_car_location_btn, R.id.monitor_traffic_cb, R.id.monitor_satellite_cb,
            R.id.monitor_before_btn, R.id.monitor_next_btn, R.id.monitor_refresh_tv, R.id.monitor_mil_iv, R.id.monitor_exit_iv
            , R.id.monitor_geo_fence_btn, R.id.monitor_fbtn, R.id.monitor_vip_tv, R.id.unAlarmBtn, R.id.tv_monitor_sim
            , R.id.monitor_panorama_btn, R.id.iv_monitor_up, R.id.range_car_location_btn, R.id.monitor_video_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.monitor_location_btn:
                moveToSelfLocation();
                break;
            case R.id.monitor_car_location_btn:
                moveCarPosition();
                break;
            case R.id.monitor_traffic_cb:
                setTrafficStatus();
                break;
            case R.id.monitor_satellite_cb:
                setSatelliteStatus();
                break;
            case R.id.monitor_before_btn:
                showPriorCarInfo();
                break;
            case R.id.monitor_next_btn:
                showNextCarInfo();
                break;
            case R.id.monitor_refresh_tv:
                mPresenter.refreshLocation();
                break;
            case R.id.monitor_mil_iv:
                showAllMil(view);
                break;
            case R.id.monitor_exit_iv:
                // The cast requires the host to be MainActivity.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).unRegisterJpush();
                }
                break;
            case R.id.monitor_geo_fence_btn:
                toFence();
                break;
            case R.id.monitor_fbtn:
                toNavi();
                break;
            case R.id.monitor_vip_tv:
                toPayEntryActivity();
                break;
            case R.id.unAlarmBtn:
                unAlarm();
                break;
            case R.id.tv_monitor_sim:
                ActivityUtil.startActivity(getActivity(), SimActivity.class);
                break;
            case R.id.monitor_panorama_btn:
                showPanorama();
                break;
            case R.id.iv_monitor_up:
                // Expanded collapses and collapsed or hidden expands; a tap during dragging or
                // settling does nothing.
                if (numState == BottomSheetBehavior.STATE_EXPANDED) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (numState == BottomSheetBehavior.STATE_COLLAPSED || numState == BottomSheetBehavior.STATE_HIDDEN) {
                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            // Flips Range and saves it, then disables the button until the reload answers and
            // restarts the timer, which clears all markers and polls again with the new setting.
            case R.id.range_car_location_btn:
                if (Range) {
                    Range = false;
                    SPUtil.setBooleanSF(getActivity(), "Range", false);
                } else {
                    Range = true;
                    SPUtil.setBooleanSF(getActivity(), "Range", true);
                }
                range_car_location_btn.setEnabled(false);
                startVehicleTimer();
                break;
            default:
                break;
        }
    }

    /**
     * Resets the "CAMERAPOSTION" and "Range" preferences so the next session starts without region
     * loading, stops push and clears its notifications, clears the saved device and user, calls
     * AppManager killAll, and then opens NewLoginActivity.
     */
    private void logOut() {
        SPUtil.setBooleanSF(getActivity(), "CAMERAPOSTION", false);
        SPUtil.setBooleanSF(getActivity(), "Range", false);
        JPushInterface.stopPush(App.getInstance());
        JPushInterface.clearAllNotifications(App.getInstance());
        DeviceUtil.clearDevice();
        UserHelper.clearUser();
        AppManager.getInstance().killAll();
        ActivityUtil.startActivity(getActivity(), NewLoginActivity.class);
    }

    /**
     * Needs mCurrentLatLng: it creates the own-position marker once (centred anchor, zIndex 0),
     * moves it, and animates the camera there, ending with a zoom of 15. Without a position it
     * only shows a toast.
     */
    @Override
    public void moveMapForLocation() {
        if (mCurrentLatLng != null) {
            if (mLocationMarker == null) {
                // 构建Marker对象
                mLocationMarker = mAMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_gps_point))
                        .anchor(0.5f, 0.5f)
                        .zIndex(0));
            }
            mLocationMarker.setPosition(mCurrentLatLng);
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(mCurrentLatLng));
        } else {
            Toasty.normal(Objects.requireNonNull(getContext()), R.string.monitor_no_self).show();
        }
        if (mCurrentLatLng != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 15f));
        }
    }

    @Override
    public void requestLocationPermissionFail() {
        Toasty.normal(Objects.requireNonNull(getContext()), R.string.permission_hint_location).show();
    }

    /**
     * Returns a new RxPermissions bound to this fragment on each call.
     */
    @Override
    public RxPermissions getRxPermissions() {
        return new RxPermissions(this);
    }

    /**
     * Stops the per-second polling when there is nothing to show.
     */
    @Override
    public void emptyVehicleInfo() {
        cancelVehicleTimer();
    }


    /**
     * Handler for the zoom-reset runnable, bound to the looper of the thread that builds the
     * fragment.
     */
    private Handler handler = new Handler();

    /**
     * Draws the selected devices. For each one it updates the location mode, the device marker and
     * its title label, and then makes the first device in the list current. An item with a rcvtime
     * but no usable id or position ends the whole call early: a toast, the current device cleared
     * and the sheet hidden, with the rest of the list left undrawn.
     */
    @Override
    public void addMarks(List<DeviceEntity> deviceEntities) {
        mDevices = deviceEntities;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (DeviceEntity item : deviceEntities) {
            // Overwritten on each pass, so after the loop retime and userid hold the last item's
            // values: retime gates region loading in loadVehicelInfo and userid keeps
            // QueryTrackData from redrawing this device.
            retime = item.rcvtime;
            userid = item.id;
            // Saved for every item, including ones skipped next, so the last item's type is what
            // initNormal restores.
            SPUtil.setIntergerSF(getActivity(), "typeid", item.TypeID);
            // Devices that have never reported (empty rcvtime) get no marker.
            if (TextUtils.isEmpty(item.rcvtime)) {
                continue;
            }
            String id = item.id;
            LocationMode mode = mLocationModeMap.get(id);
            if (mode == null) {
                mode = item.getMode();
                mLocationModeMap.put(id, mode);
            }
            item.setMode(mode);
            LatLng latLng = DeviceUtil.getLatLng(item);
            if (TextUtils.isEmpty(id) || ObjectUtils.isEmpty(latLng)) {
                ToastUtil.s(getActivity(), "设备无定位");
                DeviceUtil.clearDevice();
                updateBottomDialog();
                return;
            }
            // TypeID 0 gets a centred anchor because its icon is rotated by heading; every other
            // type is anchored at 0.8 of the icon height.
            float anchorV = 0.8f;
            if (item.TypeID == 0) {
                anchorV = 0.5f;
            } else if (item.TypeID == 1) {
            }

            Marker marker = mMarkes.get(id);
            if (marker == null) {
                marker = mAMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, anchorV).zIndex(0));
                mMarkes.put(id, marker);
            }
            marker.setPosition(latLng);
            // Icons are set on each pass, not only on creation, so the marker follows status
            // changes in the new data.
            marker.setIcons(DeviceUtil.getMarkerIcon(getContext(), item));
            if (item.TypeID == 0) {
                marker.setRotateAngle(DeviceUtil.getDirect(item));
            }
            // The attached entity is what onMarkerClick and the info window read.
            marker.setObject(item);
            builder.include(latLng);

            // Label anchors put the label beside the marker: x 0 sets the left edge at the point,
            // and y above 1 lifts it higher, e.g. 2.3 puts the point 2.3 label heights below its
            // top edge for types other than 0 and 1.
            anchorV = 0.5f;
            if (item.TypeID == 0) {
                anchorV = 0.5f;
            } else if (item.TypeID == 1) {
                anchorV = 1.7f;
            } else {
                anchorV = 2.3f;
            }
            Marker alertMarker = mAlertMarkers.get(id);
            if (alertMarker == null) {
                alertMarker = mAMap.addMarker(new MarkerOptions().position(latLng).anchor(0.0f, anchorV));
                mAlertMarkers.put(id, alertMarker);
            }
            alertMarker.setPosition(latLng);
            alertMarker.setIcon(DeviceUtil.getTitleBitmap(getContext(), item));
            alertMarker.setInfoWindowEnable(false);
            alertMarker.setClickable(false);
            // Keeps the current device's saved data fresh when it is in this list.
            if (checkDeviceNotNull() && DeviceUtil.getCurrentDevice().id.equals(id)) {
                DeviceUtil.saveLastDeviceData(item);
            }
        }
        // One device zooms to level 15 and several use mapSize 100; either way the first device in
        // the list becomes current, so an empty list throws here.
        if (mDevices.size() == 1) {
            mapSize = 15;
            DeviceUtil.saveLastDeviceData(mDevices.get(0));
            // The camera recentres only while zoom is false, that is, when the user has not zoomed
            // within the last 24 seconds.
            if (!zoom) {
                moveCamera();
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
            }
        } else {
            mapSize = 100;
            DeviceUtil.saveLastDeviceData(mDevices.get(0));
            if (!zoom) {
                moveCamera();
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
            }

        }
        // After the user has clicked a marker, that selection keeps its sheet and addMarks leaves
        // it alone.
        if (mMarkes2 == null || mMarkes2.size() == 0) {
            updateBottomDialog();
        }
    }

    /**
     * Fills the total and online counts and reveals their container.
     */
    @Override
    public void showDeviceCount(DeviceCountEntity deviceCountEntity) {
        mAllCountTv.setText(String.valueOf(deviceCountEntity.totalCount));
        mOnlineCountTv.setText(String.valueOf(deviceCountEntity.onlineCount));
        mCountCl.setVisibility(View.VISIBLE);
    }

    /**
     * Loading dialog with the cancel-alarm message; hideLoading closes it.
     */
    @Override
    public void showLoading() {
        DialogUtil.showDialog(getActivity(), 1, getString(R.string.hint_cancel_alarm_loading));
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }

    /**
     * Hides the alarm button once the cancel succeeds.
     */
    @Override
    public void reliveSuc() {
        mAlarmBtn.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), R.string.hint_cancel_alarm_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reliveFail() {
        Toast.makeText(getActivity(), R.string.hint_cancel_alarm_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the action menu for the current device. The protect entry is omitted for wired
     * devices, labelled to arm when no device is current or the device is not protected, and
     * labelled to disarm otherwise. The video entry appears only when a circuit is known.
     * modifyProtect and GetVideoCircuit call this again so labels and entries follow new state.
     */
    private void getMenu() {

        List<MonitorEntity> menulist = new ArrayList<>();
        MonitorEntity monitorEntity1 = new MonitorEntity("资料", R.mipmap.icon_detail);
        MonitorEntity monitorEntity2 = new MonitorEntity("轨迹", R.mipmap.icon_track);
        MonitorEntity monitorEntity3 = null;
        if (DeviceUtil.getCurrentDevice() == null) {
            monitorEntity3 = new MonitorEntity("设防", R.mipmap.icon_protect);
        } else if (!DeviceUtil.getCurrentDevice().isWired()) {
            if (DeviceUtil.getCurrentDevice().isProtect()) {
                monitorEntity3 = new MonitorEntity("撤防", R.mipmap.icon_protect_un);
            } else {
                monitorEntity3 = new MonitorEntity("设防", R.mipmap.icon_protect);
            }
        }
        String v_ch;
        // The preference holds the last circuit fetched for any device, so it stands in until a
        // circuit for this device arrives.
        if (!TextUtils.isEmpty(mvideoCircuit)) {
            v_ch = mvideoCircuit;
        } else {
            v_ch = SPUtil.getStringSF(getContext(), "videoCircuit");
        }
        MonitorEntity monitorEntity4 = new MonitorEntity("指令", R.mipmap.icon_order);
        MonitorEntity monitorEntity6 = new MonitorEntity("视频", R.mipmap.monitor_video);
        MonitorEntity monitorEntity7 = new MonitorEntity("实时跟踪", R.mipmap.ic_time_tracking);
        MonitorEntity monitorEntity9 = new MonitorEntity("蓝牙", R.mipmap.ic_bluetooth);
        MonitorEntity monitorEntity10 = new MonitorEntity("分享", R.mipmap.icon_share);
        MonitorEntity monitorEntity11 = new MonitorEntity("常停点", R.mipmap.icon_park);
        menulist.add(monitorEntity1);
        menulist.add(monitorEntity2);
        if (monitorEntity3 != null)
            menulist.add(monitorEntity3);
        menulist.add(monitorEntity4);
        if (!TextUtils.isEmpty(v_ch))
            menulist.add(monitorEntity6);
        menulist.add(monitorEntity7);
        menulist.add(monitorEntity9);
        menulist.add(monitorEntity10);
        menulist.add(monitorEntity11);
        // Each rebuild replaces the menu pages, so the list order here is the order shown.
        page_menu.setPageDatas(menulist, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {

                return new AbstractHolder<MonitorEntity>(itemView) {
                    private TextView entranceNameTextView;
                    private ImageView entranceIconImageView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = itemView.findViewById(R.id.entrance_name);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, MonitorEntity data, int pos) {
                        entranceNameTextView.setText(data.getName());
                        entranceIconImageView.setImageResource(data.getImage());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Actions are matched on the label text, so any label change must
                                // be made both in the list above and here; a label matched by no
                                // branch falls to the last else and opens ParkActivity.
                                if (data.getName().equals("资料")) {
                                    toDeviceDetailActivity();
                                } else if (data.getName().equals("轨迹")) {
                                    toTrackActivity();
                                } else if (data.getName().equals("设防")) {
                                    focusProtect();
                                } else if (data.getName().equals("撤防")) {
                                    focusProtect();
                                } else if (data.getName().equals("指令")) {
                                    toCMDActivity();
                                } else if (data.getName().equals("视频")) {
                                    // The video screen gets the current circuit and the device's
                                    // sim2 value under the key "DeviceID".
                                    if (!checkDeviceNotNull()) {
                                        Toast.makeText(getActivity(), R.string.monitor_no_car_info, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("videoCircuit", mvideoCircuit);
                                    bundle.putString("DeviceID", DeviceUtil.getCurrentDevice().sim2);
                                    ActivityUtil.startActivity(getActivity(), RealVideoActivity.class, bundle);
                                } else if (data.getName().equals("实时跟踪")) {
                                    if (!checkDeviceNotNull()) {
                                        Toast.makeText(getActivity(), R.string.monitor_no_car_info, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    // Reads PersonInfo from the current device, so the device must
                                    // carry one.
                                    bundle.putString("PersonTypeName", DeviceUtil.getCurrentDevice().PersonInfo.PersonTypeName);
                                    bundle.putInt("Sex", DeviceUtil.getCurrentDevice().PersonInfo.Sex);
                                    ActivityUtil.startActivity(getActivity(), TimeTrackingActivity.class, bundle);
                                } else if (data.getName().equals("短信")) {
                                    toSMSActivity();
                                } else if (data.getName().equals("蓝牙")) {
                                    // The "CLASSIC" preference picks the screen; if Bluetooth is
                                    // off the system enable prompt is shown first, and numType
                                    // remembers the choice for onActivityResult.
                                    if (!SPUtil.getBooleanSF(getActivity(), "CLASSIC", false)) {
                                        numType = 0;
                                        if (!mBluetoothAdapter.isEnabled()) {
                                            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                            startActivityForResult(enableBTIntent, REQUEST_ENABLE_BT);
                                        } else {
                                            ActivityUtil.startActivity(getActivity(), BleListBluetoothActivity.class);
                                        }
                                    } else {
                                        numType = 1;
                                        if (!mBluetoothAdapter.isEnabled()) {
                                            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                            startActivityForResult(enableBTIntent, REQUEST_ENABLE_BT);
                                        } else {
                                            ActivityUtil.startActivity(getActivity(), BluetoothActivity.class);
                                        }
                                    }
                                } else if (data.getName().equals("分享")) {
                                    toShare();
                                } else if (data.getName().equals("暗访追车")) {
                                    toSecretlyActivity();
                                } else {
                                    toParkActivity();
                                }
                            }
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_entrance;
            }
        });
        // The dot count is set after setPageDatas, when page_menu knows how many pages the new
        // list fills.
        monitor_entrance_indicator.setIndicatorCount(page_menu.getPageCount());

        page_menu.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                monitor_entrance_indicator.setCurrentIndicator(position);

            }
        });
    }

    /**
     * Exposes mVp through the view contract.
     */
    @Override
    public ViewPager getViewPager() {
        return mVp;
    }

    /**
     * Rebuilds the menu so the protect entry shows the new state.
     */
    @Override
    public void modifyProtect() {
        getMenu();
    }

    /**
     * Refresh dialog, closed by hideRefresh.
     */
    @Override
    public void showRefresh() {
        DialogUtil.showDialog(getActivity(), 1, "正在刷新..");
    }

    @Override
    public void hideRefresh() {
        DialogUtil.hideDialog();
    }

    @Override
    public void GetRTMP(RtmpVideoEntity entity) {
        if (entity == null)
            return;
        if (!TextUtils.isEmpty(entity.URL)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", entity.URL);
        }
    }

    /**
     * With no data, updateBottomDialog hides the sheet once handlerVehicleInfo has cleared the
     * current device.
     */
    @Override
    public void NoData() {
        updateBottomDialog();
    }

    /**
     * Draws the other devices found inside the visible region. Markers are shared with addMarks
     * through mMarkes, so an id seen by both keeps one marker. Labels follow the "DTXSGN"
     * preference, and the range button is enabled again at the end.
     */
    @Override
    public void QueryTrackData(List<DeviceEntity> deviceEntities) {
        for (DeviceEntity item : deviceEntities) {
            // The loop is left, not just one item skipped, so nothing is drawn until addMarks has
            // set userid.
            if (TextUtils.isEmpty(userid)) {
                break;
            }
            // The selected device is skipped because addMarks already draws it.
            if (userid.equals(item.id)) {
                continue;
            }
            String id = item.id;
            LatLng latLng = DeviceUtil.getLatLng(item);
            float anchorV = 0.8f;
            if (item.TypeID == 0) {
                anchorV = 0.5f;
            } else if (item.TypeID == 1) {
            }

            Marker marker = mMarkes.get(item.id);
            if (marker == null) {
                marker = mAMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, anchorV).zIndex(0));
                mMarkes.put(item.id, marker);
            }
            marker.setPosition(latLng);
            marker.setIcons(DeviceUtil.getMarkerIcon(getContext(), item));
            if (item.TypeID == 0) {
                marker.setRotateAngle(DeviceUtil.getDirect(item));
            }
            marker.setObject(item);

            anchorV = 0.5f;
            if (item.TypeID == 0) {
                anchorV = 0.5f;
            } else if (item.TypeID == 1) {
                anchorV = 1.7f;
            } else {
                anchorV = 2.3f;
            }

            // When the preference is on, each device gets a label marker kept in mAlertMarkers2,
            // reused by id on later results.
            if (SPUtil.getBooleanSF(getActivity(), "DTXSGN", false)) {
                Marker alertMarker = mAlertMarkers2.get(id);
                if (alertMarker == null) {
                    alertMarker = mAMap.addMarker(new MarkerOptions().position(latLng).anchor(0.0f, anchorV));
                    mAlertMarkers2.put(id, alertMarker);
                }
                alertMarker.setPosition(latLng);
                alertMarker.setIcon(DeviceUtil.getTitleBitmap(getContext(), item));
                alertMarker.setInfoWindowEnable(false);
                alertMarker.setClickable(false);
            } else {
                // With labels off, the label markers are removed from the map and from mAlertMarkers2.
                for (Marker labelMarker : mAlertMarkers2.values()) {
                    labelMarker.remove();
                }
                mAlertMarkers2.clear();
            }
        }
        // Ends the disabled period begun by a range toggle.
        range_car_location_btn.setEnabled(true);
    }

    /**
     * Stores the circuit in memory and in the "videoCircuit" preference, then rebuilds the menu so
     * the video entry follows it.
     */
    @Override
    public void GetVideoCircuit(GetVideoCircuitEntity entity) {
        mvideoCircuit = entity.videoCircuit;
        SPUtil.setStringSF(getActivity(), "videoCircuit", entity.videoCircuit);
        getMenu();
    }

    @Override
    public void onError() {
        AppLogut.logut(getActivity());
    }

    /**
     * Confirm dialog for cancelling a share: yes calls cancelShare and closes both this dialog and
     * the share dialog, no closes only this one. AlertDialog.getButton returns null until the
     * dialog is shown, so the colours are set after show().
     */
    private void shareBreak() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.BDAlertDialog)
                .setMessage(R.string.monitor_share_title)
                .setPositiveButton(R.string.monitor_share_positive, (dialog1, which) -> {
                    mPresenter.cancelShare();
                    dialog1.dismiss();
                    mShareDialog.dismiss();
                }).setNegativeButton(R.string.cancel, (dialog12, which) -> dialog12.dismiss())
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResUtils.getColor(getContext(), R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResUtils.getColor(getContext(), R.color.textcolor_666));
    }

    /**
     * Removes every device and label marker from the map and empties all four marker maps and the
     * mode map. startVehicleTimer calls this on each restart, so a new selection never keeps
     * markers from the old one and location mode choices reset.
     */
    private void clearMarkes() {
        for (String key : mMarkes.keySet()) {
            Marker marker = mMarkes.get(key);
            if (marker != null) {
                marker.remove();
            }
        }
        for (String key : mMarkes2.keySet()) {
            Marker marker = mMarkes2.get(key);
            if (marker != null) {
                marker.remove();
            }
        }
        for (String key : mAlertMarkers.keySet()) {
            Marker marker = mAlertMarkers.get(key);
            if (marker != null) {
                marker.remove();
            }
        }
        for (String key : mAlertMarkers2.keySet()) {
            Marker marker = mAlertMarkers2.get(key);
            if (marker != null) {
                marker.remove();
            }
        }
        mMarkes.clear();
        mMarkes2.clear();
        mAlertMarkers.clear();
        mAlertMarkers2.clear();
        mLocationModeMap.clear();
    }

    /**
     * Needs both a current device and the user's own position; the own latitude and longitude are
     * saved as strings under "navi_lat" and "navi_lon" for NaviActivity.
     */
    private void toNavi() {
        if (checkDeviceNotNull()
                && mCurrentLatLng != null) {
            SPUtil.setStringSF(getActivity(), "navi_lat", String.valueOf(mCurrentLatLng.latitude));
            SPUtil.setStringSF(getActivity(), "navi_lon", String.valueOf(mCurrentLatLng.longitude));
            ActivityUtil.startActivity(getActivity(), NaviActivity.class);
        } else {
            Toast.makeText(getActivity(), R.string.device_info_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void toSecretlyActivity() {
        ActivityUtil.startActivity(getActivity(), SecretlyActivity.class);
    }

    CustomAttachPopup2 customAttach2;

    /**
     * Shows the current device's mileage in a popup placed above the tapped view and centred on
     * it, without a shadow and destroyed on dismiss; without a device it shows a toast.
     */
    private void showAllMil(View view) {
        if (checkDeviceNotNull()) {
            customAttach2 = new CustomAttachPopup2(getActivity(), String.valueOf(DeviceUtil.getCurrentDevice().mile));

            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .atView(view)
                    .popupPosition(PopupPosition.Top)
                    .isViewMode(true)
                    .isCenterHorizontal(true)
                    .hasShadowBg(false)
                    .asCustom(customAttach2)
                    .show();
        } else {
            Toast.makeText(getActivity(), R.string.device_info_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the current device's total mileage in a focusable popup dropped below v, with a scale
     * animation and a transparent background.
     */
    private void initPopWindow(View v) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_mile, null, false);
        TextView mileTv = view.findViewById(R.id.mileTv);
        mileTv.setText(getActivity().getString(R.string.monitor_mil_all_hint, DeviceUtil.getCurrentDevice().mile));
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.animScale);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        // 要为popWindow设置一个背景才有效
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.showAsDropDown(v, 0, 0);
    }

    /**
     * Opens the pop_mile layout through CommonPopupWindow; -2 is the value of
     * ViewGroup.LayoutParams.WRAP_CONTENT, so both sides size to content, and the empty hooks
     * leave the layout as inflated.
     */
    public void setDialog(View view) {
        CommonPopupWindow commonPopupWindow = new CommonPopupWindow(getActivity(), R.layout.pop_mile, -2, -2) {
            @Override
            protected void initView() {
            }

            @Override
            protected void initEvent() {

            }
        };

        commonPopupWindow.showBashOfAnchor(view, new CommonPopupWindow.LayoutGravity(16),

                0, 0);
    }

    private void toPayEntryActivity() {
        ActivityUtil.startActivity(getActivity(), PayEntryActivity.class);
    }

    /**
     * Opens the panorama screen only when the current device exists and has a position; both
     * failures show the same toast.
     */
    private void showPanorama() {
        if (checkDeviceNotNull()) {
            if (DeviceUtil.getLatLng(DeviceUtil.getCurrentDevice()) != null) {
                ActivityUtil.startActivity(getActivity(), PanormaActivity.class);
            } else {
                Toast.makeText(getActivity(), R.string.monitor_no_car_info, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.monitor_no_car_info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing without a current device; otherwise asks the presenter to cancel that device's
     * alarm, answered by reliveSuc or reliveFail.
     */
    private void unAlarm() {
        if (checkDeviceNotNull()) {
            mPresenter.unAlarm(DeviceUtil.getCurrentDevice().id);
        }
    }

    private void toSMSActivity() {
        ActivityUtil.startActivity(getActivity(), SMSWebActivity.class);
    }

    private void toCMDActivity() {
        ActivityUtil.startActivity(getActivity(), CMDWebActivity.class);
    }

    /**
     * Passes the device's TypeID and the PersonInfo type name and sex, so the current device must
     * carry PersonInfo.
     */
    private void toTrackActivity() {
        if (checkDeviceNotNull()) {
            Bundle bundle = new Bundle();
            bundle.putInt("TypeID", DeviceUtil.getCurrentDevice().TypeID);
            bundle.putString("PersonTypeName", DeviceUtil.getCurrentDevice().PersonInfo.PersonTypeName);
            bundle.putInt("Sex", DeviceUtil.getCurrentDevice().PersonInfo.Sex);
            ActivityUtil.startActivity(getActivity(), TrackActivity.class, bundle);
        } else {
            Toast.makeText(getActivity(), R.string.monitor_no_car_info, Toast.LENGTH_SHORT).show();
        }
    }

    private void toParkActivity() {
        if (checkDeviceNotNull()) {
            ActivityUtil.startActivity(getActivity(), ParkActivity.class);
        } else {
            Toast.makeText(getActivity(), R.string.monitor_no_car_info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The detail screen depends on TypeID: 0 opens DeviceDetailActivity, 1
     * PersonalInformationActivity, and any other value MaterialInformationActivity, each with the
     * numeric object ID and request code 2005.
     */
    private void toDeviceDetailActivity() {
        if (checkDeviceNotNull()) {
            if (DeviceUtil.getCurrentDevice().TypeID == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("ObjectId", Integer.valueOf(DeviceUtil.getCurrentDevice().id));
                ActivityUtil.startActivityForResult(this, DeviceDetailActivity.class, bundle, 2005);
            } else if (DeviceUtil.getCurrentDevice().TypeID == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("ObjectId", Integer.valueOf(DeviceUtil.getCurrentDevice().id));
                ActivityUtil.startActivityForResult(this, PersonalInformationActivity.class, bundle, 2005);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("ObjectId", Integer.valueOf(DeviceUtil.getCurrentDevice().id));
                ActivityUtil.startActivityForResult(this, MaterialInformationActivity.class, bundle, 2005);
            }
        } else {
            Toast.makeText(getActivity(), R.string.monitor_no_car_info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new ShareDialog each time and keeps it in mShareDialog so shareBreak can close it.
     */
    private void toShare() {
        mShareDialog = new ShareDialog(getActivity());
        mShareDialog.show();
        mShareDialog.setOnClickListener(view -> {
            switch (view.getId()) {
                case R.id.share_break_tv:
                    shareBreak();
                    break;
                case R.id.share_friend_btn:
                    mPresenter.shareFriend(mShareDialog.getShareLink());
                    break;
                case R.id.share_cancel_btn:
                    mShareDialog.dismiss();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Passes the device's current protect state to the presenter; the modifyProtect callback then
     * rebuilds the menu.
     */
    private void focusProtect() {
        if (checkDeviceNotNull()) {
            mPresenter.modifyProtect(DeviceUtil.getCurrentDevice().isProtect());
        } else {
            Toast.makeText(getActivity(), R.string.monitor_no_car_info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Steps forward through the groups and wraps around, e.g. with 3 groups index 2 goes to 0. The
     * zoom hold and clicked marker are cleared first so the camera follows the new device;
     * startVehicleTimer already requests the circuit for the same group, and this method requests
     * it again.
     */
    private void showNextCarInfo() {
        zoom = false;
        mMarker = null;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (ObjectUtils.isEmpty(mVehicles)) {
            return;
        }
        mSelectPosition += 1;
        if (mSelectPosition >= mVehicles.size()) {
            mSelectPosition = 0;
        }
        handlerVehicleInfo();
        if (mVehicles.get(mSelectPosition).size() == 0) {
            return;
        }
        List<Integer> integers = mVehicles.get(mSelectPosition);
        mPresenter.GetVideoCircuit(integers.get(0));
    }

    /**
     * Only brings a hidden sheet up to collapsed, so an expanded sheet stays expanded.
     */
    private void showBottomDialog() {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void hideBottomDialog() {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * On expand it computes mMapScroll from the map and sheet heights and shifts the arrows and
     * video button by it; on collapse or hide it sets everything back to 0. Both then recentre
     * through moveCamera.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            numState = newState;
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                Glide.with(Objects.requireNonNull(getActivity())).load(R.mipmap.ic_monitor_up).into(iv_monitor_up);
                int mapHeight = mMapView.getHeight();
                int controlTop = bottomSheet.getHeight() - SysDeviceUtil.dp2px(Objects.requireNonNull(getContext()), 30);
                // Example: map 1600 px, sheet 900 px, 30 dp = 90 px, so controlTop = 810,
                // centerVehicle = 810 + 790 / 2 = 1205, centerMap = 800, and mMapScroll = 405.
                int centerVehicle = controlTop + (mapHeight - controlTop) / 2;
                int centerMap = mapHeight / 2;
                mMapScroll = centerVehicle - centerMap;
                mBeforeBtn.setTranslationY(-mMapScroll);
                mNextBtn.setTranslationY(-mMapScroll);
                monitor_video_btn.setTranslationY(-mMapScroll);
                moveCamera();

            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED
                    || newState == BottomSheetBehavior.STATE_HIDDEN) {
                Glide.with(Objects.requireNonNull(getActivity())).load(R.mipmap.ic_monitor_down).into(iv_monitor_up);
                mMapScroll = 0;
                mBeforeBtn.setTranslationY(0);
                mNextBtn.setTranslationY(0);
                monitor_video_btn.setTranslationY(0);
                moveCamera();
            }
        }

        // In BottomSheetBehavior the offset runs from -1 (hidden) through 0 (collapsed) to 1
        // (expanded): the control row hides above collapsed and the button shows at or above it.
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            mContorlLl.setVisibility(slideOffset > 0 ? View.GONE : View.VISIBLE);

            if (slideOffset >= 0) {
                mFab.show();
            } else {
                mFab.hide();
            }
        }
    };

    /**
     * Steps back through the groups and wraps, e.g. with 3 groups index 0 goes to 2. Unlike
     * showNextCarInfo, it returns before handlerVehicleInfo when the group is empty, so an empty
     * group leaves the old data and timer running.
     */
    private void showPriorCarInfo() {
        zoom = false;
        mMarker = null;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (ObjectUtils.isEmpty(mVehicles)) {
            return;
        }
        mSelectPosition -= 1;
        if (mSelectPosition < 0) {
            mSelectPosition = mVehicles.size() - 1;
        }
        if (mVehicles.get(mSelectPosition).size() == 0) {
            return;
        }
        List<Integer> integers = mVehicles.get(mSelectPosition);
        mPresenter.GetVideoCircuit(integers.get(0));
        handlerVehicleInfo();
    }

    private void toFence() {
        if (checkDeviceNotNull()) {
            ActivityUtil.startActivity(getActivity(), FenceActivity.class);
        } else {
            Toast.makeText(getActivity(), R.string.monitor_no_car_info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves without changing the zoom and without the mMapScroll offset, unlike moveCamera.
     */
    private void moveCarPosition() {
        if (checkDeviceNotNull()) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLng(DeviceUtil.getLatLng(DeviceUtil.getCurrentDevice())));
        } else {
            Toast.makeText(getActivity(), R.string.monitor_no_car_info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The presenter checks location permission; a denial is reported through
     * requestLocationPermissionFail.
     */
    private void moveToSelfLocation() {
        mPresenter.checkLocationPermission();
    }

    private void setSatelliteStatus() {
        if (checkMapNotNull()) {
            if (mSatelliteCb.isChecked()) {
                mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            } else {
                mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
            }
        }
    }

    private void setTrafficStatus() {
        if (checkMapNotNull()) {
            mAMap.setTrafficEnabled(mTrafficCb.isChecked());
        }
    }

    /**
     * Clearing the current device first means nothing shows the old device until new data arrives;
     * the timer restart then clears the markers and polls the new selection.
     */
    private void handlerVehicleInfo() {
        DeviceUtil.clearDevice();
        startVehicleTimer();
    }

    private String userid;
    private String retime;

    /**
     * Always loads the selected group with zero bounds. With Range on, after 1200 ms it reads the
     * visible region and passes nearLeft longitude, nearLeft latitude, farRight longitude and
     * farRight latitude, but only when all four are non-zero and addMarks has set retime. When
     * Range is off the range button is enabled at once; otherwise QueryTrackData enables it.
     */
    public void loadVehicelInfo() {
        mPresenter.loadVehicleDetail(mVehicles, mSelectPosition, 0, 0, 0, 0, mTypeID);
        Log.e("Range", Range + "");
        if (!Range) {
            range_car_location_btn.setEnabled(true);
        } else {
            new Handler().postDelayed(() -> {
                VisibleRegion visibleRegion = mAMap.getProjection().getVisibleRegion();
                LatLng southwest = visibleRegion.nearLeft;
                double mLatLeft = southwest.longitude;
                double mLonBottom = southwest.latitude;
                LatLng northeast = visibleRegion.farRight;
                double mLatRight = northeast.longitude;
                double mLonTop = northeast.latitude;
                if (mLatLeft != 0 && mLonBottom != 0 && mLatRight != 0 && mLonTop != 0 && !TextUtils.isEmpty(retime)) {
                    mPresenter.loadVehicleDetail2(mVehicles, mSelectPosition, mLatLeft, mLonBottom, mLatRight, mLonTop, mTypeID);
                }
            }, 1200);
        }
    }

    /**
     * Clears all markers and restarts the one-second tick with no first delay, so polling begins
     * at once. The timer starts even for an empty selection, and the circuit request is skipped
     * when the index is out of range or the group is empty.
     */
    private void startVehicleTimer() {
        clearMarkes();
        cancelVehicleTimer();
        mSecondTv.setVisibility(View.VISIBLE);
        mHandler.clearNum();
        TimerTask vehicleTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(2003);
            }
        };
        mVehicleTimer = new Timer();
        mVehicleTimer.schedule(vehicleTimerTask, 0, 1000);
        if (ObjectUtils.isEmpty(mVehicles) || mSelectPosition >= mVehicles.size()) {
            return;
        }
        if (mVehicles.get(mSelectPosition).size() == 0) {
            return;
        }
        List<Integer> integers = mVehicles.get(mSelectPosition);
        mPresenter.GetVideoCircuit(integers.get(0));
    }

    /**
     * Safe to call repeatedly: it hides the seconds label and cancels only an existing timer.
     */
    private void cancelVehicleTimer() {
        mSecondTv.setVisibility(View.INVISIBLE);
        if (mVehicleTimer != null) {
            mVehicleTimer.cancel();
            mVehicleTimer = null;
        }
    }

    /**
     * Refreshes the sheet from DeviceUtil's current device. With no device, or a device that has
     * never reported (empty rcvtime), it hides the sheet and its buttons; the second case also
     * stops polling and shows a toast. Otherwise it fills every field and then shows the sheet
     * collapsed if it was hidden.
     */
    private void updateBottomDialog() {
        DeviceEntity entity = DeviceUtil.getCurrentDevice();
        if (entity == null) {
            hideBottomDialog();
            mFab.hide();
            mRefreshBtn.setVisibility(View.INVISIBLE);
            mFenceBtn.setVisibility(View.GONE);
            view_add.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(entity.rcvtime)) {
            hideBottomDialog();
            mFab.hide();
            Toasty.normal(Objects.requireNonNull(getContext()), "设备未上线").show();
            cancelVehicleTimer();
            mRefreshBtn.setVisibility(View.INVISIBLE);
            mFenceBtn.setVisibility(View.GONE);
            view_add.setVisibility(View.GONE);
            return;
        }
        mFenceBtn.setVisibility(View.VISIBLE);
        view_add.setVisibility(View.VISIBLE);
        mRefreshBtn.setVisibility(entity.Refresh ? View.VISIBLE : View.GONE);
        // The title uses the vehicle name for TypeID 0, PersonInfo.PersonName for 1 and
        // ArtInfo.ArtName otherwise, with "--" when it is empty.
        if (entity.TypeID == 0) {
            mTitleTv.setText(!TextUtils.isEmpty(entity.vehicle) ? entity.vehicle : "--");
        } else if (entity.TypeID == 1) {
            mTitleTv.setText(!TextUtils.isEmpty(entity.PersonInfo.PersonName) ? entity.PersonInfo.PersonName : "--");
        } else {
            mTitleTv.setText(!TextUtils.isEmpty(entity.ArtInfo.ArtName) ? entity.ArtInfo.ArtName : "--");
        }

        int backgroundRes;
        if (entity.TypeID == 0) {
            backgroundRes = DeviceUtil.getVehicleBackColor(entity);
        } else if (entity.TypeID == 2) {
            backgroundRes = DeviceUtil.getVehicleBackColor2(entity);
        } else {
            backgroundRes = DeviceUtil.getVehicleBackColor(entity);
        }

        mTitleTv.setBackground(ResUtils.getDrawable(getContext(), backgroundRes));
        // Grey text goes on the white background and white text on every other background.
        mTitleTv.setTextColor(ResUtils.getColor(getContext(), backgroundRes == R.drawable.shape_vehicle_back_white ? R.color.textcolor_666 : R.color.white));
        mStatusView.setBackgroundColor(ResUtils.getColor(getContext(), entity.isOnline() ? R.color.online : R.color.offline));
        mStatusTv.setText(DeviceUtil.getText(entity, entity.TypeID));
        mStatusTv.setBackground(getResources().getDrawable(DeviceUtil.getTextBg(entity, getActivity(), entity.TypeID)));
        mStatusTv.setTextColor(getResources().getColor(DeviceUtil.getTextColor(entity, getActivity(), entity.TypeID)));
        boolean isOnline = entity.isOnline;
        mSpeedTv.setText(getString(R.string.monitor_speed, entity.speed));
        String direct = entity.directDesc;
        mDirectionTv.setText(TextUtils.isEmpty(direct) ? "-" : getString(R.string.monitor_direction, direct));
        String location = entity.address;
        mLocationTv.setText(TextUtils.isEmpty(location) ? "-" : location);
        String mile = entity.getTodayMile();
        // A mileage text containing "-" is shown as 0, e.g. "-3.2" becomes "0".
        if (mile.contains("-")) {
            mile = "0";
        }

        // A value containing "0.0" hides both oil views; otherwise the text gets an L suffix, e.g.
        // "35.5" becomes "35.5L".
        if (!TextUtils.isEmpty(entity.OilNum)) {
            if (entity.OilNum.contains("0.0")) {
                monitor_quantity.setVisibility(View.GONE);
                monitor_quantity_tv.setVisibility(View.GONE);
            } else {
                monitor_quantity.setVisibility(View.VISIBLE);
                monitor_quantity_tv.setVisibility(View.VISIBLE);
                monitor_quantity_tv.setText(String.format("%s%s", entity.OilNum, "L"));
            }
        } else {
            monitor_quantity.setVisibility(View.GONE);
            monitor_quantity_tv.setVisibility(View.GONE);
        }
        mMilTv.setText(getString(R.string.device_mil, mile));
        mGpsTimeTv.setText(TextUtils.isEmpty(entity.gpstime) ? "-" : TimeUtil.chinaToOtherTime(entity.gpstime));
        mRcvTimeTv.setText(TextUtils.isEmpty(entity.rcvtime) ? "-" : TimeUtil.chinaToOtherTime(entity.rcvtime));
        String msg = entity.statusdes;
        mMsgTv.setText(TextUtils.isEmpty(msg) ? "-" : msg);
        // A null list hides the notice row; otherwise the adapter gets the times and the nearest
        // one from TimeUtil.getNearTime.
        List<String> times = DeviceUtil.getNoticeTimes(entity);
        if (times == null) {
            mNotifyGp.setVisibility(View.GONE);
        } else {
            mNotifyGp.setVisibility(View.VISIBLE);
            mNoticeAdapter.setNewDatas(times, TimeUtil.getNearTime(times));
        }
        mAlarmBtn.setVisibility(entity.isAlarm() ? View.VISIBLE : View.INVISIBLE);
        // Battery must be a decimal integer string; 0 or below hides the power group, and above 0
        // shows the icon, the percentage and BatteryLife.
        if (Integer.valueOf(entity.Battery) > 0) {
            mPowerIv.setImageResource(DeviceUtil.getBatteryResource(Integer.valueOf(entity.Battery)));
            mBatteryTv.setText(ResUtils.getString(getContext(), R.string.monitor_battery, entity.Battery, "%"));
            mBatteryLifyTv.setText(ResUtils.getString(getContext(), R.string.monitor_battery_life, entity.BatteryLife));
            mPowerGp.setVisibility(View.VISIBLE);
        } else {
            mPowerGp.setVisibility(View.GONE);
        }
        // One device shows its ID as plain text; more than one shows a spinner over all of them,
        // rebuilt on each refresh.
        if (ObjectUtils.isNotEmpty(mDevices)) {
            if (mDevices.size() == 1) {
                mDeviceidTv.setText(DeviceUtil.getDeviceId(getContext(), entity));
                mDeviceidTv.setVisibility(View.VISIBLE);
                mSpinner.setVisibility(View.GONE);
            } else {
                mSpinner.setAdapter(new VehicleSpinnerAdapter(getContext(), mDevices));
                mSpinner.setText(DeviceUtil.getDeviceId(getContext(), entity));
                mDeviceidTv.setVisibility(View.INVISIBLE);
                mSpinner.setVisibility(View.VISIBLE);
            }
        }

        if (mShowVip) {
            // An empty or no longer later end date shows the plain VIP label; otherwise the days
            // left are shown with an icon. setCompoundDrawables uses the drawable's own bounds, so
            // they are set to 13 by 9 dp first.
            if (TextUtils.isEmpty(entity.payEndDate) || !TimeUtil.toGreater(entity.payEndDate)) {
                mVipTv.setCompoundDrawables(null, null, null, null);
                mVipTv.setText(R.string.vip);
            } else {
                mVipTv.setText(getString(R.string.vip_time, TimeUtil.getdifferDay(entity.payEndDate)));
                Drawable drawable = getResources().getDrawable(R.mipmap.vip);
                drawable.setBounds(0, 0, SysDeviceUtil.dp2px(Objects.requireNonNull(getContext()), 13), SysDeviceUtil.dp2px(getContext(), 9));
                mVipTv.setCompoundDrawables(drawable, null, null, null);
            }
            mVipTv.setVisibility(View.VISIBLE);
        } else {
            mVipTv.setVisibility(View.INVISIBLE);
        }
        showBottomDialog();
    }

    private boolean checkDeviceNotNull() {
        return DeviceUtil.getCurrentDevice() != null;
    }

    /**
     * Acts only on the Bluetooth request and only if the adapter is now enabled, whatever the
     * result code; numType picks the screen chosen before the prompt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && mBluetoothAdapter.isEnabled()) {
            if (numType == 0) {
                ActivityUtil.startActivity(getActivity(), BleListBluetoothActivity.class);
            } else {
                ActivityUtil.startActivity(getActivity(), BluetoothActivity.class);
            }
        }
    }

    /**
     * 自定义消息体广播接收
     */
    public class MessageReceiver extends BroadcastReceiver {
        /**
         * Switches the host to the map tab for any broadcast received, then for MESSAGE_ACTION
         * parses the "message" extra as JSON and selects the IDs in its ObjectID field. Bad JSON
         * or a missing ObjectID prints the stack trace and leaves the selection unchanged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).swithMapTab();
            }
            if ("com.dorvoro.gps.receiver.MESSAGE_ACTION".equals(intent.getAction())) {
                String message = intent.getStringExtra("message");
                if (!TextUtils.isEmpty(message)) {
                    try {
                        JSONObject json = new JSONObject(message);
                        String objectids = json.getString("ObjectID");
                        newVehicles(objectids);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent through it in this app reach the
     * receiver; getContext must be non-null when initData runs.
     */
    private void registerReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.dorvoro.gps.receiver.MESSAGE_ACTION");
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Replaces the selection with one group of the given IDs, e.g. "12,34" gives [[12, 34]] and
     * "12" gives [[12]], then selects it and restarts polling. Each piece must be a plain integer
     * with no spaces, or Integer.valueOf throws.
     */
    private void newVehicles(String ids) {
        if (!TextUtils.isEmpty(ids)) {
            mVehicles = new ArrayList<>();
            String[] deviceIds;
            if (ids.contains(",")) {
                deviceIds = ids.split(",");
            } else {
                deviceIds = new String[]{ids};
            }
            List<Integer> vids = new ArrayList<>();
            for (String deviceId : deviceIds) {
                vids.add(Integer.valueOf(deviceId));
            }
            mVehicles.add(vids);
            mSelectPosition = 0;
            handlerVehicleInfo();
        }
    }

    /**
     * Hides the info window of the last clicked marker, or failing that of the current device's
     * marker.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (mMarker == null) {
            Marker marker = checkDeviceNotNull() ? mMarkes.get(DeviceUtil.getCurrentDevice().id) : null;
            if (marker != null) {
                marker.hideInfoWindow();
            }
        } else {
            mMarker.hideInfoWindow();
        }

    }

    /**
     * The first camera stop with Range on and "CAMERAPOSTION" false loads the region once and sets
     * the flag, which stays set until logOut clears it. Any zoom other than 15, 12 or 20 counts as
     * a user zoom: zoom is set and the reset restarts at 24,000 ms, e.g. a pinch to 16.3 pauses
     * automatic recentring for 24 s after the last such stop.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        boolean CAMERAPOSTION = SPUtil.getBooleanSF(getActivity(), "CAMERAPOSTION", false);
        if (Range && !CAMERAPOSTION) {
            SPUtil.setBooleanSF(getActivity(), "CAMERAPOSTION", true);
            VisibleRegion visibleRegion = mAMap.getProjection().getVisibleRegion();
            LatLng southwest = visibleRegion.nearLeft;
            double mLatLeft = southwest.longitude;
            double mLonBottom = southwest.latitude;
            LatLng northeast = visibleRegion.farRight;
            double mLatRight = northeast.longitude;
            double mLonTop = northeast.latitude;
            mPresenter.loadVehicleDetail2(mVehicles, mSelectPosition, mLatLeft, mLonBottom, mLatRight, mLonTop, mTypeID);
        }
        if (position.zoom != 15 && position.zoom != 12 && position.zoom != 20) {
            zoom = true;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            handler.postDelayed(runnable, 24000);
        }
    }

    /**
     * While true, addMarks does not move the camera; set by onCameraChangeFinish and cleared by
     * runnable and by every selection change.
     */
    private boolean zoom = false;

    /**
     * Clears the zoom hold when the 24-second delay posted by onCameraChangeFinish runs out.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                zoom = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Does nothing without a map and a current device. While clicked markers exist it centres on
     * the current device's clicked marker, or else on mMarker; otherwise on its marker in mMarkes.
     * Each case zooms to mapSize, applies the mMapScroll offset and opens the info window.
     */
    private void moveCamera() {
        if (checkMapNotNull() && checkDeviceNotNull()) {
            if (mMarkes2 != null && mMarkes2.size() != 0) {
                Marker marker = mMarkes2.get(DeviceUtil.getCurrentDevice().id);
                if (marker != null) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), mapSize));
                    mAMap.moveCamera(CameraUpdateFactory.scrollBy(0, mMapScroll));
                    marker.showInfoWindow();
                } else {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mMarker.getPosition(), mapSize));
                    mAMap.moveCamera(CameraUpdateFactory.scrollBy(0, mMapScroll));
                    mMarker.showInfoWindow();
                }
            } else {
                Marker marker = mMarkes.get(DeviceUtil.getCurrentDevice().id);
                if (marker != null) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), mapSize));
                    mAMap.moveCamera(CameraUpdateFactory.scrollBy(0, mMapScroll));
                    marker.showInfoWindow();
                }
            }
        }

    }

    /**
     * Zoom level for moveCamera: 0 until addMarks sets it to 15 for one device or 100 for several.
     */
    int mapSize;


}
