/*
 * Each call passes its parameter map unchanged to the API helper's interface and returns that
 * Observable as it is. Threading, mapping and result checks are left to the caller.
 */
package com.dorvoro.gps.ui.alarm;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.AlarmEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Lists and relieves alarms (GetAlarmList, CancelAlarm).
 */
public class AlarmModel extends BaseModel implements AlarmContract.Model {

    @Override
    public Observable<AlarmEntity> loadAlarmList(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadAlarmList(map);
    }

    @Override
    public Observable<AlarmEntity> reliveAlarm(Map<String, Object> map) {
        return ApiHelper.getVdfApi().reliveAlarm(map);
    }

}
