/*
 * Forwards both live-tracking calls to ApiHelper.getVdfApi with the map wrapped by
 * ApiHelper.jsonBody. GetActiveTrack returns a TimeTrackingInfoEntity and TurnTraceMessage returns
 * a TimeTrackingEntity, each as an Observable for the caller.
 */
package com.dorvoro.gps.ui.monitor.track;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.TimeTrackingEntity;
import com.dorvoro.gps.entity.TimeTrackingInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Switches live tracking and reads the tracked position.
 */
public class TimeTrackingModel extends BaseModel implements TimeTrackingContract.Model {

    @Override
    public Observable<TimeTrackingInfoEntity> GetActiveTrack(Map<String, Object> map) {
        return ApiHelper.getVdfApi().GetActiveTrack(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<TimeTrackingEntity> TurnTraceMessage(Map<String, Object> map) {
        return ApiHelper.getVdfApi().TurnTraceMessage(ApiHelper.jsonBody(map));
    }

}
