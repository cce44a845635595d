/*
 * Shows one consumption record as label and value rows. Each string in the list is a label, and
 * convert looks up the matching field of the record given at construction.
 */
package com.dorvoro.gps.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.ConsumeEntity;

import java.util.List;

/**
 * 消费详情适配器
 */

public class ConsumeDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private ConsumeEntity mConsumeEntity;

    public ConsumeDetailAdapter(List<String> strings,ConsumeEntity consumeEntity) {
        super(R.layout.item_consume_detail, strings);
        mConsumeEntity = consumeEntity;
    }

    @Override
    protected void convert(BaseViewHolder holder, String str) {
        holder.setText(R.id.consume_detail_title_tv,str);
        TextView tv = holder.getView(R.id.consume_detail_tv);
        // Labels must match exactly. A label outside the four cases leaves the value view's text
        // as it was.
        switch (str){
            case "交易类型":
                tv.setText(mConsumeEntity.OccurName);
                break;
            case "交易时间":
                tv.setText(mConsumeEntity.OccurTime);
                break;
            case "交易单号":
                tv.setText(mConsumeEntity.OrderNO);
                break;
            case "剩余沃点":
                // The remaining balance is numeric, so it is turned into text first.
                tv.setText(String.valueOf(mConsumeEntity.RemainMoney));
                break;

        }
    }
}
