/*
 * Adds a listener hook to PushFlagAdapter: each checkbox toggle calls onFlagsChanged with the
 * whole flag list, which is passed to the listener set here.
 */
package com.dorvoro.gps.ui.adapter;

import java.util.List;

/**
 * The push kinds: row i is bit i + 2 of WXPushFlag (names in R.array.push_detail).
 */
public class PushDetailAdapter extends PushFlagAdapter {

    /**
     * Null until set; toggles before then still change the flags but report nothing.
     */
    private OnPushChangeListener mListener;

    public PushDetailAdapter(List<String> names, List<String> flags) {
        super(names, flags);
    }

    public void setOnPushChangeListener(OnPushChangeListener listener) {
        mListener = listener;
    }

    /**
     * Hands over the adapter's live list, not a copy, so a listener that keeps it sees later
     * toggles.
     */
    @Override
    void onFlagsChanged(List<String> flags) {
        if (mListener != null) {
            mListener.onChangeListener(flags);
        }
    }

    public interface OnPushChangeListener {
        void onChangeListener(List<String> changedList);
    }
}
