/*
 * Joins the stop-point screen to its presenter: the Model turns a parameter map into an Observable
 * list, and the View gets that list or, for an invalid login key, onError.
 */
package com.dorvoro.gps.ui.monitor.park;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.ParkEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Frequent stop points of the current device.
 */
public interface ParkContract {

    interface Model extends IModel {
        Observable<List<ParkEntity>> loadParkList(Map<String, Object> params);
    }

    interface View extends IView {
        void showParkList(List<ParkEntity> list);

        void onError();
    }
}
