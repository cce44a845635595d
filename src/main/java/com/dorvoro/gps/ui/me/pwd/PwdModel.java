/*
 * Forwards the password-change map to ApiHelper's API and returns its reply as an Observable.
 */
package com.dorvoro.gps.ui.me.pwd;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Changes the password (WxSaveUserInfo).
 */
public class PwdModel extends BaseModel implements PwdContract.Model {

    @Override
    public Observable<BaseData> updatePwd(Map<String, Object> map) {
        // The map is passed as is, without ApiHelper.jsonBody.
        return ApiHelper.getVdfApi().updatePwd(map);
    }

}
