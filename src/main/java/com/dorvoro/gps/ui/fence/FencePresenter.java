/*
 * Loads the paged fence list for the currently selected device and deletes fences by id; both
 * requests carry the user's login key. List loading is passed to BaseListPresenter's loadDataList
 * with the isLoadMore flag. Delete results go back to the view together with the row position.
 */
package com.dorvoro.gps.ui.fence;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BaseListPresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.FenceEntity;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.LanguageUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class FencePresenter extends BaseListPresenter<FenceEntity, FenceContract.Model, FenceContract.View>{

    public FencePresenter(FenceContract.View view) {
        super(new FenceModel(), view);
    }

    public void loadGenFenceList(boolean isLoadMore){
        Map<String, Object> parms = new HashMap<>();
        parms.put("loginKey" , UserHelper.getUserEntity().LoginKey);
        // Page number and size come from the view. containChild is true, and the list is limited
        // to the current device's id, which is read without a null check.
        parms.put("pageIndex" , mView.getPageNum());
        parms.put("pageSize" , mView.getPageSize());
        parms.put("containChild" , true);
        parms.put("language", LanguageUtil.getLanguage());
        parms.put("ObjectID" , DeviceUtil.getCurrentDevice().id);

        loadDataList(mModel.loadFenceList(parms), isLoadMore);
    }

    public void delFence(int fenceId, final int position){
        Map<String, Object> parms = new HashMap<>();
        parms.put("loginKey" , UserHelper.getUserEntity().LoginKey);
        // The API takes an array of ids; here it always holds exactly one.
        parms.put("idArray" , new Integer[]{fenceId});

        mModel.deleteFence(parms)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData baseData) {
                        // position is the row index captured when the delete was requested, and it
                        // is handed back unchanged.
                        mView.delSuc(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in FenceDetailPresenter, only a "Loginkey invalid." message is passed
                        // on to the view.
                        if(!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")){
                            mView.onError();
                        }
                    }
                });
    }
}
