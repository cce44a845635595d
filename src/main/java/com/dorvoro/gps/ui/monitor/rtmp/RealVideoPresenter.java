/*
 * Builds the request that opens live streams for one device and passes the parsed result to the
 * view. It also maps numeric video status codes to text from resources, cached in a map after the
 * first call.
 */
package com.dorvoro.gps.ui.monitor.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.RealVideoEntity;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * des:实时视频
 */
public class RealVideoPresenter extends BasePresenter<RealVideoContract.Model, RealVideoContract.View> {
    /**
     * Status text cache keyed "1" to "6"; empty until getVideoState first runs.
     */
    private HashMap<String, String> hashMap=new HashMap<>();
    public RealVideoPresenter(RealVideoContract.View view) {
        super(new RealVideoModel(), view);
    }
    public void OpenRealTimeVideo(String deviceID,String videoCircuit){
        Map<String, Object> map=new HashMap<>();
        // The token comes from the stored logged-in user; the other keys and the fixed values
        // "808", "1" and "rtmp" are sent as they stand.
        map.put("Token", UserHelper.getUserEntity().LoginKey);
        map.put("Protocol", "808");
        map.put("DeviceID", deviceID);
        map.put("Path", videoCircuit);
        map.put("DataType", "1");
        map.put("MediaType", "rtmp");
        // The library's default schedulers are applied with the view passed in before the result
        // reaches onNext.
        mModel.OpenRealTimeVideo(map).compose(RxUtils.applyDefaultSchedulers(mView))
        .subscribe(new CommonObserver<RealVideoEntity>() {
            @Override
            public void onNext(RealVideoEntity data) {
                mView.RealVideoEntity(data);
            }

            @Override
            public void onError(Throwable e) {
                // Only errors whose message contains the invalid-login text reach the view; every
                // other failure is not reported.
                if(!TextUtils.isEmpty(e.getMessage())){
                    if (e.getMessage().contains("Loginkey invalid.")) {//登录失效
                        mView.onError();
                    }
                }
            }
        });
    }
    public HashMap<String, String> getVideoState(Context activity) {
        // The array must hold at least seven entries, and index 0 is never mapped. The map is
        // built once, so later calls reuse the first context's strings.
        if(hashMap.isEmpty()){
            String[] stringArray = activity.getResources().getStringArray(R.array.video_status);
            hashMap.put("1",stringArray[1]);
            hashMap.put("2",stringArray[2]);
            hashMap.put("3",stringArray[3]);
            hashMap.put("4",stringArray[4]);
            hashMap.put("5",stringArray[5]);
            hashMap.put("6",stringArray[6]);
        }
        return hashMap;
    }
}
