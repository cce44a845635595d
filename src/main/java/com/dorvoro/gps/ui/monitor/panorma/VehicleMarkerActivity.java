/*
 * Shows a map with four car-icon markers at fixed positions and centres it on a fixed point at
 * zoom level 15. The marker positions come from the parallel weidu and jingdu arrays. Each time
 * the camera stops moving, the four corners of the visible region are logged. The map view
 * receives only onCreate and onDestroy from the activity lifecycle.
 */
package com.dorvoro.gps.ui.monitor.panorma;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;

public class VehicleMarkerActivity extends BaseActivity implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener {

    /**
     * Camera target; the loop's local latLng shadows this field, so moveCamera still uses this
     * point.
     */
    LatLng latLng = new LatLng(22.55302711045867, 113.94690396443117);
    @BindView(R.id.map_vehicle)
    TextureMapView map_vehicle;
    /**
     * weidu[i] is paired with jingdu[i] as latitude and longitude; the loop runs over jingdu's
     * length, so weidu must be at least as long.
     */
    double[] weidu = {22.561348496431435, 22.556821818849570, 22.549506988395127, 22.559131619544180};
    double[] jingdu = {113.9470055577512, 113.94064469918119, 113.95132659640028, 113.95286618434848};
    private AMap mAMap;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_vehicle_marker;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        map_vehicle.onCreate(savedInstanceState);
        // The map is fetched only once, so a later call keeps the existing map and its type.
        if (mAMap == null) {
            mAMap = map_vehicle.getMap();
            mAMap.setMapType(1);
        }

        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMapLoadedListener(this);

        for (int i = 0; i < jingdu.length; i++) {
            LatLng latLng = new LatLng(weidu[i], jingdu[i]);
            //在地图上添加marker
            mAMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_run)));
        }

        //改变地图的中心点和显示级别
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Corners are read after the move finishes, so the logged region matches the final camera
        // position.
        VisibleRegion visibleRegion = mAMap.getProjection().getVisibleRegion();
        Log.e("左上角", visibleRegion.farLeft + "");
        Log.e("右上角", visibleRegion.farRight + "");
        Log.e("左下角", visibleRegion.nearLeft + "");
        Log.e("右下角", visibleRegion.nearRight + "");
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map_vehicle.onDestroy();
    }
}
