/*
 * Forwards the Me screen's two requests to ApiHelper's API.
 */
package com.dorvoro.gps.ui.me;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.ShareEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Share state and the account's mobile check for the Me screen.
 */
public class MeModel extends BaseModel implements MeContract.Model {

    @Override
    public Observable<ShareEntity> loadShareCount() {
        // Calls loadShareState, with no parameters.
        return ApiHelper.getVdfApi().loadShareState();
    }

    @Override
    public Observable<BaseData> CheckUserMobile(Map<String, Object> map) {
        // The map passes through ApiHelper.jsonBody before it is sent.
        return ApiHelper.getVdfApi().CheckUserMobile(ApiHelper.jsonBody(map));
    }

}
