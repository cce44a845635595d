package com.dorvoro.gps.ui.alarm;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BaseListPresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.AlarmEntity;
import com.dorvoro.gps.util.LanguageUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the alarm list page by page and relieves single alarms.
 */
public class AlarmPresenter extends BaseListPresenter<AlarmEntity.AlarmDetail, AlarmContract.Model, AlarmContract.View<AlarmEntity.AlarmDetail>> {

    public AlarmPresenter(AlarmContract.View<AlarmEntity.AlarmDetail> view) {
        super(new AlarmModel(), view);
    }

    /**
     * Builds one page request from the view's paging. The flag is passed unchanged to
     * loadDataList.
     */
    public void loadAlarmList(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("language", LanguageUtil.getLanguage());
        params.put("pageIndex", mView.getPageNum());
        params.put("pageSize", mView.getPageSize());
        // A page without a List counts as an empty page.
        loadDataList(mModel.loadAlarmList(params)
                .map(entity -> entity.List == null ? new ArrayList<AlarmEntity.AlarmDetail>() : entity.List), isRefresh);
    }

    /**
     * 解除报警. The position is only passed back to the view so it can remove that row.
     */
    public void reliveAlarm(String objectId, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("LoginKey", UserHelper.getUserEntity().LoginKey);
        params.put("ObjectID", objectId);
        mModel.reliveAlarm(params)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<AlarmEntity>() {
                    @Override
                    public void onNext(AlarmEntity alarmEntity) {
                        // Success means exactly one affected row, as on the map screen.
                        if (alarmEntity != null && "1".equals(alarmEntity.RowCount)) {
                            mView.reliveSuc(position);
                        } else {
                            mView.reliveFail();
                        }
                    }
                });
    }
}
