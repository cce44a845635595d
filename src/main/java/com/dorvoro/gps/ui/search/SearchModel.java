/*
 * Hands the search parameter map unchanged to ApiHelper.getVdfApi().searchUser, with no jsonBody
 * wrapping, and returns its Observable list of SearchEntity results.
 */
package com.dorvoro.gps.ui.search;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.SearchEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Searches users and objects (WxSpeical_SearchUser2).
 */
public class SearchModel extends BaseModel implements SearchContract.Model {

    @Override
    public Observable<List<SearchEntity>> searchUser(Map<String, Object> map) {
        return ApiHelper.getVdfApi().searchUser(map);
    }

}
