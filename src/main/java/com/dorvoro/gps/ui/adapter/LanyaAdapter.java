/*
 * Lists NameEntity entries with name, address and a pairing label. A status of 12 shows the
 * ic_paired icon, a green label and the paired text. Any other status shows the unpaired icon, a
 * grey label and the unpaired text.
 */
package com.dorvoro.gps.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.NameEntity;

public class LanyaAdapter extends BaseQuickAdapter<NameEntity, BaseViewHolder> {

    public LanyaAdapter() {
        super(R.layout.devices);
    }

    @Override
    protected void convert(BaseViewHolder helper, NameEntity item) {
        helper.setText(R.id.devicename, item.getName());
        helper.setText(R.id.devicaddresss, item.getAddress());
        ImageView image = helper.getView(R.id.ic_paired);
        TextView state = helper.getView(R.id.statue);

        String stateName = "";
        if (12 == item.getStatus()) {
            image.setBackgroundResource(R.mipmap.ic_paired);
            state.setTextColor(getContext().getResources().getColor(R.color.color_1cde88));
            stateName = "已配对";
        } else {
            image.setBackgroundResource(R.mipmap.ic_unpaired);
            state.setTextColor(getContext().getResources().getColor(R.color.color_999));
            stateName = "未配对";
        }
        helper.setText(R.id.statue, stateName);
    }
}
