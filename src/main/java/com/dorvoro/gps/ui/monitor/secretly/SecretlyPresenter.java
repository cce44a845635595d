package com.dorvoro.gps.ui.monitor.secretly;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BaseListPresenter;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.app.App;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.SecretlyEntity;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Covert inspection records of the current device: the paged list for
 * {@link SecretlyContract.View}, and adding a record for {@link SecretlyContract.AddView}. A
 * presenter made for one of the two views only serves that view's calls.
 */
public class SecretlyPresenter extends BaseListPresenter<SecretlyEntity, SecretlyContract.Model, SecretlyContract.View> {

    private SecretlyContract.AddView mAddView;

    /**
     * For the record list; only {@link #loadList} may be called.
     */
    public SecretlyPresenter(SecretlyContract.View view) {
        super(new SecretlyModel(), view);
    }

    /**
     * For the add screen; only {@link #addsecretlydetail} may be called.
     */
    public SecretlyPresenter(SecretlyContract.AddView view) {
        super(new SecretlyModel(), null);
        this.mAddView = view;
    }

    /**
     * Builds one page request from the view's paging. isRefresh is passed unchanged to
     * loadDataList.
     */
    public void loadList(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("pageIndex", mView.getPageNum());
        params.put("pageSize", mView.getPageSize());
        // Needs a current device, because its id selects whose records are listed.
        params.put("ObjectID", DeviceUtil.getCurrentDevice().id);

        loadDataList(mModel.querySecretlyList(params), isRefresh);
    }

    /**
     * Adds a record for the current device. The record is sent whole as "newItem".
     */
    public void addsecretlydetail(SecretlyEntity entity) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("ObjectID", DeviceUtil.getCurrentDevice().id);
        params.put("newItem", entity);
        mModel.addsecretlydetail(params)
                .compose(RxUtils.applySchedulers(mAddView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData baseData) {
                        mAddView.addSuc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An invalid login key reaches the view; other errors show their message.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mAddView.onError();
                        } else {
                            Toasty.normal(App.getInstance(), String.valueOf(e.getMessage())).show();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mAddView = null;
    }
}
