/*
 * Lays out chat rows with a left and a right text view. Each row shows only the sides whose text
 * is non-empty. Both views are also handed to CopyShowerUtil.
 */
package com.dorvoro.gps.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.ChatBean;
import com.dorvoro.gps.util.CopyShowerUtil;

public class ChatAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {

    public ChatAdapter() {
        super(R.layout.item_chat);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatBean item) {
        helper.setText(R.id.leftTv, item.getLeftname());
        helper.setText(R.id.rightTv, item.getRightname());
        TextView leftTv = helper.getView(R.id.leftTv);
        TextView rightTv = helper.getView(R.id.rightTv);
        // Both visibilities are set on every bind because recycled rows would otherwise keep an
        // earlier row's state; TextUtils.isEmpty treats null and "" alike.
        leftTv.setVisibility(!TextUtils.isEmpty(item.getLeftname()) ? View.VISIBLE : View.GONE);
        rightTv.setVisibility(TextUtils.isEmpty(item.getRightname()) ? View.GONE : View.VISIBLE);
        CopyShowerUtil copyShowerUtilLeft = new CopyShowerUtil(getContext(), leftTv);
        CopyShowerUtil copyShowerUtilRight = new CopyShowerUtil(getContext(), rightTv);
    }


}
