/*
 * Defines the contract for the track screen. The view gets either track points with their details
 * and a result type, or an empty signal. The model loads track data as an observable from a
 * parameter map.
 */
package com.dorvoro.gps.ui.monitor.track;

import android.content.Context;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.amap.api.maps.model.LatLng;
import com.dorvoro.gps.entity.TrackEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class TrackContract {


  interface View extends IView {
    Context getContext();
    void loadTrackSuc(List<LatLng> list, List<TrackEntity.Detail> details, int type);
    void loadTrackEmpty();
  }

  interface Model extends IModel {
    Observable<TrackEntity> loadTrackDatas(Map<String, Object> param);
  }
}
