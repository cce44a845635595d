/*
 * Declares the fence screen's contract: the model loads the fence list and deletes fences from
 * parameter maps as RxJava observables, and the view adds error and delete-success callbacks to a
 * list view.
 */
package com.dorvoro.gps.ui.fence;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.BaseListView;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.FenceEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface FenceContract {
    interface Model extends IModel {
        Observable<List<FenceEntity>> loadFenceList(Map<String, Object> maps);

        /**
         * 删除电子围栏
         */
        Observable<BaseData> deleteFence(Map<String, Object> maps);

    }

    interface View extends BaseListView<FenceEntity> {
        void onError();

        void delSuc(int delItem);
    }
}
