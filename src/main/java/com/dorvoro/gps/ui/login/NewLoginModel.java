/*
 * Forwards the login screen's three requests to ApiHelper's API. Each returns the server's answer
 * as an Observable for the presenter to subscribe to.
 */
package com.dorvoro.gps.ui.login;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.UserEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Login by password or by SMS code, and the SMS code request.
 */
public class NewLoginModel extends BaseModel implements NewLoginContract.Model {

    @Override
    public Observable<BaseData> sendVCode(Map<String, Object> map) {
        return ApiHelper.getVdfApi().sendVCode(map);
    }

    @Override
    public Observable<UserEntity> doLogin(String userName, Map<String, Object> map) {
        // Only the map is sent; userName is not passed on.
        return ApiHelper.getVdfApi().doLoginAccount(map);
    }

    @Override
    public Observable<UserEntity> codeLogin(Map<String, Object> map) {
        return ApiHelper.getVdfApi().codeLogin(map);
    }

}
