/*
 * Declares the two sides of the device detail screen. Model operations each return an Observable
 * built from a parameter map, or from an upload URL and file. View callbacks are how the presenter
 * delivers the loaded detail, the save outcome, plate text, scan or camera actions, and video
 * circuit results.
 */
package com.dorvoro.gps.ui.details.device;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.DeviceDetailEntity;
import com.dorvoro.gps.entity.GetVideoCircuitEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

import okhttp3.ResponseBody;

public interface DeviceDetailContract {

    interface Model extends IModel {

        Observable<DeviceDetailEntity> queryDeviceDetail(Map<String,Object> params);

        Observable<BaseData> modifyDevice(Map<String,Object> params);

        Observable<GetVideoCircuitEntity> ModObjectVideoCircuit(Map<String,Object> params);

        Observable<ResponseBody> uploadPhoto(String url, File file);
    }

    interface View extends IView {

        void showDetail(DeviceDetailEntity item);

        void onError();

        void modifySuc();

        void plateLicenseSuccess(String plate);

        void ocrScan();

        void qrCodeScan();

        void doCamera();

        void requestLocationPermissionFail();

        /**
         * The presenter takes this from the view to ask for the camera permission.
         */
        RxPermissions getRxPermissions();

        void GetVideoCircuit(GetVideoCircuitEntity entity);
    }
}
