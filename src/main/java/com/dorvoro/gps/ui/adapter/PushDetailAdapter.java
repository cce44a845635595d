package com.dorvoro.gps.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The push kinds: row i is bit i + 2 of WXPushFlag (names in R.array.push_detail). Each row has a
 * "0"/"1" flag, "1" checked. A toggle rewrites its flag and reports the whole flag list.
 */
public class PushDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> mCbData;
    private OnPushChangeListener mListener;

    /**
     * names and flags are paired by position. A row without a flag counts as "1", the value
     * SettingPresenter pads with.
     */
    public PushDetailAdapter(List<String> names, List<String> flags) {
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
            if (mListener != null) {
                mListener.onChangeListener(mCbData);
            }
        });
    }

    /**
     * The current flags, one "0"/"1" per row.
     */
    public List<String> getCbData() {
        return mCbData;
    }

    public void setOnPushChangeListener(OnPushChangeListener listener) {
        mListener = listener;
    }

    public interface OnPushChangeListener {
        void onChangeListener(List<String> changedList);
    }
}
