/*
 * Shows home-page alarm categories, one label per row, each with a colour icon. Once a HomeEntity
 * is set, rows also show a count and a category icon. The row's adapter position picks both the
 * colour from mColors and which HomeEntity field is shown, so the label order must match the
 * switch.
 */
package com.dorvoro.gps.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.HomeEntity;

import java.util.List;

public class WholeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * Indexed by adapter position, so it needs at least as many entries as the data list.
     */
    private int[] mColors ;
    private HomeEntity mHomeEntity;

    /**
     * Rebinds every row so that the new counts show.
     */
    public void setmHomeEntity(HomeEntity homeEntity) {
        this.mHomeEntity = homeEntity;
        notifyDataSetChanged();
    }

    public HomeEntity getHomeEntity() {
        return mHomeEntity;
    }

    public WholeAdapter(Context context, List<String> data,int [] mColors) {
        super(R.layout.item_home, data);
        mContext = context ;
        this.mColors = mColors ;
        addChildClickViewIds(R.id.item_home_cl) ;
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        int position = helper.getAdapterPosition();
        helper.getView(R.id.iv_icon).setBackgroundResource(mColors[position]);
        ImageView mIv = helper.getView(R.id.iv_icon2) ;
        helper.setText(R.id.item_info_descr,s) ;
        int num = 0;
        // Until a HomeEntity is set, rows show only the label and the colour. The count text and
        // the category icon keep whatever the layout or a recycled row had.
        if (mHomeEntity == null){
            return;
        }

        switch (position) {
            case 0:
                num = R.mipmap.didianliang;
                helper.setText(R.id.item_info_num, mHomeEntity.lowBatteryCount);
                break;
            case 1:
                num = R.mipmap.chuweilan;
                helper.setText(R.id.item_info_num, mHomeEntity.chuWeiLan);
                break;
            case 2:
                num = R.mipmap.pianliluxian;
                helper.setText(R.id.item_info_num, mHomeEntity.pianLiLuXian);
                break;
            case 3:
                num = R.mipmap.dieluo;
                helper.setText(R.id.item_info_num, mHomeEntity.dieLuo);
                break;
            case 4:
                num = R.mipmap.pengzhuang;
                helper.setText(R.id.item_info_num, mHomeEntity.pengZhuang);
                break;
        }
        // For positions above 4, num stays 0, and a background resource of 0 removes the icon's
        // background.
        mIv.setBackgroundResource(num);
    }

}
