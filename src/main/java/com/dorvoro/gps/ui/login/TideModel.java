package com.dorvoro.gps.ui.login;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.UserEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Binds a mobile number to an account and logs in (LoginByPswdAndBind).
 */
public class TideModel extends BaseModel implements TideContract.Model {

    @Override
    public Observable<UserEntity> tideMobile(Map<String, Object> map) {
        return ApiHelper.getVdfApi().tideMobile(map);
    }

}
