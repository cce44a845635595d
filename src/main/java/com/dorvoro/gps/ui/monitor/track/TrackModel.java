/*
 * Passes the track query map to ApiHelper.getVdfApi().loadTrack as it is, with no jsonBody
 * wrapping, and returns the Observable of TrackEntity.
 */
package com.dorvoro.gps.ui.monitor.track;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.TrackEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Loads the track of a time span (GetTrackData2).
 */
public class TrackModel extends BaseModel implements TrackContract.Model {

    @Override
    public Observable<TrackEntity> loadTrackDatas(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadTrack(map);
    }

}
