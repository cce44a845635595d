package com.dorvoro.gps.ui.pwd;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Sets a new password (by SMS code or by login key) and clears the push id.
 */
public class InputPwdModel extends BaseModel implements InputPwdContract.Model {

    @Override
    public Observable<BaseData> changPwd(Map<String, Object> map) {
        return ApiHelper.getVdfApi().resetPwd(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<BaseData> setPushId(Map<String, Object> map) {
        return ApiHelper.getVdfApi().setPushId(map);
    }

    @Override
    public Observable<BaseData> ResetUserPassWord(Map<String, Object> map) {
        return ApiHelper.getVdfApi().ResetUserPassWord(ApiHelper.jsonBody(map));
    }

}
