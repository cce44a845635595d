/*
 * Loads home screen data for HomeContract.View. Each call builds a parameter map from UserHelper's
 * current user and LanguageUtil's language, calls its own HomeModel, and subscribes with
 * schedulers from RxUtils tied to the view. The summary is forwarded unchanged. Detail results are
 * converted into pie or bar series depending on which path was requested. Errors reach the view
 * only when their message contains the invalid-login text; all other errors stop here.
 */
package com.dorvoro.gps.ui.home;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.dorvoro.gps.entity.HomeDetailEntity;
import com.dorvoro.gps.entity.HomeEntity;
import com.dorvoro.gps.util.LanguageUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {

    public HomePresenter(HomeContract.View view) {
        // The presenter creates its own HomeModel rather than taking one in.
        super(new HomeModel(), view);
    }

    /**
     * 加载首页数据
     *
     * @param typeID
     */
    public void loadHomeData(String typeID) {
        Map<String, Object> params = new HashMap<>();
        // UserHelper.getUserEntity() must return a user here, otherwise this line throws
        // NullPointerException.
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("language", LanguageUtil.getLanguage());
        params.put("TypeID", typeID);
        mModel.loadHomeData(params).compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<HomeEntity>() {
                    @Override
                    public void onNext(HomeEntity homeEntity) {
                        mView.notifyRecvData(homeEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Matching is by substring of the exception message. Errors with an empty
                        // or null message are skipped.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }
                });
    }

    /**
     * 加载详情数据
     */
    public void loadDetail(String url) {
        Map<String, Object> params = new HashMap<>();
        // Detail requests add holdId from the user's ObjectID and send no TypeID.
        params.put("holdId", UserHelper.getUserEntity().ObjectID);
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("language", LanguageUtil.getLanguage());
        mModel.loadDetail(url, params).compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<HomeDetailEntity>() {
                    @Override
                    public void onNext(HomeDetailEntity result) {
                        if (result != null) {
                            // url is the captured argument, compared by string equality. A path
                            // outside these four cases produces no callback.
                            switch (url) {
                                case "Ver/2019/AppService.asmx/WxGetOfflineInfo":
                                case "Ver/2019/AppService.asmx/WxGetNewDeviceInfo90":
                                    //显示柱状图
                                    showBarData(result);
                                    break;
                                case "Ver/2019/AppService.asmx/WxGetOnlineInfo":
                                case "Ver/2019/AppService.asmx/WxGetSimcardInfo":
                                    //显示饼状图
                                    showPieData(result);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }
                });
    }

    /**
     * Each Detail becomes one slice, with count as the value and name as the label. A null or
     * empty list returns without calling the view, so the previously shown chart stays.
     */
    private void showPieData(HomeDetailEntity result) {
        List<HomeDetailEntity.Detail> data = result.data;
        if (data == null || data.size() <= 0) return;
        ArrayList<PieEntry> lists = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            lists.add(new PieEntry(data.get(i).count, data.get(i).name));
        }
        mView.notifyPieData(lists);
    }

    private void showBarData(HomeDetailEntity result) {
        List<HomeDetailEntity.Detail> data = result.data;
        if (data == null || data.size() <= 0) return;
        ArrayList<BarEntry> lists = new ArrayList<>();
        ArrayList<String> titList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // The x value is the list index, so three items give bars at 0, 1 and 2. The names go
            // into titList in the same order for the axis labels.
            lists.add(new BarEntry(i, data.get(i).count, data.get(i).name));
            titList.add(data.get(i).name);
        }
        mView.notifyBarData(lists, titList);
    }

}
