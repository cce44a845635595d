/*
 * Builds the account list request and the single-account delete request from state held by the
 * view, and sends both through the model. queryAccounts fills a paged query for the holder the
 * view names, filtering by user name against the view's search key, and hands the model's stream
 * to the base class's list loading. deleteAccount sends one ID, then either updates a single row
 * or reloads the whole list, depending on whether the search key changed while the request was
 * running.
 */
package com.dorvoro.gps.ui.details.account;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BaseListPresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.AccountEntity;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.Filter;
import com.dorvoro.gps.util.LanguageUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountPresenter extends BaseListPresenter<AccountEntity, AccountContract.Model, AccountContract.View> {

    public AccountPresenter(AccountContract.View view) {
        super(new AccountModel(), view);
    }

    public void queryAccounts(boolean isDoDelete) {
        Map<String, Object> map = new HashMap<>();
        map.put("language", LanguageUtil.getLanguage());
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);

        // Paging comes from the view on each call, so the view decides which page is loaded next.
        map.put("pageIndex", mView.getPageNum() );
        map.put("pageSize", mView.getPageSize());

        map.put("HoldID", mView.getHoldId());
        map.put("sortKey", "");
        map.put("sortDirect", "");
        map.put("hasChild", true);


        // One filter matches UserName against the current search key, so a new search is simply
        // another call.
        Filter filter = new Filter();
        filter.PropertyName = "UserName";
        filter.Value = mView.getSearchKey();
        filter.Operation = 5;
        List<Filter> filters = new ArrayList<>();
        filters.add(filter);
        map.put("filters", filters);

        // The model only builds the request, and isDoDelete is passed to loadDataList unchanged.
        loadDataList(mModel.queryAccounts(map), isDoDelete);
    }

    public void deleteAccount(int id,int position ) {
        Map<String, Object> map = new HashMap<>();
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        map.put("UserIDs", ids);
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);

        // The search key is captured before the request is sent, so the reply can tell whether the
        // list on screen is still the one the position refers to.
        final String searchKey = mView.getSearchKey();
        mModel.deleteAccount(map).compose(RxUtils.applySchedulers(mView)).subscribe(new CommonObserver<BaseData>() {
            @Override
            public void onNext(BaseData baseData) {
                // The view gets the adapter position, not the ID, so position must be the row of
                // the deleted account; if the search changed meanwhile, the list is reloaded instead.
                if (TextUtils.equals(searchKey, mView.getSearchKey())) {
                    mView.notifyAdapterPosition(position);
                } else {
                    mView.getRefreshLayout().autoRefresh();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Only a "Loginkey invalid." message reaches the view; this override does nothing
                // else with other errors.
                if (!TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains("Loginkey invalid.")) {
                    mView.onError();
                }
            }
        });
    }
}
