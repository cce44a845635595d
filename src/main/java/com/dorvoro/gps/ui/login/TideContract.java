package com.dorvoro.gps.ui.login;

import android.content.Context;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.UserEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract of the screen that binds a mobile number to an existing account and logs in with it.
 */
public interface TideContract {

    interface View extends IView {

        Context getContext();

        /**
         * The binding succeeded and the user is stored; opens the main screen.
         */
        void toMainActivity();
    }

    interface Model extends IModel {

        /**
         * 绑定手机. Answers like the other logins: Status "1" is success, Msg the reason otherwise.
         */
        Observable<UserEntity> tideMobile(Map<String, Object> map);
    }
}
