/*
 * Binds vehicles to item_contorl_device rows that show the name, an online status, a type icon, a
 * focus check box and a status dot. The adapter-wide TypeID set through setTypeID changes only the
 * status text. Colours and the dot still follow each item's own flags.
 */
package com.dorvoro.gps.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.VehicleEntity;

public class VehicleAdapter extends BaseQuickAdapter<VehicleEntity, BaseViewHolder> {

    /**
     * An adapter-wide mode, separate from each item's TypeID. The value 4 replaces the status text
     * with Not_used.
     */
    int  TypeID ;

    public VehicleAdapter() {
        super(R.layout.item_contorl_device);
        // Registers the check box so that its taps are reported through the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.item_vehicle_cb);

    }

    public void setTypeID(int typeID){
        TypeID = typeID ;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VehicleEntity item) {
        String isOnline ;
        if (TypeID == 4){
            isOnline = getContext().getString(R.string.Not_used);
        }else {
            isOnline =  item.isOnline ? getContext().getString(R.string.device_online) : getContext().getString(R.string.contorl_offline) ;
        }
        //车牌
        helper.setText(R.id.item_vehicle_name,  item.VehicleName);
        //在线离线
        int color = item.isOnline ? R.color.greey_3 : R.color.textcolor_666 ;
        helper.setText(R.id.item_vehicle_status,isOnline);
        ((TextView)helper.getView(R.id.item_vehicle_status)).setTextColor(
                getContext().getResources().getColor(color)
        );
        //车辆类型
        helper.setBackgroundResource(R.id.iv_type,
                (item.TypeID == 0 ? R.mipmap.icon_car : item.TypeID == 1 ? R.mipmap.icon_persion : R.mipmap.icon_matter));

        //选框 话绿圆点
        CheckBox mSelect = (CheckBox) helper.getView(R.id.item_vehicle_cb);
        ImageView mImageView = (ImageView) helper.getView(R.id.item_vehicle_block);
        mSelect.setChecked(item.isFocus);
        if (item.isAlarm) {
            Glide.with(getContext()).load(R.mipmap.alarm).into(mImageView);
        } else {
            // Clearing first cancels any Glide load left on this recycled view, such as a pending
            // alarm image. Without it, that load could later replace the green or grey dot set
            // next.
            Glide.with(getContext()).clear(mImageView);
            helper.setImageResource(R.id.item_vehicle_block,item.isOnline ? R.mipmap.green : R.mipmap.grey) ;
        }
    }



}
