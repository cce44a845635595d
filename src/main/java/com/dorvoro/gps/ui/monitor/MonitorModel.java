/*
 * Forwards the map screen's requests to ApiHelper's API. Seven of the nine maps go through
 * ApiHelper.jsonBody, while loadDevices and reliveAlarm pass theirs as is. Each method returns the
 * call's Observable untouched, so scheduling and error handling are left to the presenter.
 */
package com.dorvoro.gps.ui.monitor;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.AlarmEntity;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.DeviceCountEntity;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.entity.GetVideoCircuitEntity;
import com.dorvoro.gps.entity.RtmpVideoEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Calls of the map screen: positions, counts, share link, video, defence, alarms, refresh.
 */
public class MonitorModel extends BaseModel implements MonitorContract.Model {

    @Override
    public Observable<List<DeviceEntity>> loadVehicleDetail(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadVehicleDetails(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<List<DeviceEntity>> loadVehicleDetail2(Map<String, Object> map) {
        // Sends the same loadVehicleDetails request as loadVehicleDetail.
        return ApiHelper.getVdfApi().loadVehicleDetails(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<DeviceCountEntity> loadDevices(Map<String, Object> map) {
        // The endpoint is loadAllDevices, and the reply is a DeviceCountEntity.
        return ApiHelper.getVdfApi().loadAllDevices(map);
    }

    @Override
    public Observable<BaseData> loadShareLink(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadShareLink(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<RtmpVideoEntity> GetRTMP(Map<String, Object> map) {
        return ApiHelper.getVdfApi().GetRTMP(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<BaseData> modifyProtect(Map<String, Object> map) {
        return ApiHelper.getVdfApi().modifyProtect(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<AlarmEntity> reliveAlarm(Map<String, Object> map) {
        // Unlike most calls here, the map is not passed through ApiHelper.jsonBody.
        return ApiHelper.getVdfApi().reliveAlarm(map);
    }

    @Override
    public Observable<Boolean> refreshLocation(Map<String, Object> map) {
        // The reply is only a Boolean.
        return ApiHelper.getVdfApi().refreshLocation(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<GetVideoCircuitEntity> GetVideoCircuit(Map<String, Object> map) {
        return ApiHelper.getVdfApi().GetVideoCircuit(ApiHelper.jsonBody(map));
    }

}
