/*
 * Contract between the search screen and its presenter. Model returns results for a parameter map
 * as an Observable. View supplies the query text and the callbacks that show results, the empty
 * state, history or a login-key error.
 */
package com.dorvoro.gps.ui.search;

import android.content.Context;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.SearchEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchContract {
    interface Model extends IModel {
        Observable<List<SearchEntity>> searchUser(Map<String, Object> params);
    }

    interface View extends IView {

        Context getContext();

        String getSearchKey();

        void notifyDatas(List<SearchEntity> list);

        void showEmpty();

        void notifyHistory(List<String> list);

        void onError();
    }
}
