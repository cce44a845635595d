/*
 * Shows an SMS conversation, placing each message in either the right or the left bubble according
 * to its Direction. The bubble holds the message text and a time line made from CreateTime
 * followed directly by SendStatus.
 */
package com.dorvoro.gps.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.GetSMSListEntity;

public class SendSMSAdapter extends BaseQuickAdapter<GetSMSListEntity, BaseViewHolder> {

    public SendSMSAdapter() {
        super(R.layout.item_send_sms);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetSMSListEntity getSMSListEntity) {
        LinearLayout leftLine = baseViewHolder.getView(R.id.line_left);
        LinearLayout rightLine = baseViewHolder.getView(R.id.line_right);
        TextView rightTv = baseViewHolder.getView(R.id.tv_right_content);
        TextView leftTv = baseViewHolder.getView(R.id.tv_left_content);
        // Only the exact value "右" selects the right side; any other value goes left, and a null
        // Direction throws. Both branches set all four views' visibility because a recycled row
        // may last have shown the other side.
        if (getSMSListEntity.Direction.equals("右")) {//右边
            baseViewHolder.setText(R.id.tv_right_content, getSMSListEntity.SMSInfo);
            // The two fields are joined with no separator, for example "12:30" and "ok" give
            // "12:30ok"; a null field appears as "null".
            baseViewHolder.setText(R.id.tv_right_time, String.format("%s%s", getSMSListEntity.CreateTime, getSMSListEntity.SendStatus));
            leftLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.VISIBLE);
            rightTv.setVisibility(View.VISIBLE);
            leftTv.setVisibility(View.GONE);
        } else {//左边
            baseViewHolder.setText(R.id.tv_left_content,getSMSListEntity.SMSInfo);
            baseViewHolder.setText(R.id.tv_left_time, String.format("%s%s", getSMSListEntity.CreateTime, getSMSListEntity.SendStatus));
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.GONE);
            leftTv.setVisibility(View.VISIBLE);
            rightTv.setVisibility(View.GONE);
        }
    }
}
