/*
 * Declares the view callbacks the presenter uses (tab resources, permissions, context) and the
 * model's two network calls: sending the push registration id and fetching the update descriptor.
 */
package com.dorvoro.gps.ui.main;

import android.app.Activity;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface MainContract {

    interface View extends IView {

        int[] getTabSelectIcon();

        int[] getTabUnSelectIcon();

        String[] getTabTitle();

        RxPermissions getRxPermissions();

        Activity getContext();

        void requestLocationPermissionFail();

        void onRequestPermissionSuc();

        void onRequestPermissionFailWitheAskNeverAgin();
    }

    interface Model extends IModel {
        /**
         * The map carries a loginKey and a registration_id; an empty id is sent on logout.
         */
        Observable<BaseData> setPushId(Map<String, Object> map);

        Observable<ResponseBody> checkVersion(String url);

    }

}
