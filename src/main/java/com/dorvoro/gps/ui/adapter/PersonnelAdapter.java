/*
 * Shows the home grid of counters. Each row gets its label from the list and a background color
 * from its position, and once a HomeEntity is set it also gets a count and a top icon. Rows 0 to 4
 * read jinJi, lowBatteryCount, chuWeiLan, pianLiLuXian and dieLuo in that fixed order, so the
 * label list must follow the same order.
 */
package com.dorvoro.gps.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.HomeEntity;

import java.util.List;

public class PersonnelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * One background resource per position; it needs at least as many entries as there are rows,
     * or indexing throws.
     */
    private int[] mColors;
    private Context mContext;
    private HomeEntity mHomeEntity;

    public PersonnelAdapter(Context context, List<String> list, int[] color) {
        super(R.layout.item_home, list);
        this.mContext = context;
        this.mColors = color;
        // Clicks on item_home_cl are delivered to the adapter's child-click listener.
        addChildClickViewIds(R.id.item_home_cl);
    }

    public void setmHomeEntity(HomeEntity mHomeEntity) {
        this.mHomeEntity = mHomeEntity;
        // Setting new counts redraws every row.
        notifyDataSetChanged();
    }
    public HomeEntity getHomeEntity(){
        return mHomeEntity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String demand) {
        ImageView iconTop = (ImageView) baseViewHolder.getView(R.id.iv_icon2);
        int position = baseViewHolder.getAdapterPosition();
        int drawable = 0;
        baseViewHolder.getView(R.id.iv_icon).setBackgroundResource(mColors[position]);
        baseViewHolder.setText(R.id.item_info_descr, demand);
        // With no entity yet, the count and top icon are left as they were, so a recycled view
        // keeps its earlier values.
        if (mHomeEntity == null) return;
        switch (position) {
            case 0:
                baseViewHolder.setText(R.id.item_info_num, mHomeEntity.jinJi);
                drawable = R.mipmap.jinji;
                break;
            case 1:
                baseViewHolder.setText(R.id.item_info_num, mHomeEntity.lowBatteryCount);
                drawable = R.mipmap.didianliang;
                break;
            case 2:
                baseViewHolder.setText(R.id.item_info_num, mHomeEntity.chuWeiLan);
                drawable = R.mipmap.chuweilan;
                break;
            case 3:
                baseViewHolder.setText(R.id.item_info_num, mHomeEntity.pianLiLuXian);
                drawable = R.mipmap.pianliluxian;
                break;
            case 4:
                baseViewHolder.setText(R.id.item_info_num, mHomeEntity.dieLuo);
                drawable = R.mipmap.dieluo;
                break;
        }
        // Rows past index 4 keep drawable 0, which clears the top icon's background.
        iconTop.setBackgroundResource(drawable);
    }
}
