/*
 * Declares the SMS-code step. The model sends and checks a code. The view supplies a context for
 * toasts, moves on with nextStep after a valid code, and handles a lost session with onError.
 */
package com.dorvoro.gps.ui.pwd;

import android.content.Context;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

public interface SendVCodeContract {

    interface Model extends IModel {

        Observable<BaseData> sendVCode(Map<String, Object> map);

        Observable<BaseData> checkVCode(Map<String, Object> map);
    }

    interface View extends IView {

        Context getContext();

        void nextStep();

        void onError();
    }

}
