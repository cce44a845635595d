package com.dorvoro.gps.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.util.DeviceUtil;

import java.util.List;

/**
 * The devices of the monitor's device spinner. Each row is a TextView with the device's id text
 * (DeviceUtil.getDeviceId), which the spinner takes over when the row is picked.
 */
public class VehicleSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<DeviceEntity> mDevices;

    public VehicleSpinnerAdapter(Context context, List<DeviceEntity> devices) {
        mContext = context;
        mDevices = devices;
    }

    @Override
    public int getCount() {
        return mDevices == null ? 0 : mDevices.size();
    }

    @Override
    public DeviceEntity getItem(int position) {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_vehicle_spinner, parent, false));
        tv.setText(DeviceUtil.getDeviceId(mContext, getItem(position)));
        return tv;
    }
}
