/*
 * Declares the model requests and view callbacks for setting a new password. The model returns one
 * BaseData observable per request, and the presenter maps each reply to the success, failure or
 * session-lost callback.
 */
package com.dorvoro.gps.ui.pwd;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.BaseData;

import io.reactivex.Observable;

import java.util.Map;

public interface InputPwdContract {

    interface Model extends IModel {

        Observable<BaseData> changPwd(Map<String, Object> map);

        Observable<BaseData> setPushId(Map<String, Object> map);


        /**
         * 修改密码
         */
        Observable<BaseData> ResetUserPassWord(Map<String, Object> map);

    }

    interface View extends IView {

        void changPwdSuc();

        void changPwdFail(String error);

        void onError();

    }

}
