/*
 * Both methods wrap the parameter map as a JSON body and return the API observable without
 * subscribing. loadDetail also forwards a path, so one method serves every detail list.
 */
package com.dorvoro.gps.ui.home;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.HomeDetailEntity;
import com.dorvoro.gps.entity.HomeEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Loads the home figures (WxHomeData) and a detail list from the given path.
 */
public class HomeModel extends BaseModel implements HomeContract.Model {

    @Override
    public Observable<HomeEntity> loadHomeData(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadHomeData(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<HomeDetailEntity> loadDetail(String url, Map<String, Object> map) {
        // The url is passed through unchanged; the caller picks which detail list to fetch.
        return ApiHelper.getVdfApi().loadHomeDetail(url, ApiHelper.jsonBody(map));
    }

}
