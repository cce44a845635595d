/*
 * Builds the stop-point request for ParkActivity from the logged-in user's key, the current
 * device's id and the app language. It sends the request through ParkModel and hands the resulting
 * list to the view. Errors are dropped unless their message contains the invalid login key text,
 * in which case the view's onError runs.
 */
package com.dorvoro.gps.ui.monitor.park;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.ParkEntity;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.LanguageUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParkPresenter extends BasePresenter<ParkContract.Model, ParkContract.View> {

    public ParkPresenter(ParkContract.View view) {
        super(new ParkModel(), view);
    }

    /**
     * Asks for the stop points of the current device (the caller checked there is one).
     */
    public void loadParkList() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        // getCurrentDevice is used without a null check, so a current device must exist before
        // this is called.
        params.put("ObjectID", DeviceUtil.getCurrentDevice().id);
        params.put("language", LanguageUtil.getLanguage());

        // onNext passes the list on unchanged; showParkList handles a null or empty list.
        mModel.loadParkList(params)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<List<ParkEntity>>() {
                    @Override
                    public void onNext(List<ParkEntity> list) {
                        mView.showParkList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an invalid login key reaches the view, as on the other screens.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }
                });
    }
}
