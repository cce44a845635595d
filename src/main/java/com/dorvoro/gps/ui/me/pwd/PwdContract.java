/*
 * Declares the password-change screen's contract. The model turns a parameter map into an
 * Observable of BaseData, and the view receives a success, a failure message or a session-error
 * callback.
 */
package com.dorvoro.gps.ui.me.pwd;

import android.content.Context;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

public interface PwdContract {
    interface View extends IView {

        Context getContext();

        void updatePwdSuc();

        void updatePwdFail(String msg);

        void onError();
    }

    interface Model extends IModel {
        Observable<BaseData> updatePwd(Map<String, Object> params);
    }
}
