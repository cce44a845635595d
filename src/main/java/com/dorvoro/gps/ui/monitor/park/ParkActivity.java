/*
 * Shows where the current device often stops, both as markers on the map and as rows in a list.
 * initViewAndData sets up the status bar spacer, the map and the list adapter, and only then asks
 * ParkPresenter for data. The answer comes back through showParkList, which refills the list and
 * redraws every marker and the camera. mAMap and mAdapter are shared by setup, the row click
 * handler and showParkList, so both must exist before loadParkList runs. The map view's lifecycle
 * is forwarded from the activity's own callbacks at the end of the class.
 */
package com.dorvoro.gps.ui.monitor.park;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.ParkEntity;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DialogUtil;

import java.util.List;

/**
 * des:常停点
 * The places where the current device stops often: a marker for each on the map and a list below
 * it (address, how often, when). Tapping a row centres the map on it.
 */
public class ParkActivity extends BaseActivity<ParkPresenter> implements ParkContract.View {

    /**
     * Stays null until initViewAndData runs, which is why each lifecycle forwarder checks it
     * first.
     */
    private TextureMapView mMapView;
    private AMap mAMap;
    private BaseQuickAdapter<ParkEntity, BaseViewHolder> mAdapter;

    @Override
    protected ParkPresenter createPresenter() {
        return new ParkPresenter(this);
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_park;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // With a translucent status bar the layout draws under it, so the placeholder image is
        // sized to the status bar height to push the content down.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        ImageView fakeStatusBar = findViewById(R.id.fake_status_bar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fakeStatusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        fakeStatusBar.setLayoutParams(layoutParams);

        mMapView = findViewById(R.id.park_map);
        // The map view must receive onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();

        RecyclerView recyclerView = findViewById(R.id.park_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<ParkEntity, BaseViewHolder>(R.layout.item_park) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ParkEntity entity) {
                // An empty address falls back to the raw coordinates: Lat 22.5 and Lon 113.9 show
                // as "22.5,113.9".
                holder.setText(R.id.park_address_tv, TextUtils.isEmpty(entity.Address)
                        ? entity.Lat + "," + entity.Lon : entity.Address);
                holder.setText(R.id.park_count_tv, "停留次数：" + entity.Count);
                holder.setText(R.id.park_time_tv, entity.StartTime + " ~ " + entity.EndTime);
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ParkEntity entity = mAdapter.getItem(position);
            // Zoom 16 is the same level showParkList uses for a single point.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(entity.Lat, entity.Lon), 16));
        });

        // Runs last, because the result callback uses both mAMap and mAdapter.
        mPresenter.loadParkList();
    }

    @Override
    public void showParkList(List<ParkEntity> list) {
        // The list is set before the null check, so a null or empty answer also clears the old
        // rows, and clear removes the old markers.
        mAdapter.setList(list);
        mAMap.clear();
        if (list == null || list.isEmpty()) {
            Toasty.normal(this, "暂无常停点").show();
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (ParkEntity entity : list) {
            LatLng latLng = new LatLng(entity.Lat, entity.Lon);
            mAMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_park)));
            builder.include(latLng);
        }
        // A single point gives bounds with no extent, so that point is centred at a fixed zoom of
        // 16 instead.
        if (list.size() == 1) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(list.get(0).Lat, list.get(0).Lon), 16));
        } else {
            // The 80-pixel padding keeps markers that lie on the edge of the bounds inside the
            // view.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 80));
        }
    }

    @Override
    public void onError() {
        // ParkPresenter calls this only when the login key is invalid.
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

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }
}
