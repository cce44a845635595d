/*
 * Drives the device detail screen by turning view requests into model calls and pushing results
 * back through the view callbacks. Loading and saving send the stored login key with each request.
 * Saving first uploads a chosen photo and uses the returned text as the photo name before the
 * modify call runs. Camera actions go through a permission request and are picked by a request
 * code. Plate recognition hands an image file to the OCR SDK and returns only the plate number.
 */
package com.dorvoro.gps.ui.details.device;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.PermissionUtil;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.toast.Toasty;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.DeviceDetailEntity;
import com.dorvoro.gps.entity.GetVideoCircuitEntity;
import com.dorvoro.gps.util.LanguageUtil;
import com.dorvoro.gps.util.UserHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDetailPresenter extends BasePresenter<DeviceDetailContract.Model, DeviceDetailContract.View> {

    public DeviceDetailPresenter(DeviceDetailContract.View view) {
        super(new DeviceDetailModel(), view);
    }

    /**
     * requestcode picks what runs once CAMERA is granted: 2011 opens the camera, 2012 the QR scan,
     * 2013 the OCR scan, and any other value does nothing. A plain denial and a never-ask-again
     * denial both call the same view method.
     */
    public void checkCameraPermission(final int requestcode){
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuc() {
                switch (requestcode) {
                    case 2011:
                        mView.doCamera();
                        break;
                    case 2012:
                        mView.qrCodeScan();
                        break;
                    case 2013:
                        mView.ocrScan();
                        break;
                }
            }

            @Override
            public void onRequestPermissionFail(List<String> permissions) {
                mView.requestLocationPermissionFail();
            }

            @Override
            public void onRequestPermissionFailWitheAskNeverAgin(List<String> permissions) {
                mView.requestLocationPermissionFail();
            }
        },mView.getRxPermissions(), Manifest.permission.CAMERA);
    }


    //查询详情
    public void queryDeviceDetail(int objectId) {
        // UserHelper.getUserEntity() must return a user here, as its LoginKey is read directly;
        // the language is read fresh on each call.
        Map<String, Object> params = new HashMap<>();
        params.put("ObjectID", objectId);
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("language" , LanguageUtil.getLanguage());
        mModel.queryDeviceDetail(params)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<DeviceDetailEntity>() {
                    @Override
                    public void onNext(DeviceDetailEntity item) {
                        mView.showDetail(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a login-key failure reaches the view; this override passes no other
                        // error on, so the screen gets no onError for it.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }
                });
    }

    //修改
    public void modifyDetail(DeviceDetailEntity.DeviceInfo deviceInfo, String photoPath,String typeID) {
        // When photoPath is empty the save runs directly; otherwise the upload runs first and the
        // save is chained after it, e.g. a response body of "a.jpg" becomes deviceInfo.PhotoName
        // before modifyDevice is called.
        Observable<BaseData> observable;
        if (!TextUtils.isEmpty(photoPath)) {
            observable = uploadProtrait(photoPath)
                    .map(new Function<ResponseBody, String>() {
                        @Override
                        public String apply(@NonNull ResponseBody responseBody) throws Exception {
                            // contentLength() can also be -1 when the length is unknown; then the
                            // body is still read in full and decoded with the platform default
                            // charset.
                            if (responseBody.contentLength() == 0) {
                                // an empty name is dropped by the filter below
                                return "";
                            }
                            return new String(responseBody.bytes());
                        }
                    })
                    .filter(new Predicate<String>() {
                        @Override
                        public boolean test(@NonNull String photoBody) throws Exception {
                            // When the name is empty, the chain completes without emitting, so
                            // modifyDevice is never called and onNext, and with it modifySuc, does
                            // not fire.
                            return !TextUtils.isEmpty(photoBody);
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<BaseData>>() {
                        @Override
                        public ObservableSource<BaseData> apply(@NonNull String photoName) throws Exception {
                            // This writes into the caller's DeviceInfo, so the caller's object
                            // keeps the new photo name even if the save then fails.
                            deviceInfo.PhotoName = photoName;

                            // Built with the same three keys as the direct branch below; the two
                            // must be kept in step when the request changes.
                            Map<String, Object> params = new HashMap<>();
                            params.put("loginKey", UserHelper.getUserEntity().LoginKey);
                            params.put("newItem", deviceInfo);
                            params.put("TypeID", typeID);
                            return mModel.modifyDevice(params);
                        }
                    });
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("loginKey", UserHelper.getUserEntity().LoginKey);
            params.put("newItem", deviceInfo);
            params.put("TypeID", typeID);
            observable = mModel.modifyDevice(params);
        }
        observable.compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData item) {
                        mView.modifySuc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }
                });
    }

    public void ModObjectVideoCircuit(String VideoCircuit, String ObjectID)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("VideoCircuit", VideoCircuit);
        params.put("ObjectID", ObjectID);

        mModel.ModObjectVideoCircuit(params).compose(RxUtils.applyDefaultSchedulers(mView)).
                subscribe(new CommonObserver<GetVideoCircuitEntity>(){

                    @Override
                    public void onNext(GetVideoCircuitEntity item) {
                        mView.GetVideoCircuit(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }

                });
    }

    //上传照片
    private Observable<ResponseBody> uploadProtrait(String path) {
        // The upload address carries the logged-in user's ObjectID and asks for an image type.
        String url = "http://photos.example/api/posts/posts.ashx?userId=" + UserHelper.getUserEntity().ObjectID + "&type=image";
        File file = new File(path);
        return mModel.uploadPhoto(url, file);
    }

    //ocr
    public void doOcr(Context context, String path) {
        OcrRequestParams detectParam = new OcrRequestParams();
        detectParam.setImageFile(new File(path));
        // showLoading is paired with hideLoading in both the result and the error callbacks, so
        // the indicator is cleared whichever way recognition ends.
        mView.showLoading();
        OCR.getInstance(context).recognizeLicensePlate(detectParam, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                mView.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.getJsonRes());
                    // Expects the JSON to hold a words_result object with a number field; a
                    // missing key throws JSONException and ends in the same failure toast as an
                    // SDK error.
                    String number = jsonObject.getJSONObject("words_result").getString("number");
                    mView.plateLicenseSuccess(number);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toasty.normal(context, "识别失败").show();
                }
            }

            @Override
            public void onError(OCRError error) {
                mView.hideLoading();
                Toasty.normal(context, "识别失败").show();
            }
        });
    }
}
