/*
 * Provides the fragment version of the AMap base. It adds a map click listener and centers the
 * camera on the last location fix. Location is set up twice: initView starts a client before the
 * map is fetched, and onMapLoaded replaces it with a new one. initLocation always destroys any
 * earlier client first, and it starts one only when enableLocation is true. Each successful fix
 * updates mCurrentLatLng, which survives the client being replaced. The fragment's resume, pause,
 * save and destroy callbacks are passed on to the map view and the location client.
 */
package com.dorvoro.gps.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.solvatro.fk.fragment.BaseFragment;
import com.solvatro.fk.mvp.presenter.IPresenter;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.orhanobut.logger.Logger;

public abstract class BaseZMapFragment<P extends IPresenter>
        extends BaseFragment<P>
        implements IMap, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener {

    protected TextureMapView mMapView;
    protected AMap mAMap;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationClientOption;
    protected LatLng mCurrentLatLng;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mMapView = getMapView();
        mMapView.onCreate(savedInstanceState);
        // Starts location before the map is fetched, so a fix may already be stored in
        // mCurrentLatLng by the time onMapLoaded runs.
        initLocation();
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setMapType(getMapType());
        }
        mAMap.setOnMapLoadedListener(this);

    }

    @Override
    public void onMapLoaded() {
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(enableZoomControls());
        uiSettings.setRotateGesturesEnabled(enabledRotateGestures());
        uiSettings.setLogoBottomMargin(-50);
        uiSettings.setZoomPosition(12);
        // Destroys the client started in initView and starts a new one. mCurrentLatLng keeps any
        // fix already received.
        initLocation();
        if (getInfoWindowAdapter() != null) {
            mAMap.setInfoWindowAdapter(getInfoWindowAdapter());
        }

        // By default this is mCurrentLatLng. If no fix has arrived by the time the map loads, it
        // is null and the camera stays where it is. Otherwise the camera centers there at zoom 12.
        if (getCameraOption() != null)
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getCameraOption(), 12));

        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnCameraChangeListener(this);
        // Unlike the activity base, map taps are also routed to this fragment.
        mAMap.setOnMapClickListener(this);

    }

    @Override
    public boolean enableZoomControls() {
        return false;
    }

    @Override
    public boolean enabledRotateGestures() {
        return false;
    }

    @Override
    public int getMapType() {
        return AMap.MAP_TYPE_NORMAL;
    }

    @Override
    public AMap.InfoWindowAdapter getInfoWindowAdapter() {
        return null;
    }

    public LatLng getCameraOption() {
        return mCurrentLatLng;
    }

    private void initLocation() {
        // Called from both initView and onMapLoaded; release any earlier client first
        destroyLocationClient();
        // With location disabled no client exists, so onResume and onPause skip it.
        if (!enableLocation()) {
            return;
        }
        try {
            mLocationClient = new AMapLocationClient(getContext());
        } catch (Exception e) {
            // Construction failures are printed and leave mLocationClient null.
            e.printStackTrace();
        }
        if (mLocationClient == null) {
            return;
        }
        mLocationClientOption = getDefaultLocationOption();
        mLocationClient.setLocationOption(mLocationClientOption);
        mLocationClient.setLocationListener(location -> {
            if (location != null) {
                // Error code 0 marks a successful fix. Only successful fixes replace
                // mCurrentLatLng.
                if (location.getErrorCode() == 0) {
                    StringBuilder buffer = new StringBuilder();
                    buffer.append("经度:")
                            .append(location.getLongitude())
                            .append("纬度:")
                            .append(location.getLatitude())
                            .append("地 址: ")
                            .append(location.getAddress());

                    Logger.i("定位信息-" + buffer.toString());
                    mCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                } else {
                    Logger.e("定位失败" + location.getErrorCode() + location.getErrorInfo());
                }

            } else {
                Logger.e("定位失败");
            }
        });
        // Started unconditionally because enableLocation was already checked above.
        mLocationClient.startLocation();
    }

    private AMapLocationClientOption getDefaultLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Requests continuous high-accuracy fixes every 20000 ms with a 30000 ms HTTP timeout, and
        // includes an address in each result.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(20000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // A static setter, so it affects the whole location library, not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }

    private void destroyLocationClient() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            // Nulled so the null checks in initLocation, onResume and onPause treat the client as
            // gone.
            mLocationClient = null;
            mLocationClientOption = null;
        }
    }

    protected boolean checkMapNotNull() {
        if (mAMap == null) {
            return false;
        }
        return true;
    }

    @Override
    public void mapClear() {
        mAMap.clear();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Restarts the current client after a pause, if one exists and location is enabled.
        if (enableLocation() && mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops fixes while the fragment is paused. The client is kept so onResume can restart it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The base fragment is torn down first, then the location client, then the map view.
        super.onDestroy();
        destroyLocationClient();
        mMapView.onDestroy();
    }


    @Override
    public boolean enableLocation() {
        return true;
    }
}
