/*
 * Shows the dashboard tiles, one per title string. The row position picks a background from
 * mColors. Once a HomeEntity is set, the same position also picks an icon and which count field
 * fills the number text. setmHomeEntity swaps the entity and rebinds every tile. Taps on the
 * item_home_cl view of a tile are reported through the base adapter's child-click mechanism.
 */
package com.dorvoro.gps.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.HomeEntity;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * Indexed by adapter position, so it needs at least one entry per title.
     */
    private int[] mColors;


    public HomeAdapter(Context context, List<String> mTitle, int[] colors) {
        super(R.layout.item_home, mTitle);
        mContext = context;
        mColors=colors;
        addChildClickViewIds(R.id.item_home_cl);
    }

    private HomeEntity mHomeEntity;

    public void setmHomeEntity(HomeEntity mHomeEntity) {
        this.mHomeEntity = mHomeEntity;
        notifyDataSetChanged();
    }

    public HomeEntity getHomeEntity() {
        return mHomeEntity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // This position drives both the color lookup and the switch below, so tile order must
        // match the entity fields.
        int position = helper.getAdapterPosition();

        helper.getView(R.id.iv_icon).setBackgroundResource(mColors[position]);

        ImageView mImageView = helper.getView(R.id.iv_icon2);
        int icon2 = 0;
        helper.setText(R.id.item_info_descr, item);
        // Until an entity is set, only the title and color are bound; no count or icon is applied.
        if (mHomeEntity == null) {
            return;
        }

        // Positions 0 to 8 each map to one icon and one count. Any higher position leaves icon2 at
        // 0 and the count text untouched.
        switch (position) {
            case 0:
                icon2 = R.mipmap.chaosu;
                helper.setText(R.id.item_info_num, mHomeEntity.chaoSu);
                break;
            case 1:
                icon2 = R.mipmap.chuweilan;
                helper.setText(R.id.item_info_num, mHomeEntity.chuWeiLan);
                break;
            case 2:
                icon2 = R.mipmap.pianliluxian;
                helper.setText(R.id.item_info_num, mHomeEntity.pianLiLuXian);
                break;
            case 3:
                icon2 = R.mipmap.youliang;
                helper.setText(R.id.item_info_num, mHomeEntity.youLiangYiChangXiaJiang);
                break;
            case 4:
                icon2 = R.mipmap.pengzhuang;
                helper.setText(R.id.item_info_num, mHomeEntity.pengZhuang);
                break;
            case 5:
                icon2 = R.mipmap.jinji;
                helper.setText(R.id.item_info_num, mHomeEntity.jinJi);
                break;
            case 6:
                icon2 = R.mipmap.didianya;
                helper.setText(R.id.item_info_num, mHomeEntity.LowVoltageCount);
                break;
            case 7:
                icon2 = R.mipmap.didianliang;
                helper.setText(R.id.item_info_num, mHomeEntity.lowBatteryCount);
                break;
            case 8:
                icon2 = R.mipmap.duandian;
                helper.setText(R.id.item_info_num, mHomeEntity.duanDian);
                break;
        }
        // With icon2 still 0, setBackgroundResource(0) clears the background.
        mImageView.setBackgroundResource(icon2);
    }

}
