/*
 * Renders each Bluetooth history entry's content in a swipe-menu row. Taps on the content and on
 * the delete area are reported through the adapter's child click listener.
 */
package com.dorvoro.gps.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvatro.fk.widget.EasySwipeMenuLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.BluetoothHistoryEntity;
import com.dorvoro.gps.util.UserHelper;

public class BluetoothHistoryAdapter extends BaseQuickAdapter<BluetoothHistoryEntity, BaseViewHolder> {
    public BluetoothHistoryAdapter() {
        super(R.layout.item_bluetooth_history);
        addChildClickViewIds(R.id.check_history_content,R.id.fence_delete_ll);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, BluetoothHistoryEntity entity) {
        TextView historyContentTv = holder.getView(R.id.tv_history_content);

        historyContentTv.setText(entity.content);
        boolean flag = UserHelper.hasPermission(20110);

        EasySwipeMenuLayout menuLayout = holder.getView(R.id.fence_menu);
        // Left swipe is turned on for every row, whatever the permission check returns.
        menuLayout.setCanLeftSwipe(true);


    }
}
