package com.dorvoro.gps.ui.details.user;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.BaseListView;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.TaskUserEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Contract for the customer (hold) list of a node: the view supplies the search text and hold id,
 * and the model takes raw parameter maps.
 */
public interface UserContract {

    interface View extends BaseListView<TaskUserEntity> {

        String getSearchKey();

        /**
         * Removes the adapter row at this index, so the index must still match the adapter's
         * current data.
         */
        void notifyAdapterPosition(int position);

        String getHoldId();
    }

    interface Model extends IModel {

        Observable<List<TaskUserEntity>> queryUsers(Map<String, Object> map);

        Observable<BaseData> deleteUser(Map<String, Object> map);
    }
}
