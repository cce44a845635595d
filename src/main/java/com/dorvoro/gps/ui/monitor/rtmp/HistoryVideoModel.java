/*
 * Implements the contract's model by turning the map into a JSON request body with
 * ApiHelper.jsonBody, passing it to the API's OpenRealTimeVideo and returning that Observable
 * unchanged.
 */
package com.dorvoro.gps.ui.monitor.rtmp;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.entity.RealVideoEntity;

import io.reactivex.Observable;

import java.util.Map;

public class HistoryVideoModel extends BaseModel implements HistoryVideoContract.Model {

    @Override
    public Observable<RealVideoEntity> OpenRealTimeVideo(Map<String, Object> map) {
        return com.dorvoro.gps.app.ApiHelper.getVdfApi().OpenRealTimeVideo(com.dorvoro.gps.app.ApiHelper.jsonBody(map));
    }

}
