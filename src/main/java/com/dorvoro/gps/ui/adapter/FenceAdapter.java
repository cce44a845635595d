/*
 * Binds geofence entries to swipe-menu rows. Each row shows the circle name, the alarm direction
 * text, a type icon and the radius. Left swipe is allowed only when
 * UserHelper.hasPermission(20110) is true. Taps on the content and on the delete view are reported
 * as child clicks.
 */
package com.dorvoro.gps.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.widget.EasySwipeMenuLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.FenceEntity;
import com.dorvoro.gps.util.UserHelper;

public class FenceAdapter extends BaseQuickAdapter<FenceEntity, BaseViewHolder> {

    public FenceAdapter() {
        super(R.layout.item_fence);
        addChildClickViewIds(R.id.fence_content,R.id.fence_delete_tv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FenceEntity entity) {
        holder.setText(R.id.fence_name_tv,entity.Region.CircleName);
        ImageView ioTypeTv = holder.findView(R.id.iv_fence_icon);

        int ioType = entity.getSetting().IOType;
        // IOType 1, 2 and 3 pick their own strings; any other value, such as 0, falls back to
        // fence_alarm_io.
        String ioTypeStr = ioType == 1 ? ResUtils.getString(getContext(),R.string.fence_alarm_in) :
                ioType == 2 ? ResUtils.getString(getContext(),R.string.fence_alarm_out) :
                        ioType == 3 ? ResUtils.getString(getContext(),R.string.fence_alarm_cancel) :
                                ResUtils.getString(getContext(),R.string.fence_alarm_io);
        // TypeID 0 gives the car icon and 1 the personal icon; every other value, such as 2, gets
        // the matter icon.
        int iconId = entity.TypeID == 0 ? R.mipmap.icon_car_big : entity.TypeID == 1 ? R.mipmap.icon_personal_big : R.mipmap.icon_matter_big;
        ioTypeTv.setBackgroundResource(iconId);
        holder.setText(R.id.fence_option_tv,ioTypeStr);

        // The radius R is placed into the fence_radius_desc2 format string.
        holder.setText(R.id.fence_radius_tv, ResUtils.getString(getContext(),R.string.fence_radius_desc2,entity.Region.R));

        boolean flag = UserHelper.hasPermission(20110);

        EasySwipeMenuLayout menuLayout = holder.getView(R.id.fence_menu);
        // Set on every bind, since rows are recycled between entries with different outcomes.
        menuLayout.setCanLeftSwipe(flag);


    }
}
