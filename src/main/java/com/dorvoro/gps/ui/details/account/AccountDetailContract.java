/*
 * Declares the account detail screen's view callbacks, showing a detail, reporting a saved change
 * and reporting an error, and the model calls that load and modify one account from request maps.
 */
package com.dorvoro.gps.ui.details.account;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.AccountDetailEntity;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

public interface AccountDetailContract {
    interface View extends IView {

        void showDetail(AccountDetailEntity detail);

        void modifySuc();

        void onError();
    }
    interface Model extends IModel {


        Observable<AccountDetailEntity> queryAccountDetail(Map<String, Object> map);

        Observable<BaseData> modifyAccount(Map<String, Object> map);
    }
}
