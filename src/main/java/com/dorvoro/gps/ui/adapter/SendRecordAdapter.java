/*
 * Fills each send-record row with the entity's SIM, TotalMoney, CreateTime and States fields,
 * copied into four text views without any formatting.
 */
package com.dorvoro.gps.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.SendRecordEntity;

public class SendRecordAdapter extends BaseQuickAdapter<SendRecordEntity, BaseViewHolder> {

    public SendRecordAdapter() {
        super(R.layout.item_send_record);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SendRecordEntity sendRecordEntity) {
        baseViewHolder.setText(R.id.tv_sr_card, sendRecordEntity.SIM);
        baseViewHolder.setText(R.id.tv_sr_money, sendRecordEntity.TotalMoney);
        baseViewHolder.setText(R.id.tv_sr_time, sendRecordEntity.CreateTime);
        baseViewHolder.setText(R.id.tv_sr_type, sendRecordEntity.States);
    }
}
