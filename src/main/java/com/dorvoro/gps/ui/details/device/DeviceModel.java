/*
 * Both methods wrap the parameter map as a JSON body and return the API observable without
 * subscribing. DevicePresenter builds the paging, filter and ObjectIDs keys and subscribes.
 */
package com.dorvoro.gps.ui.details.device;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.TaskDeviceEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Lists and deletes devices (QueryDevice, DeleteDevice).
 */
public class DeviceModel extends BaseModel implements DeviceContract.Model {

    @Override
    public Observable<List<TaskDeviceEntity>> queryDevices(Map<String, Object> map) {
        // A page arrives as one list emission, which DevicePresenter hands on to loadDataList.
        return ApiHelper.getVdfApi().queryDevices(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<BaseData> deleteDevice(Map<String, Object> map) {
        return ApiHelper.getVdfApi().deleteDevice(ApiHelper.jsonBody(map));
    }

}
