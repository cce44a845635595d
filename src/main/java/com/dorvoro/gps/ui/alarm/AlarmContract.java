package com.dorvoro.gps.ui.alarm;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.BaseListView;
import com.dorvoro.gps.entity.AlarmEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract of the paged alarm list, where an alarm can also be relieved.
 */
public interface AlarmContract {

    /**
     * @param <T> 列表项类型 (AlarmEntity.AlarmDetail)
     */
    interface View<T> extends BaseListView<T> {

        /**
         * The alarm at this row was relieved; the index is the one passed to reliveAlarm.
         */
        void reliveSuc(int position);

        void reliveFail();
    }

    interface Model extends IModel {

        /**
         * One page of alarms; the rows are in AlarmEntity.List.
         */
        Observable<AlarmEntity> loadAlarmList(Map<String, Object> map);

        /**
         * AlarmEntity.RowCount "1" means the alarm was relieved.
         */
        Observable<AlarmEntity> reliveAlarm(Map<String, Object> map);
    }
}
