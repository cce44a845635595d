package com.dorvoro.gps.ui.details.device;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.BaseListView;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.TaskDeviceEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Contract for the device list of a node: the view supplies the search text and hold id, and the
 * model takes raw parameter maps.
 */
public interface DeviceContract {

    interface View extends BaseListView<TaskDeviceEntity> {

        String getSearchKey();

        /**
         * Removes the adapter row at this index, so the index must still match the adapter's
         * current data.
         */
        void notifyAdapterPosition(int position);

        String getHoldId();
    }

    interface Model extends IModel {

        Observable<List<TaskDeviceEntity>> queryDevices(Map<String, Object> map);

        Observable<BaseData> deleteDevice(Map<String, Object> map);
    }
}
