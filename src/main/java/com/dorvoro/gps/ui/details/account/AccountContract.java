/*
 * Declares the two sides of the account list screen: the view supplies the search text and holder
 * id, drops a deleted row by position and reacts to errors, while the model queries and deletes
 * accounts from request maps.
 */
package com.dorvoro.gps.ui.details.account;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.BaseListView;
import com.dorvoro.gps.entity.AccountEntity;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AccountContract {

    interface View extends BaseListView<AccountEntity> {
        String getSearchKey();

        void notifyAdapterPosition(int position);

        String getHoldId();

        void onError();
    }

    interface Model extends IModel {

        Observable<List<AccountEntity>> queryAccounts(Map<String, Object> map);

        Observable<BaseData> deleteAccount(Map<String, Object> map);
    }

}
