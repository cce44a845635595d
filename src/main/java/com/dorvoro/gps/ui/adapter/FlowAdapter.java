package com.dorvoro.gps.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvoro.gps.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Search history as tags, one text per tag.
 */
public class FlowAdapter extends TagAdapter<String> {

    private Context mContext;
    private List<String> mList;

    public FlowAdapter(Context context, List<String> list) {
        super(list);
        mContext = context;
        mList = list;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow, parent, false);
        tv.setText(s);
        return tv;
    }

    /**
     * Empties the list given to the constructor and removes all tags.
     */
    public void clear() {
        mList.clear();
        notifyDataChanged();
    }
}
