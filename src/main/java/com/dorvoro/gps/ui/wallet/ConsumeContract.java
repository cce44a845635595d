/*
 * Declares the consume screen's contract. View adds a login-error callback and a wallet callback
 * to the paged list view, and Model returns the records and the wallet as Observables built from
 * parameter maps.
 */
package com.dorvoro.gps.ui.wallet;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.BaseListView;
import com.dorvoro.gps.entity.ConsumeEntity;
import com.dorvoro.gps.entity.WalletEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ConsumeContract {

    interface View extends BaseListView<ConsumeEntity>{

        void onError();

        void notifyWallet(WalletEntity walletEntity);
    }

    interface Model extends IModel {

        Observable<List<ConsumeEntity>> loadConsumes(Map<String, Object> params);

        Observable<WalletEntity> loadWallet(Map<String, Object> params);
    }
}
