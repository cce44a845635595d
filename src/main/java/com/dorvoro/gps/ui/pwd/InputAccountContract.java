/*
 * Contract for the phone-number step. The model checks a number against the user's account or
 * against registrations, and each check returns a BaseData stream. The view receives each result,
 * an error message, or a message-free error.
 */
package com.dorvoro.gps.ui.pwd;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

public interface InputAccountContract {

    interface Model extends IModel {
        Observable<BaseData> CheckUserMobile(Map<String,Object> params);
        Observable<BaseData> IsRegMobile(Map<String,Object> params);
    }

    interface View extends IView {
        void CheckUserMobile(BaseData baseData);
        void IsRegMobile(BaseData baseData);

        void onError(String userAccount);
        void onError();
    }

}
