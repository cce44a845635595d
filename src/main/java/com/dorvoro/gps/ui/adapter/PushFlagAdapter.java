package com.dorvoro.gps.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What PushTitleAdapter and PushDetailAdapter share: rows of push names, each with a "0"/"1" flag,
 * "1" checked. A toggle rewrites its flag and reports the whole flag list through
 * {@link #onFlagsChanged(List)}, which each of them passes to its own listener type.
 */
abstract class PushFlagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final List<String> mCbData;

    /**
     * names and flags are paired by position. A row without a flag counts as "1", the value
     * SettingPresenter pads with.
     */
    PushFlagAdapter(List<String> names, List<String> flags) {
        super(R.layout.item_push, names);
        mCbData = new ArrayList<>(flags);
        while (mCbData.size() < names.size()) {
            mCbData.add("1");
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String name) {
        holder.setText(R.id.push_name_tv, name);
        CheckBox cb = holder.getView(R.id.push_cb);
        // The listener is dropped while the recycled box is set, so binding reports nothing.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked("1".equals(mCbData.get(holder.getLayoutPosition())));
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mCbData.set(holder.getAdapterPosition(), isChecked ? "1" : "0");
            onFlagsChanged(mCbData);
        });
    }

    /**
     * The current flags, one "0"/"1" per row.
     */
    public List<String> getCbData() {
        return mCbData;
    }

    abstract void onFlagsChanged(List<String> flags);
}
