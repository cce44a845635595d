package com.dorvoro.gps.ui.monitor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.solvatro.fk.util.ResUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;

import java.util.List;

/**
 * The device's scheduled report times ("HH:mm") in a row; the next one to come is highlighted.
 */
public class NoticeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String mNearTime;

    public NoticeAdapter() {
        super(R.layout.item_notice);
    }

    /**
     * Shows times and highlights nearTime (one of them, or null for none).
     */
    public void setNewDatas(List<String> times, String nearTime) {
        mNearTime = nearTime;
        setNewInstance(times);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String time) {
        holder.setText(R.id.notice_time_tv, time);
        boolean near = TextUtils.equals(time, mNearTime);
        holder.setTextColor(R.id.notice_time_tv, ResUtils.getColor(getContext(), near ? R.color.colorPrimary : R.color.textcolor_666));
    }
}
