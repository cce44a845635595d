/*
 * Three methods send the parameter map as a JSON body, while uploadPhoto posts a file as a
 * multipart part to a URL the caller gives. Each returns the API observable without subscribing,
 * so the caller picks threads and reads the result.
 */
package com.dorvoro.gps.ui.details.device;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.DeviceDetailEntity;
import com.dorvoro.gps.entity.GetVideoCircuitEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Loads and saves one object's details, its video channels and its photo.
 */
public class DeviceDetailModel extends BaseModel implements DeviceDetailContract.Model {

    @Override
    public Observable<DeviceDetailEntity> queryDeviceDetail(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadDeviceDetail(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<BaseData> modifyDevice(Map<String, Object> map) {
        return ApiHelper.getVdfApi().modifyDevice(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<GetVideoCircuitEntity> ModObjectVideoCircuit(Map<String, Object> map) {
        return ApiHelper.getVdfApi().ModObjectVideoCircuit(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<ResponseBody> uploadPhoto(String url, File file) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        return ApiHelper.getVdfApi().uploadPhoto(url, part);
    }

}
