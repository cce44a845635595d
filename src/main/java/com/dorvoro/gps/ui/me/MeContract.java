/*
 * Defines the model and view sides of the Me screen: the model returns Observables for share data
 * and a mobile check, and the view receives their results.
 */
package com.dorvoro.gps.ui.me;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.ShareEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface MeContract {

    interface Model extends IModel {

        Observable<ShareEntity> loadShareCount();

        Observable<BaseData> CheckUserMobile(Map<String, Object> map);

    }

    interface View extends IView {
        void notifyShareCount(int count,String link);

        void emptyShare();

        void CheckUserMobile(BaseData baseData);
    }
}
