/*
 * Passes the main screen's two requests to ApiHelper's API and returns their Observables
 * unchanged.
 */
package com.dorvoro.gps.ui.main;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Registers the push id and fetches the version file.
 */
public class MainModel extends BaseModel implements MainContract.Model {

    @Override
    public Observable<BaseData> setPushId(Map<String, Object> map) {
        // The map goes as is, not through ApiHelper.jsonBody.
        return ApiHelper.getVdfApi().setPushId(map);
    }

    @Override
    public Observable<ResponseBody> checkVersion(String url) {
        // The version file is fetched from the full url given and returned as a raw ResponseBody
        // for the caller to parse.
        return ApiHelper.getVdfApi().checkVersion(url);
    }

}
