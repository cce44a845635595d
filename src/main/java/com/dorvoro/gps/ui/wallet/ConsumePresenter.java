/*
 * Builds request parameter maps for the consume screen and passes on the model's Observables.
 * loadConsumes gives its list stream to the base class's loadDataList together with the refresh
 * flag. loadWallet subscribes itself on the default schedulers bound to the view and forwards the
 * wallet to notifyWallet. Both methods read the login key and object ID from UserHelper's current
 * user.
 */
package com.dorvoro.gps.ui.wallet;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BaseListPresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.ConsumeEntity;
import com.dorvoro.gps.entity.WalletEntity;
import com.dorvoro.gps.util.UserHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumePresenter extends BaseListPresenter<ConsumeEntity, ConsumeContract.Model, ConsumeContract.View> {


    public ConsumePresenter(ConsumeContract.View view) {
        super(new ConsumeModel(), view);
    }

    public void loadConsumes(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        // The page index and page size come back from the view, so the paging state lives on the
        // list view side.
        params.put("pageIndex", mView.getPageNum());
        params.put("pageSize", mView.getPageSize());
        // The sort key, sort direction and filters are always sent as empty values and hasChild as
        // false; nothing here changes them.
        params.put("sortKey", "");
        params.put("sortDirect", "");
        params.put("filters", new ArrayList<>());
        params.put("HoldID", UserHelper.getUserEntity().ObjectID);
        params.put("hasChild", false);
        Observable<List<ConsumeEntity>> observable = mModel.loadConsumes(params);
        loadDataList(observable, isRefresh);

    }

    public void loadWallet() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("HoldID", UserHelper.getUserEntity().ObjectID);
        Observable<WalletEntity> observable = mModel.loadWallet(params);
        observable.compose(RxUtils.applyDefaultSchedulers(mView)).subscribe(new CommonObserver<WalletEntity>(){
            @Override
            public void onNext(WalletEntity walletEntity) {
                mView.notifyWallet(walletEntity);
            }

            @Override
            public void onError(Throwable e) {
                // Only an error whose message contains "Loginkey invalid." reaches the view. Other
                // failures, and null or empty messages, stop here.
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                    mView.onError();
                }
            }
        });
      }
}
