/*
 * Serves the splash screen's user-info request as an RxJava Observable and keeps no state of its
 * own.
 */
package com.dorvoro.gps.ui.splash;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.UserEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Logs in again with the saved token (LoginByToken).
 */
public class SplashModel extends BaseModel implements SplashContract.Model {

    @Override
    public Observable<UserEntity> loadUserInfo(Map<String, Object> map) {
        // The map goes to the API unchanged, not wrapped by ApiHelper.jsonBody.
        return ApiHelper.getVdfApi().loadUserInfo(map);
    }

}
