package com.dorvoro.gps.ui.monitor;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.TabEntity;

import java.util.List;

/**
 * One page of the monitor's menu grid: each entry shows its icon (selectedIcon) above its title,
 * the string resource titleRes when set, else the text title.
 */
public class MonitorMenuAdapter extends BaseQuickAdapter<TabEntity, BaseViewHolder> {

    public MonitorMenuAdapter(List<TabEntity> data) {
        super(R.layout.item_monitor_menu, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TabEntity entity) {
        holder.setImageResource(R.id.monitor_menu_iv, entity.selectedIcon);
        if (entity.titleRes != 0) {
            holder.setText(R.id.monitor_menu_tv, entity.titleRes);
        } else {
            holder.setText(R.id.monitor_menu_tv, entity.title);
        }
    }
}
