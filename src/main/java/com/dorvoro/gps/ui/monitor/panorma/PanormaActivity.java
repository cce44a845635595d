/*
 * Shows a street-level panorama at the current device's position, using the Baidu panorama view.
 * initViewAndData wires the exit button, converts the device to a latitude and longitude pair and
 * loads the image. The listener logs load progress and closes the screen 1.5 seconds after a load
 * error. The activity forwards pause, resume and destroy to the panorama view and switches the
 * status bar to dark text once content is set.
 */
package com.dorvoro.gps.ui.monitor.panorma;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.BarUtils;
import com.solvatro.fk.util.toast.Toasty;
import com.amap.api.maps.model.LatLng;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.util.DeviceUtil;

public class PanormaActivity extends BaseActivity {

    @BindView(R.id.panorama_ibtn)
    ImageButton mExitBtn;
    @BindView(R.id.panoramaView)
    PanoramaView mPanoramaView;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_panorama;
    }


    @Override
    protected void onPause() {
        super.onPause();
        this.mPanoramaView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mPanoramaView.onResume();
    }

    @Override
    protected void onDestroy() {
        /**
         * 退出时调用 destroy 方法销毁 Panorama View
         */
        this.mPanoramaView.destroy();
        // The panorama view is destroyed before super runs, while the activity is still alive.
        super.onDestroy();
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        mExitBtn.setOnClickListener(v -> finish());
        DeviceEntity currentDevice = DeviceUtil.getCurrentDevice();
        if (currentDevice == null) {
            // With no current device the exit button still works, but no panorama is loaded.
            return;
        }
        // setPanorama below takes longitude first and then latitude, the reverse of LatLng's usual
        // order; a device at latitude 30.0, longitude 120.0 is passed as (120.0, 30.0).
        LatLng latLng = DeviceUtil.getLatLng(currentDevice);

        /**
         * 设置图像分辨率
         */
        mPanoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);

        /**
         * 根据设备经纬度设置全景图片
         */
        mPanoramaView.setPanorama(latLng.longitude, latLng.latitude, 1);
        /**
         * 添加全景监听器
         */
        mPanoramaView.setPanoramaViewListener(new PanoramaViewListener() {

            @Override
            public void onLoadPanoramaBegin() {
                Log.i("bMap", "onLoadPanoramaStart...");
            }

            @Override
            public void onLoadPanoramaEnd(String panoramaInfo) {
                Log.i("bMap", "onLoadPanoramaEnd...");
            }

            /**
             *全景加载失败，提示后关闭页面
             */
            @Override
            public void onLoadPanoramaError(String arg0) {
                // post runs the toast and finish on the UI thread, whatever thread reports the
                // error; finish waits 1500 ms so the message is seen before the screen closes.
                mExitBtn.post(() -> {
                    Toasty.normal(PanormaActivity.this, R.string.monitor_no_panorama).show();
                    mExitBtn.postDelayed(PanormaActivity.this::finish, 1500);
                });
            }

            @Override
            public void onDescriptionLoadEnd(String arg0) {
                Log.i("bMap", "onDescriptionLoadEnd...");
            }

            @Override
            public void onMessage(String arg0, int arg1) {
                Log.i("bMap", "onMessage..." + arg0 + ".." + arg1);
            }

            /**
             *自定义标签的点击
             */
            @Override
            public void onCustomMarkerClick(String arg0) {

            }

            /**
             *视图移动的开始
             */
            @Override
            public void onMoveStart() {
            }


            /**
             *视图移动的终止
             */
            @Override
            public void onMoveEnd() {
            }

        });
    }

    @Override
    public void setContentView(View view) {
        // The light status bar mode is applied after super, once the content view is in place.
        super.setContentView(view);
        //状态栏字体颜色修改为深色
        BarUtils.setStatusBarLightMode(this, true);
    }

}
