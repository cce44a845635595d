package com.dorvoro.gps.ui.adapter;

import androidx.annotation.NonNull;

import com.solvatro.fk.util.ResUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.TaskDeviceEntity;
import com.dorvoro.gps.util.DeviceUtil;

/**
 * Device rows of the device list: icon, name, device number (SIM2), model and online state. Taps on
 * the content and on the delete view arrive as child clicks.
 */
public class DeviceAdapter extends BaseQuickAdapter<TaskDeviceEntity, BaseViewHolder> {

    public DeviceAdapter() {
        super(R.layout.item_device);
        addChildClickViewIds(R.id.device_content_cl, R.id.device_delete_tv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaskDeviceEntity entity) {
        holder.setText(R.id.device_name_tv, entity.VehicleName);
        holder.setText(R.id.device_sim_tv, entity.SIM2);
        holder.setText(R.id.device_model_tv, entity.MDTModelName);

        holder.setText(R.id.device_status_tv, entity.isOnline ? R.string.device_online : R.string.contorl_offline);

        // Vehicles (TypeID 0) get the drawable named by type and state, e.g. "car_run"; people and
        // things get their type icon.
        int iconId;
        if (entity.TypeID == 0) {
            try {
                iconId = ResUtils.getDrawable(getContext(), DeviceUtil.getVehicleIconName(entity));
            } catch (NumberFormatException e) {
                // A missing or non-numeric ObjectType gets the plain car icon.
                iconId = R.mipmap.icon_car;
            }
        } else {
            iconId = entity.TypeID == 1 ? R.mipmap.icon_persion : R.mipmap.icon_matter;
        }
        holder.setImageResource(R.id.device_icon_iv, iconId);
    }
}
