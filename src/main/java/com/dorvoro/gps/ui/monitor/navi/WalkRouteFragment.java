/*
 * Shows walking navigation from a stored start point to the current device's reported position,
 * using the AMap navigation SDK. initView reads the start coordinates from shared preferences,
 * sets up the navigation view and registers this fragment with the shared AMapNavi instance. The
 * SDK then calls onInitNaviSuccess, which requests a walk route, and onCalculateRouteSuccess,
 * which starts guidance. A route failure shows the SDK's error text, cancelling finishes the host
 * activity, and onDestroy stops guidance and destroys the navigation instance. Most of the other
 * listener callbacks are left empty.
 */
package com.dorvoro.gps.ui.monitor.navi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.solvatro.fk.fragment.BaseFragment;
import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.luck.picture.lib.tools.ToastUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WalkRouteFragment extends BaseFragment implements AMapNaviListener, AMapNaviViewListener {

    @BindView(R.id.navi_walk)
    AMapNaviView navi_walk;
    /**
     * Device read once in initView; when it is null there is no destination and no route is
     * requested.
     */
    private DeviceEntity currentDevice;
    /**
     * Shared navigation engine; stays null if getInstance throws, in which case this fragment is
     * never registered and gets no SDK callbacks.
     */
    private AMapNavi mMapMavi;
    private List<NaviLatLng> to = new ArrayList<>();
    /**
     * Start point kept as text, read from preferences under navi_lat and navi_lon and parsed only
     * when the route is requested.
     */
    private String lat1;
    private String lon1;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_walk_route, container, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The navigation view gets onCreate here, and the lifecycle methods below forward
        // onResume, onPause and onDestroy to it.
        navi_walk.onCreate(savedInstanceState);
        lat1 = SPUtil.getStringSF(getActivity(), "navi_lat");
        lon1 = SPUtil.getStringSF(getActivity(), "navi_lon");

        currentDevice = DeviceUtil.getCurrentDevice();
        if (currentDevice != null) {
            to.add(new NaviLatLng(Double.valueOf(currentDevice.rlat), Double.valueOf(currentDevice.rlon)));
        }

        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        viewOptions.setScreenAlwaysBright(true);
        viewOptions.setTilt(45);
        viewOptions.setSettingMenuEnabled(false);
        navi_walk.setViewOptions(viewOptions);
        // On failure the method returns before any listener is attached, so route calculation
        // never starts.
        try {
            mMapMavi = AMapNavi.getInstance(getActivity());
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        mMapMavi.setUseInnerVoice(true);
        // Registering here is what lets onInitNaviSuccess and the route callbacks reach this
        // fragment; the view listener receives cancel and back clicks from the navigation view.
        mMapMavi.addAMapNaviListener(this);
        navi_walk.setAMapNaviViewListener(this);
    }

    @Override
    public void onInitNaviFailure() {
        // requireNonNull throws if the fragment is no longer attached when the SDK reports the
        // failure.
        Toasty.normal(Objects.requireNonNull(getActivity()), "导航创建失败").show();
    }

    @Override
    public void onInitNaviSuccess() {
        //初始化成功
        if (currentDevice == null) {
            return;
        }
        // Double.valueOf throws if a stored value is missing or not numeric; for example navi_lat
        // "30.1" and navi_lon "120.2" give a start of (30.1, 120.2), and the end is the device's
        // rlat and rlon.
        mMapMavi.calculateWalkRoute(new NaviLatLng(Double.valueOf(lat1), Double.valueOf(lon1)),
                new NaviLatLng(Double.valueOf(currentDevice.rlat), Double.valueOf(currentDevice.rlon)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bound view field is cleared by unbind, so these forwards check for null.
        if (navi_walk != null) {
            navi_walk.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (navi_walk != null) {
            navi_walk.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (navi_walk != null) {
            navi_walk.onDestroy();
        }
        if (mMapMavi != null) {
            // mMapMavi is null here only if getInstance threw; guidance is stopped before the
            // shared instance is destroyed.
            mMapMavi.stopNavi();
        }
        AMapNavi.destroy();
    }


    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Called once the walk route is ready; starts guidance with type 1 on the calculated
        // route.
        mMapMavi.startNavi(1);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult reuslt) {
        // Shows the SDK's error detail; requireNonNull throws if the fragment has already been
        // detached.
        ToastUtils.s(Objects.requireNonNull(getActivity()), reuslt.getErrorDetail());
    }

    /**
     * Only the result-object overload above reports failures to the user; this integer overload
     * does nothing.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the whole host activity, not only this fragment.
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    /**
     * Guidance is started from the int[] overload; this result-object overload does nothing.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {


    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int mapType) {

    }

    @Override
    public void onNaviViewShowMode(int showMode) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    /**
     * Progress, location and voice-text updates are not handled in this fragment.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }


    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    /**
     * Arrival is not handled, so the screen stays open until the user cancels or leaves.
     */
    @Override
    public void onArriveDestination() {

    }


    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }
}
