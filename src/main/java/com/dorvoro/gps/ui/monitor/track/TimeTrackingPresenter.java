/*
 * Turns the activity's requests into model calls. Each method builds a map with the logged-in
 * user's login key and the current device's id. It then runs the model's stream through RxUtils
 * schedulers tied to the view and passes each emitted entity back to the view.
 */
package com.dorvoro.gps.ui.monitor.track;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.TimeTrackingEntity;
import com.dorvoro.gps.entity.TimeTrackingInfoEntity;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class TimeTrackingPresenter extends BasePresenter<TimeTrackingContract.Model, TimeTrackingContract.View> {


    public TimeTrackingPresenter(TimeTrackingContract.View view) {
        super(new TimeTrackingModel(), view);
    }


    /**
     * traceInterval and traceTime go to the server as given; the activity sends its parsed
     * interval and duration texts, or 0 and 0 when turning off, and the reply reaches the view's
     * success.
     */
    public void TurnTraceMessage(boolean isTurn,int traceInterval,int traceTime) {
        Map<String,Object> map=new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        map.put("objectID",DeviceUtil.getCurrentDevice().id);
        map.put("isTurn",isTurn);
        map.put("traceInterval",traceInterval);
        map.put("traceTime",traceTime);

        mModel.TurnTraceMessage(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<TimeTrackingEntity>() {
                    @Override
                   public void onNext(TimeTrackingEntity data) {
                        mView.success(data);
                    }
                });
    }


    /**
     * Called by the activity's poll loop; a null entity is dropped here, so the view only receives
     * non-null fixes.
     */
    public void GetActiveTrack() {
        Map<String,Object> map=new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        map.put("objectID",DeviceUtil.getCurrentDevice().id);
        mModel.GetActiveTrack(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<TimeTrackingInfoEntity>() {
                    @Override
                    public void onNext(TimeTrackingInfoEntity data) {
                        if(data!=null){
                            mView.GetActiveTrack(data);
                        }
                    }
                });
    }
}
