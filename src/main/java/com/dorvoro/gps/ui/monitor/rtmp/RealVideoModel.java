/*
 * Wraps the live-video parameter map with ApiHelper.jsonBody, passes it to OpenRealTimeVideo on
 * ApiHelper.getVdfApi, and returns that Observable of RealVideoEntity for the caller to subscribe
 * to.
 */
package com.dorvoro.gps.ui.monitor.rtmp;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.RealVideoEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Opens a live video stream (OpenRealTimeVideo).
 */
public class RealVideoModel extends BaseModel implements RealVideoContract.Model {

    @Override
    public Observable<RealVideoEntity> OpenRealTimeVideo(Map<String, Object> map) {
        return ApiHelper.getVdfApi().OpenRealTimeVideo(ApiHelper.jsonBody(map));
    }

}
