/*
 * Declares the view callback that receives a RealVideoEntity, and the model method that returns
 * that entity as an Observable built from a parameter map.
 */
package com.dorvoro.gps.ui.monitor.rtmp;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.RealVideoEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface HistoryVideoContract {
    interface View extends IView {
        void HistoryVideoEntity(RealVideoEntity listImg);
    }

    interface Model extends IModel {

        Observable<RealVideoEntity> OpenRealTimeVideo(Map<String, Object> map);
    }
}
