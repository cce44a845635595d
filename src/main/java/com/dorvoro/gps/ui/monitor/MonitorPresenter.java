/*
 * Presenter for the monitor screen that sends map, device, video, alarm, arming and sharing
 * requests to the server and passes the results to the view. Each request method builds a
 * parameter map that includes the logged-in user's login key, and often the device selected in
 * DeviceUtil. It sends the map through a MonitorModel call and passes the parsed result to the
 * view through a CommonObserver. In every onError, a message containing "Loginkey invalid." goes
 * to the view's onError. The only state the methods share is a Disposable that lets a new map-area
 * device request cancel the previous one. getMenu builds the paged action menu, whose items depend
 * on the current device, a saved video-circuit value and a user permission.
 */
package com.dorvoro.gps.ui.monitor;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.PermissionUtil;
import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.luck.picture.lib.tools.ToastUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.AlarmEntity;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.DeviceCountEntity;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.entity.GetVideoCircuitEntity;
import com.dorvoro.gps.entity.RtmpVideoEntity;
import com.dorvoro.gps.entity.TabEntity;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.ObjectUtils;
import com.dorvoro.gps.util.UserHelper;
import com.dorvoro.gps.util.WXShareUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorPresenter extends BasePresenter<MonitorContract.Model, MonitorContract.View> {

    /**
     * Holds the subscription of the latest loadVehicleDetail request so the next call can dispose
     * it first. Only one page request for the visible map area is then in flight, and a response
     * for an older viewport is not delivered. It is reset to null after disposal.
     */
    private Disposable disposable;

    /**
     * The model is created here rather than passed in, so each presenter gets its own MonitorModel
     * instance.
     */
    public MonitorPresenter(MonitorContract.View view) {
        super(new MonitorModel(), view);
    }

    /**
     * @Description: 查询所有设备状态
     * @return: void
     */
    public void loadAllDevices() {
        // Requests status counts for the user's own holding: holdId is the user's ObjectID and
        // showChild is false. The login key is sent under the key downloadMd5, and the count
        // entity goes straight to showDeviceCount.
        Map<String, Object> map = new HashMap<>();
        map.put("downloadMd5", UserHelper.getUserEntity().LoginKey);
        map.put("holdId", UserHelper.getUserEntity().ObjectID);
        map.put("showChild", false);
        mModel.loadDevices(map)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<DeviceCountEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only a login-key-invalid message reaches the view, so it can handle an
                        // expired session. Any other error, or an empty message, leaves the view
                        // unchanged here.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }

                    @Override
                    public void onNext(DeviceCountEntity o) {
                        mView.showDeviceCount(o);
                    }
                });
    }

    /**
     * use:获取视频点播地址
     */
    public void GetRTMP() {
        // The stream is chosen by the selected device's id and MDTModel, and the returned entity
        // is handed to the view unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("LoginKey", UserHelper.getUserEntity().LoginKey);
        map.put("DeviceID", DeviceUtil.getCurrentDevice().id);
        map.put("MDTModel", DeviceUtil.getCurrentDevice().MDTModel);
        mModel.GetRTMP(map).compose(RxUtils.applySchedulers(mView)).
                subscribe(new CommonObserver<RtmpVideoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }

                    @Override
                    public void onNext(RtmpVideoEntity data) {
                        mView.GetRTMP(data);
                    }
                });
    }

    /**
     * use:获取设备视频通道
     */
    public void GetVideoCircuit(int objectId) {
        // objectId is sent as a string under ObjectID, and the channel result is passed to the
        // view's GetVideoCircuit.
        Map<String, Object> params = new HashMap<>();
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("ObjectID", String.valueOf(objectId));
        mModel.GetVideoCircuit(params).compose(RxUtils.applyDefaultSchedulers(mView)).
                subscribe(new CommonObserver<GetVideoCircuitEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }

                    @Override
                    public void onNext(GetVideoCircuitEntity data) {
                        mView.GetVideoCircuit(data);
                    }
                });
    }


    /**
     * use:定位权限申请
     */
    public void checkLocationPermission() {
        // Fine and coarse location are requested together. A grant moves the map to the current
        // location. Both denial callbacks, with or without never-ask-again, lead to the same
        // requestLocationPermissionFail, so the view cannot tell them apart.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuc() {
                mView.moveMapForLocation();
            }

            @Override
            public void onRequestPermissionFail(List<String> permissions) {
                mView.requestLocationPermissionFail();
            }

            @Override
            public void onRequestPermissionFailWitheAskNeverAgin(List<String> permissions) {
                mView.requestLocationPermissionFail();
            }
        }, mView.getRxPermissions(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * use:获取当前屏幕地图上的设备信息
     *
     * @param currentPage 页码
     * @param min_lng     左下角经度
     * @param min_lat     左下角纬度
     * @param max_lng     右上角经度
     * @param max_lat     右上角纬度
     * @param typeId     所有车辆类型
     */

    public void loadVehicleDetail(List<List<Integer>> newList, int currentPage, double min_lng, double min_lat, double max_lng, double max_lat, String typeId) {
        // Any request still running from an earlier call is cancelled before the page is checked.
        // So even a call with an out-of-range page stops the previous request.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // newList holds pages of device IDs and currentPage indexes into it. With an empty list,
        // or currentPage at or past its size (for example page 3 of a 3-page list), nothing is
        // requested.
        if (!ObjectUtils.isEmpty(newList) && currentPage < newList.size()) {
            List<Integer> objectIDs = newList.get(currentPage);
            Map<String, Object> params = new HashMap<>();
            //获取当前屏幕地图上的设备信息
            params.put("loginKey", UserHelper.getUserEntity().LoginKey);
            // HashMap keys are case-sensitive, so typeId and TypeID go out as separate parameters.
            // typeId is fixed at 0 here and 1 in loadVehicleDetail2, while TypeID and OTypeID both
            // carry the caller's typeId.
            params.put("typeId", 0);
            params.put("TypeID", typeId);
            params.put("OTypeID", typeId);
            params.put("minLon", min_lng);
            params.put("minLat", min_lat);
            params.put("maxLon", max_lng);
            params.put("maxLat", max_lat);
            // The bounding box comes from the visible map corners, with min at lower-left and max
            // at upper-right. Coordinates are requested in gcj02.
            params.put("objectIDs", objectIDs);
            params.put("coordsys", "gcj02");
            mModel.loadVehicleDetail(params)
                    .compose(RxUtils.applyDefaultSchedulers(mView))
                    .subscribe(new CommonObserver<List<DeviceEntity>>() {
                        @Override
                        public void onError(Throwable e) {
                            // Besides the login-key case, a message that the vehicle's service has
                            // expired is shown as a toast with the server's text. All other errors
                            // are dropped.
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                if (e.getMessage().contains("Loginkey invalid.")) {
                                    mView.onError();
                                } else if (e.getMessage().contains("无权限,此车服务已到期")) {
                                    ToastUtils.s(mView.getContext(), e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is stored so the next call can dispose it. An empty
                            // ID page triggers NoData at once, yet the request still goes out.
                            disposable = d;
                            if (objectIDs.size() == 0) {
                                mView.NoData();
                            }
                        }

                        @Override
                        public void onNext(List<DeviceEntity> vehicles) {
                            // A null or empty result goes to emptyVehicleInfo instead of addMarks.
                            if (vehicles != null && vehicles.size() > 0) {
                                mView.addMarks(vehicles);
                            } else {
                                mView.emptyVehicleInfo();
                            }
                            // The page just requested is wrapped as a one-element list of ID lists
                            // and saved under last_current_ids. This happens on every response,
                            // empty or not, so the saved value follows the last page that
                            // answered.
                            List<List<Integer>> currentIdsList = new ArrayList<>();
                            currentIdsList.add(objectIDs);
                            SPUtil.saveDeviceData(mView.getContext(), "last_current_ids", currentIdsList);

                        }
                    });
        }
    }

    /**
     * use:获取当前屏幕地图上的轨迹设备信息
     *
     * @param currentPage 页码
     * @param min_lng     左下角经度
     * @param min_lat     左下角纬度
     * @param max_lng     右上角经度
     * @param max_lat     右上角纬度
     * @param typeId     所有车辆分类
     */
    public void loadVehicleDetail2(List<List<Integer>> newList, int currentPage, double min_lng, double min_lat, double max_lng, double max_lat, String typeId) {
        // Uses the same page and bounding-box rules as loadVehicleDetail but fetches track data.
        // Unlike that method, it keeps no subscription, so later calls do not cancel earlier ones.
        if (!ObjectUtils.isEmpty(newList) && currentPage < newList.size()) {
            Map<String, Object> params = new HashMap<>();
            List<Integer> ObjectIDs = newList.get(currentPage);
            //获取当前屏幕地图上的设备信息
            params.put("loginKey", UserHelper.getUserEntity().LoginKey);
            params.put("minLon", min_lng);
            params.put("minLat", min_lat);
            params.put("maxLon", max_lng);
            params.put("maxLat", max_lat);
            params.put("objectIDs", ObjectIDs);
            params.put("coordsys", "gcj02");
            params.put("TypeID", typeId);
            params.put("OTypeID", typeId);
            params.put("typeId", 1);
            mModel.loadVehicleDetail2(params)
                    .compose(RxUtils.applyDefaultSchedulers(mView))
                    .subscribe(new CommonObserver<List<DeviceEntity>>() {
                        @Override
                        public void onError(Throwable e) {
                            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                                mView.onError();
                            }
                        }

                        // Left empty, so this subscription is never stored in the disposable
                        // field.
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(List<DeviceEntity> vehicles) {
                            // Only a non-empty list reaches QueryTrackData; a null or empty result
                            // produces no view call.
                            if (vehicles != null && vehicles.size() > 0) {
                                mView.QueryTrackData(vehicles);
                            }
                        }
                    });
        }
    }

    /**
     * use:设备解除报警
     */
    public void unAlarm(String objectID) {
        // The ObjectID is passed as the caller's string, unlike the int-to-string conversion in
        // GetVideoCircuit.
        Map<String, Object> params = new HashMap<>();
        params.put("LoginKey", UserHelper.getUserEntity().LoginKey);
        params.put("ObjectID", objectID);
        mModel.reliveAlarm(params).compose(RxUtils.applySchedulers(mView)).subscribe(new CommonObserver<AlarmEntity>() {
            @Override
            public void onError(Throwable e) {
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                    mView.onError();
                }
            }

            @Override
            public void onNext(AlarmEntity alarmEntity) {
                // Success requires RowCount to be exactly the string "1", meaning one row changed.
                // "0" or any other value, or a null entity, calls reliveFail.
                if (alarmEntity != null && alarmEntity.RowCount.equals("1")) {
                    mView.reliveSuc();
                } else {
                    mView.reliveFail();
                }
            }
        });
    }

    public void getMenu() {
        // A non-empty videoCircuit value read from shared preferences decides whether the video
        // item appears.
        String videoCircuit = SPUtil.getStringSF(mView.getContext(), "videoCircuit");
        List<TabEntity> list = new ArrayList<>();
        // The order of adds is the display order. Eight items always appear. The arming item is
        // added only for non-wired devices: monitor_protect_un when isProtect is true, otherwise
        // monitor_protect. Video appears only with a saved circuit, and monitor_secretly only with
        // permission 20310, so the list holds 8 to 11 items.
        list.add(new TabEntity(R.string.monitor_info, R.mipmap.icon_detail));
        list.add(new TabEntity(R.string.monitor_track, R.mipmap.icon_track));
        if (!DeviceUtil.getCurrentDevice().isWired()) {
            if (DeviceUtil.getCurrentDevice().isProtect()) {
                list.add(new TabEntity(R.string.monitor_protect_un, R.mipmap.icon_protect_un));
            } else {
                list.add(new TabEntity(R.string.monitor_protect, R.mipmap.icon_protect));
            }
        }
        list.add(new TabEntity(R.string.monitor_order, R.mipmap.icon_order));
        if (!TextUtils.isEmpty(videoCircuit)) {
            list.add(new TabEntity(R.string.monitor_video, R.mipmap.monitor_video));
        }
        list.add(new TabEntity(R.string.monitor_tracking, R.mipmap.ic_time_tracking));
        list.add(new TabEntity(R.string.monitor_sms, R.mipmap.icon_sms));
        list.add(new TabEntity(R.string.bluetooth_track, R.mipmap.ic_bluetooth));
        list.add(new TabEntity(R.string.monitor_share, R.mipmap.icon_share));
        if (UserHelper.hasPermission(20310)) {
            list.add(new TabEntity(R.string.monitor_secretly, R.mipmap.icon_secretly));
        }
        list.add(new TabEntity(R.string.monitor_park, R.mipmap.icon_park));

        // itemCount is the grid's column count and pageSize the number of items per page. Both are
        // 5, so each page is a single row of five.
        int itemCount = 5;
        int pageSize = 5;
        int start = 0;
        List<RecyclerView> fragmentList = new ArrayList<>();
        // 每页一个 RecyclerView，最多 pageSize 个菜单项
        while (start < list.size()) {
            // end is clamped to the list size, so the last page may be short. With 11 items the
            // pages cover 0–5, 5–10 and 10–11, giving three pages; with 8 items, two pages of 5
            // and 3.
            int end = start + pageSize > list.size() ? list.size() : start + pageSize;
            RecyclerView recyclerView = new RecyclerView(mView.getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(mView.getContext(), itemCount));
            // subList returns a view backed by list, which is not changed after this loop, so each
            // adapter sees stable data.
            MonitorMenuAdapter adapter = new MonitorMenuAdapter(list.subList(start, end));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                TabEntity entity = (TabEntity) adapter1.getData().get(position);
            });
            fragmentList.add(recyclerView);
            start += pageSize;
        }
        // Each page is a RecyclerView handed straight to the pager adapter, and every getMenu call
        // replaces the view pager's adapter.
        MonitorPagerAdapter pagerAdapter = new MonitorPagerAdapter(fragmentList);
        mView.getViewPager().setAdapter(pagerAdapter);
    }


    public void modifyProtect(boolean hasProtect) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        // SF is the target state, the opposite of hasProtect. With hasProtect true, 0 is sent to
        // disarm; with false, 1 is sent to arm.
        map.put("SF", hasProtect ? 0 : 1);
        map.put("ObjectID", DeviceUtil.getCurrentDevice().id);
        mModel.modifyProtect(map).compose(RxUtils.applyDefaultSchedulers(mView)).subscribe(new CommonObserver<BaseData>() {
            @Override
            public void onError(Throwable e) {
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                    mView.onError();
                }
            }

            @Override
            public void onNext(BaseData data) {
                // Only errCode 0 updates the cached device, to the same value that was sent,
                // before the toast and view callback. Later isProtect checks, such as in getMenu,
                // then see the new state. Any other code shows the server's errMsg.
                if (data.errCode == 0) {
                    DeviceUtil.getCurrentDevice().SF = !hasProtect ? 1 : 0;
                    Toasty.normal(mView.getContext(), hasProtect ? "撤防成功" : "设防成功").show();
                    mView.modifyProtect();
                } else {
                    Toasty.normal(mView.getContext(), data.errMsg).show();
                }
            }
        });
    }

    public void cancelShare() {
        Map<String, Object> map = new HashMap<>();
        // Share 0 with empty start and end times is sent through the share-link endpoint to turn
        // sharing off for the current device.
        map.put("Share", 0);
        map.put("ObjectID", DeviceUtil.getCurrentDevice().id);
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        map.put("StartTime", "");
        map.put("EndTime", "");
        mModel.loadShareLink(map).compose(RxUtils.applyDefaultSchedulers(mView)).subscribe(new CommonObserver<BaseData>() {
            @Override
            public void onError(Throwable e) {
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                    mView.onError();
                }
            }

            @Override
            public void onNext(BaseData baseData) {
                // errCode 0 means sharing was cancelled; any other code shows the server message.
                if (baseData.errCode == 0) {
                    Toasty.success(mView.getContext(), R.string.share_cancel_success).show();
                } else {
                    Toasty.normal(mView.getContext(), baseData.errMsg).show();
                }
            }
        });
    }

    public void shareFriend(String shortUrl) {
        // Shares the short URL as a web page through WeChat, with the app name placed in brackets
        // inside the description.
        String appName = ResUtils.getString(mView.getContext(), R.string.app_name);
        WXShareUtil.shareWeb(mView.getContext(), shortUrl, "安全陪伴-车辆实时位置与你共享",
                "【" + appName + "】车辆位置实时信息，快来戳我查看。");
    }

    public void refreshLocation() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        map.put("objectId", DeviceUtil.getCurrentDevice().id);
        map.put("format", "json");
        // Builds its own scheduler chain instead of using RxUtils. The view shows a refresh
        // indicator when the subscription starts, and doFinally hides it once the stream
        // completes, errors or is disposed.
        mModel.refreshLocation(map).subscribeOn(Schedulers.io())
                .doOnSubscribe(s -> mView.showRefresh())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mView.hideRefresh())
                .subscribe(new CommonObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // true means the device accepted the refresh. false shows a message that
                        // this device does not support refreshing its location.
                        if (aBoolean) {
                            Toasty.success(mView.getContext(), "刷新成功").show();
                        } else {
                            Toasty.normal(mView.getContext(), "此设备不支持刷新位置功能").show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As elsewhere, only the login-key-invalid message reaches the view. Other
                        // failures leave just the indicator hidden by doFinally.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }
                });
    }
}
