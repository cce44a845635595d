/*
 * Contract between SettingPresenter, its model and PushSettingActivity. The model loads and saves
 * push flags as PushEntity streams built from parameter maps. The view receives the title and
 * detail flag lists, or an error.
 */
package com.dorvoro.gps.ui.push;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.PushEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SettingContract {
    interface Model extends IModel {
        Observable<PushEntity> loadPushFlag(Map<String,Object> params);
        Observable<PushEntity> savePushFlag(Map<String, Object> params);
    }

    interface View extends IView {
        void notifyPushData(List<String> mData, List<String> mDetailData);
        void onError();
    }
}
