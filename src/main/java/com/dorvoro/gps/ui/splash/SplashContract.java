/*
 * Defines the two sides the splash presenter works through: a model that fetches user info from a
 * parameter map as an Observable, and a view that supplies a context and permission helper and
 * carries out each navigation, settings or exit outcome.
 */
package com.dorvoro.gps.ui.splash;

import android.content.Context;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.entity.UserEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface SplashContract {

    interface Model extends IModel {
        Observable<UserEntity> loadUserInfo(Map<String, Object> params);
    }

    interface View extends IView {

        Context getContext();

        RxPermissions getRxPermissions();

        void onRequestPermissionFailWitheAskNeverAgin();

        void appFinish();

        void appSet();

        void requestLocationPermissionFail();

        void toLoginActivity();

        void toMainActivity();
    }
}
