/*
 * Shows each consumption record's title, time and signed amount.
 */
package com.dorvoro.gps.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.ConsumeEntity;

/**
 * 消费记录列表页
 */

public class ConsumeAdapter extends BaseQuickAdapter<ConsumeEntity, BaseViewHolder> {

    public ConsumeAdapter() {
        super(R.layout.item_comsume);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConsumeEntity item) {
        TextView consumeTv = holder.getView(R.id.consume_money_tv);
        // Positive amounts get a plus sign. Zero and negative amounts take the else branch, which
        // writes a minus before the absolute value, so zero also shows a minus.
        if (item.OccurMoney > 0) {
            consumeTv.setText("+" + item.OccurMoney);
        } else {
            consumeTv.setText("-" + String.valueOf(Math.abs(item.OccurMoney)));
        }
        holder.setText(R.id.consume_title_tv, item.OccurName);
        holder.setText(R.id.consume_time_tv, item.OccurTime);
    }
}
