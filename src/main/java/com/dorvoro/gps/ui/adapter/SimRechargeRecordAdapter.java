/*
 * Binds each SIM recharge record to one item_recharge_record row, and most fields get a fixed
 * Chinese label in front.
 */
package com.dorvoro.gps.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.SimRechargeRecordEntity;

public class SimRechargeRecordAdapter extends BaseQuickAdapter<SimRechargeRecordEntity, BaseViewHolder> {

    public SimRechargeRecordAdapter() {
        super((R.layout.item_recharge_record));
    }

    @Override
    protected void convert(BaseViewHolder helper, SimRechargeRecordEntity item) {
        // Labels are joined with String.format, so a null field shows as the text "null" and does
        // not fail. The order-number row shows the Sim field, and the amount row adds a 元 suffix.
        helper.setText(R.id.tv_order_number, String.format("%s%s", "订单号：", item.Sim));
        helper.setText(R.id.tv_state, item.States);
        helper.setText(R.id.tv_data_time, String.format("%s%s", "时间：", item.CreateTime));
        helper.setText(R.id.tv_term_of_validity, String.format("%s%s", "充值前有效日期：", item.Val));
        helper.setText(R.id.tv_amount_before, String.format("%s%s%s", "充值前金额：", item.BeforeRmMoney, "元"));
        helper.setText(R.id.tv_recharge_money, item.Total);

    }
}
