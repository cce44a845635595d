/*
 * Same shape as PushDetailAdapter but with its own listener type; a toggle reports the full flag
 * list, MainPushFlag's entry first.
 */
package com.dorvoro.gps.ui.adapter;

import java.util.List;

/**
 * The main push switches: row 0 is MainPushFlag, row 1 is bit 1 of WXPushFlag.
 */
public class PushTitleAdapter extends PushFlagAdapter {

    private OnPushChangeListener mListener;

    /**
     * A row past the end of flags is padded with "1" by the base constructor, so it starts
     * checked.
     */
    public PushTitleAdapter(List<String> names, List<String> flags) {
        super(names, flags);
    }

    public void setOnPushChangeListener(OnPushChangeListener listener) {
        mListener = listener;
    }

    /**
     * Without a listener a toggle updates getCbData silently.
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
