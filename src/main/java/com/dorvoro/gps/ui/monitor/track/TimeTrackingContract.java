/*
 * Declares the screen's two server calls: the model turns a parameter map into a stream of either
 * the latest fix or the tracking on/off reply, and the view receives each reply through a matching
 * method.
 */
package com.dorvoro.gps.ui.monitor.track;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.TimeTrackingEntity;
import com.dorvoro.gps.entity.TimeTrackingInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface TimeTrackingContract {

    interface Model extends IModel {
        Observable<TimeTrackingInfoEntity> GetActiveTrack(Map<String,Object> map);
        Observable<TimeTrackingEntity> TurnTraceMessage(Map<String,Object> map);
    }


    interface View extends IView {
        void success(TimeTrackingEntity data);
        void GetActiveTrack(TimeTrackingInfoEntity data);

    }
}
