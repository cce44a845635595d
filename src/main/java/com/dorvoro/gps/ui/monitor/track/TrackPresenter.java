/*
 * Fetches a device's track for a time range and hands it to the view, optionally after snapping
 * the points through the AMap trace correction client. getTrackDatas builds the request map from
 * the logged-in user's key and the current device. On a non-empty response it either passes the
 * raw details on with type 2 or calls setupRecord. setupRecord turns each detail into a
 * TraceLocation. It reports type 1 with the corrected line when the query finishes, or type 0 when
 * the client cannot be built or the query fails.
 */
package com.dorvoro.gps.ui.monitor.track;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.dorvoro.gps.app.App;
import com.dorvoro.gps.entity.TrackEntity;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.LanguageUtil;
import com.dorvoro.gps.util.ObjectUtils;
import com.dorvoro.gps.util.TimeUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackPresenter extends BasePresenter<TrackContract.Model, TrackContract.View> {

  public TrackPresenter(TrackContract.View aView) {
    super(new TrackModel(), aView);
  }

  public void getTrackDatas(String startTime, String endTime, int maxSpeed, int interval, final boolean smooth) {
    // With no current device, no request is made and the view gets neither callback.
    if (DeviceUtil.getCurrentDevice() == null) return;
    Map<String, Object> map = new HashMap<>();
    map.put("LoginKey", UserHelper.getUserEntity().LoginKey);
    map.put("ObjectID", DeviceUtil.getCurrentDevice().id);
    map.put("StartTime", startTime);
    map.put("EndTime", endTime);
    map.put("Speed", maxSpeed);
    // The interval argument is sent under the IsRefer key.
    map.put("IsRefer", interval);
    map.put("language", LanguageUtil.getLanguage());
    mModel.loadTrackDatas(map)
            .compose(RxUtils.applySchedulers(mView))
            .subscribe(new CommonObserver<TrackEntity>() {
              @Override
              public void onNext(TrackEntity value) {
                // A null body, or a List that ObjectUtils does not report as non-empty, goes to
                // loadTrackEmpty instead.
                if (value == null || !ObjectUtils.isNotEmpty(value.List)) {
                  mView.loadTrackEmpty();
                } else {
                  if (smooth) {
                    setupRecord(value.List);
                  } else {
                    // Unsmoothed tracks pass null for the point list, so with type 2 the view must
                    // work from the details alone.
                    mView.loadTrackSuc(null, value.List, 2);
                  }
                }
              }
            });
  }

  // 轨迹点 数据矫正
  private void setupRecord(final List<TrackEntity.Detail> originalList) {
    LBSTraceClient client = null;
    try {
      client = new LBSTraceClient(App.getInstance());
    } catch (Exception e) {
      e.printStackTrace();
      // If the trace client cannot be created, the view gets null points with type 0, unlike the
      // failed-query path, which sends the raw coordinates.
      mView.loadTrackSuc(null, originalList, 0);
      return;
    }
    final List<TraceLocation> traceList = new ArrayList<>();
    for (int i = 0; i < originalList.size(); i++) {
      TraceLocation location = new TraceLocation();
      TrackEntity.Detail detail = originalList.get(i);
      location.setBearing(Float.valueOf(detail.Direct));
      location.setLatitude(Double.valueOf(detail.rLat));
      location.setLongitude(Double.valueOf(detail.rLon));
      location.setSpeed(Float.parseFloat(detail.Speed));
      // GPSTime must match the yyyy/MM/dd HH:mm:ss pattern handed to TimeUtil.
      location.setTime(TimeUtil.string2Millis(detail.GPSTime, "yyyy/MM/dd HH:mm:ss"));
      traceList.add(location);
    }
    client.queryProcessedTrace(1, traceList, 1, new TraceListener() {
      @Override
      public void onRequestFailed(int lineID, String errInfo) {
        // On failure the uncorrected coordinates are rebuilt from traceList in their original
        // order and reported with type 0.
        List<LatLng> gpsList = new ArrayList<>();
        for (int i = 0; i < traceList.size(); i ++) {
          gpsList.add(new LatLng(traceList.get(i).getLatitude(), traceList.get(i).getLongitude()));
        }
        mView.loadTrackSuc(gpsList, originalList, 0);
      }

      @Override
      public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

      }

      @Override
      public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waitingtime) {
        // Type 1 marks the corrected line; the original details are still passed alongside it.
        mView.loadTrackSuc(linepoints, originalList, 1);
      }
    });
  }
}
