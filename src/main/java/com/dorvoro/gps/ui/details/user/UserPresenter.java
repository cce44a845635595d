package com.dorvoro.gps.ui.details.user;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BaseListPresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.Filter;
import com.dorvoro.gps.entity.TaskUserEntity;
import com.dorvoro.gps.util.LanguageUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the paged customer list of a node and deletes single customers.
 */
public class UserPresenter extends BaseListPresenter<TaskUserEntity, UserContract.Model, UserContract.View> {

    public UserPresenter(UserContract.View view) {
        super(new UserModel(), view);
    }

    /**
     * Builds one page request from the view's paging, holder ID and search key, like the account
     * list. isRefresh is passed unchanged to loadDataList.
     */
    public void queryUsers(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("language", LanguageUtil.getLanguage());
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);

        map.put("pageIndex", mView.getPageNum());
        map.put("pageSize", mView.getPageSize());

        map.put("HoldID", mView.getHoldId());
        map.put("sortKey", "");
        map.put("sortDirect", "");
        map.put("hasChild", true);

        // A single Name filter always carries the search key, even when the key is empty.
        Filter filter = new Filter();
        filter.PropertyName = "Name";
        filter.Value = mView.getSearchKey();
        filter.Operation = 5;
        List<Filter> filters = new ArrayList<>();
        filters.add(filter);
        map.put("filters", filters);

        loadDataList(mModel.queryUsers(map), isRefresh);
    }

    /**
     * The position is only passed back to the view so it can remove that row.
     */
    public void deleteUser(int holdId, final int position) {
        Map<String, Object> map = new HashMap<>();
        // The request takes a list of hold IDs; this call always sends exactly one.
        List<Integer> ids = new ArrayList<>();
        ids.add(holdId);
        map.put("HoldIDs", ids);
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);

        final String searchKey = mView.getSearchKey();
        mModel.deleteUser(map)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData baseData) {
                        // If the search changed meanwhile, the list is reloaded instead.
                        if (TextUtils.equals(searchKey, mView.getSearchKey())) {
                            mView.notifyAdapterPosition(position);
                        } else {
                            mView.getRefreshLayout().autoRefresh();
                        }
                    }
                });
    }
}
