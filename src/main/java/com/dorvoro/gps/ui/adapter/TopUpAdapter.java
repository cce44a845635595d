/*
 * Binds top-up options to item_top_up rows and highlights one of them as selected. The selected
 * index is kept in mSelectPosition. convert compares each row's layout position with it and picks
 * white text on bg_btn_5 or colorPrimary text on bg_greey. setHotPosition moves the selection and
 * rebinds every row.
 */
package com.dorvoro.gps.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.TopUpEntity;

import java.util.List;

public class TopUpAdapter extends BaseQuickAdapter<TopUpEntity, BaseViewHolder> {
    public TopUpAdapter(List<TopUpEntity> data) {
        super(R.layout.item_top_up, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TopUpEntity amount) {
        helper.setText(R.id.charge_title, amount.title);
        helper.setText(R.id.charge_detail, amount.detail);
        // Both branches set the background and both text colours, so a recycled row never keeps
        // the highlight from a row it showed before.
        int position = helper.getLayoutPosition();
        RelativeLayout rl_bg = helper.getView(R.id.rv_color);
        TextView charge_title = helper.getView(R.id.charge_title);
        TextView charge_detail = helper.getView(R.id.charge_detail);
        if (position == mSelectPosition) {

            charge_title.setTextColor(getContext().getResources().getColor(R.color.white));
            charge_detail.setTextColor(getContext().getResources().getColor(R.color.white));
            rl_bg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_btn_5));
        } else {
            charge_detail.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            charge_title.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            rl_bg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_greey));
        }
    }


    /**
     * Starts at 0, so the first option is highlighted before the user picks one.
     */
    private int mSelectPosition = 0;

    public void setHotPosition(int position) {
        this.mSelectPosition = position;
        this.notifyDataSetChanged();
    }

}
