/*
 * Forwards the SMS code calls to ApiHelper.getVdfApi. sendVCode passes its map as it is, while
 * checkVCode wraps it with ApiHelper.jsonBody first; both return a BaseData Observable.
 */
package com.dorvoro.gps.ui.pwd;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Sends and checks the SMS code.
 */
public class SendVCodeModel extends BaseModel implements SendVCodeContract.Model {

    @Override
    public Observable<BaseData> sendVCode(Map<String, Object> map) {
        return ApiHelper.getVdfApi().sendVCode(map);
    }

    @Override
    public Observable<BaseData> checkVCode(Map<String, Object> map) {
        return ApiHelper.getVdfApi().checkVCode(ApiHelper.jsonBody(map));
    }

}
