/*
 * Shows each Bluetooth search result as a row with its name, MAC address and signal strength.
 */
package com.dorvoro.gps.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.inuker.bluetooth.library.search.SearchResult;
import com.dorvoro.gps.R;

public class BleListAdapter extends BaseQuickAdapter<SearchResult, BaseViewHolder> {

    public BleListAdapter() {
        super(R.layout.device_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchResult item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.mac, item.getAddress());
        helper.setText(R.id.rssi, String.format("Rssi: %d", item.rssi));

        TextView rssi = helper.findView(R.id.rssi);

        // An rssi of zero is treated as no reading and its line is hidden; visibility is set in
        // both branches because recycled rows keep their previous state.
        if (item.rssi == 0) {
            rssi.setVisibility(View.GONE);
        } else {
            rssi.setVisibility(View.VISIBLE);
        }
    }


}
