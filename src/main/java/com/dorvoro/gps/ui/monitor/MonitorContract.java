/*
 * Contract for the monitoring screen. The Model returns observables for vehicle details, device
 * counts, share links, RTMP video, protection changes, alarm relief, location refresh and video
 * circuits. The View receives each result through a matching callback. It also hands the presenter
 * Android objects it needs: the context, the permission requester and the ViewPager.
 */
package com.dorvoro.gps.ui.monitor;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.entity.AlarmEntity;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.DeviceCountEntity;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.entity.GetVideoCircuitEntity;
import com.dorvoro.gps.entity.RtmpVideoEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MonitorContract {

    interface Model extends IModel {

        Observable<List<DeviceEntity>> loadVehicleDetail(Map<String, Object> params);

        Observable<List<DeviceEntity>> loadVehicleDetail2(Map<String, Object> params);

        Observable<DeviceCountEntity> loadDevices(Map<String, Object> map);

        Observable<BaseData> loadShareLink(Map<String, Object> map);

        Observable<RtmpVideoEntity> GetRTMP(Map<String, Object> map);

        Observable<BaseData> modifyProtect(Map<String, Object> map);

        Observable<AlarmEntity> reliveAlarm(Map<String, Object> map);

        /**
         * Returns only a flag, with no location data.
         */
        Observable<Boolean> refreshLocation(Map<String, Object> map);

        Observable<GetVideoCircuitEntity> GetVideoCircuit(Map<String, Object> map);
    }

    interface View extends IView {

        void NoData();

        RxPermissions getRxPermissions();

        void QueryTrackData(List<DeviceEntity> deviceList);

        /**
         * Called when the location permission requested through getRxPermissions is not granted.
         */
        void requestLocationPermissionFail();

        void showDeviceCount(DeviceCountEntity countEntity);

        void addMarks(List<DeviceEntity> deviceList);

        /**
         * Paired with showRefresh to toggle the refresh indicator.
         */
        void hideRefresh();

        void showRefresh();

        void GetRTMP(RtmpVideoEntity rtmpVideoEntity);

        void modifyProtect();

        /**
         * reliveSuc and reliveFail report the two outcomes of reliveAlarm.
         */
        void reliveSuc();

        void reliveFail();

        void moveMapForLocation();

        void onError();

        void emptyVehicleInfo();

        Context getContext();

        void GetVideoCircuit(GetVideoCircuitEntity getVideoCircuitEntity);

        ViewPager getViewPager();

    }
}
