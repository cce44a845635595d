/*
 * Runs searches through SearchModel and keeps the recent-pick history in shared preferences under
 * "node_search" as one comma-separated string. searchUsers reads the query from the view, applies
 * the default schedulers and routes the outcome to notifyDatas, showEmpty or onError.
 * mSearchResults is the in-memory history used by queryLocalHistory, modifyHistory and
 * clearHistory. It stays null until one of the first two creates it.
 */
package com.dorvoro.gps.ui.search;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.SPUtil;
import com.dorvoro.gps.entity.SearchEntity;
import com.dorvoro.gps.util.ObjectUtils;
import com.dorvoro.gps.util.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {

    private ArrayList<String> mSearchResults;

    public SearchPresenter(SearchContract.View rootView) {
        super(new SearchModel(), rootView);
    }

    public void searchUsers() {
        Map<String, Object> paramMap = new HashMap<>();
        // The request carries the current user's login key, the query text, a size of 20 and a
        // mode of 2.
        paramMap.put("downloadMd5", UserHelper.getUserEntity().LoginKey);
        paramMap.put("key", mView.getSearchKey());
        paramMap.put("size", 20);
        paramMap.put("mode", 2);
        mModel.searchUser(paramMap)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<List<SearchEntity>>() {
                    @Override
                    public void onNext(List<SearchEntity> value) {
                        // A null or empty list counts as no results.
                        if (ObjectUtils.isNotEmpty(value)) {
                            mView.notifyDatas(value);
                        } else {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an invalid login key reaches the view's onError; any other error shows the empty view.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        } else {
                            mView.showEmpty();
                        }
                    }
                });
    }

    public void queryLocalHistory() {
        String nodeSearch = SPUtil.getStringSF(mView.getContext(), "node_search");
        if (!TextUtils.isEmpty(nodeSearch)) {
            // Text written by modifyHistory ends with a comma, and String.split drops the trailing
            // empty piece, so "b,a,c," reads back as three entries.
            String[] search = nodeSearch.split(",");
            mSearchResults = new ArrayList<>();
            Collections.addAll(mSearchResults, search);
            mView.notifyHistory(mSearchResults);
        }
    }

    public void clearHistory() {
        if (mSearchResults != null) {
            mSearchResults.clear();
        }
        SPUtil.removeSF(mView.getContext(), "node_search");
    }

    public void modifyHistory(SearchEntity entity) {
        // An empty list, as left by clearHistory, is replaced here just like a null one.
        if (ObjectUtils.isEmpty(mSearchResults)) {
            mSearchResults = new ArrayList<>();
        }
        if (null != entity) {
            // A repeated value moves to the front. With [a, b, c] and a pick of b, b is removed
            // and reinserted, giving [b, a, c].
            if (mSearchResults.contains(entity.value)) {
                mSearchResults.remove(entity.value);
            }
            mSearchResults.add(0, entity.value);
        }
        // Only the 10 most recent entries are stored, comma-separated
        StringBuilder sb = new StringBuilder();
        // Entries past the tenth stay in memory but are not written. With 12 entries, only the
        // first 10 are saved, each followed by a comma.
        for (int i = 0; i < mSearchResults.size(); i++) {
            if (i < 10) {
                sb.append(mSearchResults.get(i)).append(",");
            }
        }
        // Overwrites the previous value. When entity is null, this just saves the current list
        // again.
        SPUtil.setStringSF(mView.getContext(), "node_search", sb.toString());
    }
}
