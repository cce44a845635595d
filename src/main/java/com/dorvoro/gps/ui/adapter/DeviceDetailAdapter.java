/*
 * Lists Bluetooth UUIDs. Type 0 rows show a service UUID on the service colour; every other type
 * shows "Characteristic:" and the UUID on white.
 */
package com.dorvoro.gps.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.DetailItem;

public class DeviceDetailAdapter extends BaseQuickAdapter<DetailItem, BaseViewHolder> {

    public DeviceDetailAdapter() {
        super(R.layout.device_detail_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DetailItem item) {
        TextView tv = helper.getView(R.id.uuid);
        // The background is set in both branches so that a recycled row never keeps the other
        // type's colour; the UUIDs are upper-cased for display.
        if (item.type == 0) {
            tv.setBackgroundColor(getContext().getResources().getColor(R.color.device_detail_service));
            helper.setText(R.id.uuid, item.uuid.toString().toUpperCase());
        } else {
            tv.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tv.setText(String.format("Characteristic: %s", item.uuid.toString().toUpperCase()));
        }
    }


}
