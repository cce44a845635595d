/*
 * Declares both sides of the live video screen: the view takes the stream result or a login
 * failure, and the model opens streams from a parameter map.
 */
package com.dorvoro.gps.ui.monitor.rtmp;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.RealVideoEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * des:实时视频
 */
public interface RealVideoContract {
    interface View extends IView{
        void RealVideoEntity(RealVideoEntity data);
        void onError();
    }
    interface Model extends IModel{
        Observable<RealVideoEntity> OpenRealTimeVideo(Map<String, Object> params);
    }
}
