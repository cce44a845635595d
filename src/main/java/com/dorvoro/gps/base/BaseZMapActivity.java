/*
 * Provides a base activity that shows an AMap map and keeps the device location current.
 * initViewAndData passes the creation bundle to the subclass's map view, fetches the map once and
 * sets its type. The remaining setup waits for onMapLoaded: UI settings, the location client, the
 * info window, the start camera and the marker and camera listeners. Each successful location fix
 * updates mCurrentLatLng. The activity's resume, pause, save and destroy callbacks are passed on
 * to the map view and the location client.
 */
package com.dorvoro.gps.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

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

public abstract class BaseZMapActivity<P extends IPresenter>
        extends BaseActivity<P>
        implements IMap, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, AMap.OnCameraChangeListener {
    protected TextureMapView mMapView;
    protected AMap mAMap;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationClientOption;
    protected LatLng mCurrentLatLng;

    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {

        mMapView = getMapView();
        // The map view needs its own onCreate with the saved bundle before it is used.
        mMapView.onCreate(savedInstanceState);

        // The map is fetched and its type set only once.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setMapType(getMapType());
        }
        // The rest of the setup waits until the map reports that it has loaded.
        mAMap.setOnMapLoadedListener(this);

    }

    @Override
    public void onMapLoaded() {
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(enableZoomControls());
        uiSettings.setRotateGesturesEnabled(enabledRotateGestures());
        uiSettings.setLogoBottomMargin(-50);
        uiSettings.setZoomPosition(12);
        // The location client is created only here, so before the map loads onResume finds it null
        // and starts nothing.
        initLocation();
        // getInfoWindowAdapter is called twice. An override that builds a new adapter on each call
        // creates two, and the second is the one set.
        if (getInfoWindowAdapter() != null) {
            mAMap.setInfoWindowAdapter(getInfoWindowAdapter());
        }

        // The camera moves only if a subclass supplies a point. The default returns null, so the
        // map keeps its own start view.
        if (getCameraOption() != null)
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getCameraOption(), 12));

        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnCameraChangeListener(this);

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
        return null;
    }

    private void initLocation() {
        try {
            // If construction throws, the exception is printed and mLocationClient stays null, so
            // the method returns before any location setup.
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient == null) {
            return;
        }
        mLocationClientOption = getDefaultLocationOption();
        mLocationClient.setLocationOption(mLocationClientOption);
        mLocationClient.setLocationListener(location -> {
            if (location != null) {
                // Error code 0 is a successful fix. Failed fixes are only logged, and
                // mCurrentLatLng keeps its previous value.
                if (location.getErrorCode() == 0) {
                    StringBuilder buffer = new StringBuilder();
                    buffer.append("经度:")
                            .append(location.getLongitude() + "\n")
                            .append("纬度:")
                            .append(location.getLatitude() + "\n")
                            .append("地 址: ")
                            .append(location.getAddress() + "\n");

                    Logger.i("定位信息", buffer.toString());
                    mCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                } else {
                    Logger.e("定位失败", location.getErrorCode() + "\n" + location.getErrorInfo());
                }

            } else {
                Logger.e("定位失败");
            }
        });
        // The client is configured even when location is disabled, but it is only started when
        // location is enabled.
        if (enableLocation()) {
            mLocationClient.startLocation();
        }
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
        // A static setter, so the protocol applies to the whole location library rather than just
        // this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }

    private void destroyLocationClient() {
        if (mLocationClient != null) {
            // Nulling the fields makes onResume and onPause skip the client once it has been
            // destroyed.
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationClientOption = null;
        }
    }

    /**
     * True once initViewAndData has obtained the map.
     */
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
        // Restarts location after a pause, but only if the map has loaded and location is enabled.
        if (enableLocation() && mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops location whether or not it is enabled, so fixes do not arrive while the activity
        // is paused.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The base class releases EventBus, the presenter and the binder first. Then the location
        // client and the map view are destroyed.
        super.onDestroy();
        destroyLocationClient();
        mMapView.onDestroy();
    }


    @Override
    public boolean enableLocation() {
        return true;
    }

}
