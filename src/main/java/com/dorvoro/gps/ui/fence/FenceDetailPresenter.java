/*
 * Turns a FenceEntity into a request map, sends it through FenceDetailModel, and reports either a
 * successful save or a login-key failure to the view.
 */
package com.dorvoro.gps.ui.fence;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.FenceEntity;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class FenceDetailPresenter extends BasePresenter<FenceDetailContract.Model , FenceDetailContract.View> {

    public FenceDetailPresenter(FenceDetailContract.View view) {
        super(new FenceDetailModel() , view);
    }

    public void saveFence(FenceEntity fenceEntity){

        // Only the login key, ObjectID, Region and Setting are sent. Region and Setting travel as
        // whole objects, carrying the name, centre, radius and type the activity wrote into them.
        Map<String,Object> parms = new HashMap<>();
        parms.put("loginKey" , UserHelper.getUserEntity().LoginKey);
        parms.put("ObjectID" , fenceEntity.ObjectID);
        parms.put("Region" , fenceEntity.getRegion());
        parms.put("Setting" , fenceEntity.getSetting());

        mModel.saveFence(parms)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<FenceEntity>() {
                    @Override
                    public void onNext(FenceEntity fenceEntity) {
                        mView.saveFenceSuc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors whose message contains "Loginkey invalid." reach the view.
                        // Any other failure calls no view method here, so the screen stays open.
                        if(!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")){
                            mView.onError();
                        }
                    }
                });
    }
}
