/*
 * Presenter for the Me screen that runs MeModel requests and passes the results to the view. Each
 * public method subscribes to a model Observable through an RxUtils scheduling transformer and a
 * CommonObserver. Each then calls back into MeContract.View from onNext.
 */
package com.dorvoro.gps.ui.me;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.ShareEntity;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class MePresenter extends BasePresenter<MeContract.Model, MeContract.View> {

    public MePresenter(MeContract.View view) {
        super(new MeModel(), view);
    }

    public void loadShareCount() {
        mModel.loadShareCount().compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<ShareEntity>() {
                    @Override
                    public void onNext(ShareEntity shareEntity) {
                        // A share needs both Link and Token; if either one is null or empty, the
                        // view is told there is nothing to share.
                        if (TextUtils.isEmpty(shareEntity.Link) || TextUtils.isEmpty(shareEntity.Token)) {
                            mView.emptyShare();
                        } else {
                            // The count passed is always 1 when a link exists; no count is read
                            // from the entity.
                            mView.notifyShareCount(1, shareEntity.Link);
                        }
                    }
                });
    }

    public void CheckUserMobile() {
        Map<String,Object> map = new HashMap<>();
        // Sends the stored user's LoginKey as the only request parameter, so a user entity must be
        // available when this runs.
        map.put("LoginKey",UserHelper.getUserEntity().LoginKey);
        mModel.CheckUserMobile(map).compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData baseData) {
                        mView.CheckUserMobile(baseData);
                    }
                });
    }
}
