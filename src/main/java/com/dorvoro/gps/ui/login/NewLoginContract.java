/*
 * Defines the login screen's MVP contract. The View exposes context, permission results and
 * navigation callbacks that NewLoginPresenter calls. The Model returns Rx Observables for sending
 * a verification code, for password login and for code login.
 */
package com.dorvoro.gps.ui.login;

import android.content.Context;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.UserEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface NewLoginContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示吐司等方法
    public interface View extends IView {

        Context getContext();

        /**
         * Supplies the RxPermissions instance the presenter passes to PermissionUtil when
         * requesting the storage and location permissions.
         */
        RxPermissions getRxPermissions();


        /**
         * Called by the presenter with the mobile number when code login returns status "40020".
         */
        void showTiedDialog(String mobile);

        void toMainActivity();


        void requestLocationPermissionFail();

        void onRequestPermissionFailWitheAskNeverAgin();

        void onRequestPermissionSuc();

        void appFinish();

        void appSet();
    }

    //Model层定义接口,外部只需关心Model返回的数据
    public interface Model extends IModel {

        /**
         * 获取验证码
         */
        Observable<BaseData> sendVCode(Map<String, Object> map);

        /**
         * 登录
         */
        Observable<UserEntity> doLogin(String userName, Map<String, Object> map);

        /***
         * 验证码登录
         */
        Observable<UserEntity> codeLogin(Map<String, Object> map);
    }

}
