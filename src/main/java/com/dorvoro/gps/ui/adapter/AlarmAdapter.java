/*
 * Binds alarm entries to list rows. Each row shows the object name, the receive time converted by
 * TimeUtil, a detail line chosen by TypeID and an icon picked by substring matching on AlarmType.
 * Taps on the alarm button reach the adapter's child click listener.
 */
package com.dorvoro.gps.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solvatro.fk.util.ResUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.AlarmEntity;
import com.dorvoro.gps.util.TimeUtil;

public class AlarmAdapter  extends BaseQuickAdapter<AlarmEntity.AlarmDetail, BaseViewHolder> {

    public AlarmAdapter() {
        super(R.layout.item_alarm);
        addChildClickViewIds(R.id.alarm_btn);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, AlarmEntity.AlarmDetail entity) {
        holder.setText(R.id.alarm_title,entity.ObjectName);
        holder.setText(R.id.alarm_time, ResUtils.getString(getContext(),R.string.alarm_time, TimeUtil.chinaToOtherTime(entity.RcvTime)));
        ImageView alarmTypeIv = holder.getView(R.id.iv_type);
        // TypeID 1 and 2 select their own strings, and any other value uses the status string;
        // TypeID must be non-null, because equals is called on it.
        int typeResId = entity.TypeID.equals("1")? R.string.alarm_personal: entity.TypeID.equals("2") ? R.string.alarm_item : R.string.alarm_statu;
        holder.setText(R.id.alarm_detail,ResUtils.getString(getContext(),typeResId,entity.AlarmType));
        // If no branch below matches, the value stays 0, and setBackgroundResource(0) then clears
        // any icon a recycled row had.
        int iconId = 0;
        // The first matching substring wins, so order matters: a type containing several keys gets
        // the icon of the earliest one tested.
        if (entity.AlarmType.contains("出围栏报警")){
            iconId = R.mipmap.ic_out_of_the_fence;
        }else if (entity.AlarmType.contains("疲劳驾驶")){
            iconId = R.mipmap.ic_fatigue;
        }else if (entity.AlarmType.contains("拆机报警")){
            iconId = R.mipmap.ic_machine;
        }else if (entity.AlarmType.contains("异常报警") && !entity.AlarmType.contains("安装异常报警")){
            iconId = R.mipmap.ic_abnormal;
        }else if (entity.AlarmType.contains("超速")){
            iconId = R.mipmap.ic_speeding;
        }else if (entity.AlarmType.contains("设防报警")){
            iconId = R.mipmap.ic_fortification;
        }else if (entity.AlarmType.contains("超时报警")){
            iconId = R.mipmap.ic_overtime;
        }else if (entity.AlarmType.contains("低电量报警")){
            iconId = R.mipmap.ic_withdraw;
        }else if (entity.AlarmType.contains("安装异常报警")){
            iconId = R.mipmap.ic_install;
        }else if (entity.AlarmType.contains("低电压报警")){
            iconId = R.mipmap.ic_low_voltage;
        }else if (entity.AlarmType.contains("低速报警")){
            iconId = R.mipmap.ic_vulgar_alarm;
        }else if (entity.AlarmType.contains("断电报警")){
            iconId = R.mipmap.ic_power_failure;
        }else if (entity.AlarmType.contains("紧急报警")){
            iconId = R.mipmap.ic_urgent;
        }else if (entity.AlarmType.contains("进")){
            iconId = R.mipmap.ic_out_in;
        }
        else if (entity.AlarmType.contains("低油量报警")){
            iconId = R.mipmap.ic_volume_down;
        }
        else if (entity.AlarmType.contains("停")){
            iconId = R.mipmap.ic_parking_overtime;
        }
        else if (entity.AlarmType.contains("碰撞")){
            iconId = R.mipmap.ic_collision;
        }
        else if (entity.AlarmType.contains("位移")){
            iconId = R.mipmap.ic_displacement;
        }

        alarmTypeIv.setBackgroundResource(iconId);
    }
}
