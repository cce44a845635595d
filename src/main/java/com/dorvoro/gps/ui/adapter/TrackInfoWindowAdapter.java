package com.dorvoro.gps.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.TrackEntity;
import com.dorvoro.gps.util.TimeUtil;

/**
 * Info window for a point of a played-back track. One inflated view is shared by all markers and
 * refilled from the marker's TrackEntity.Detail each time a window is requested.
 */
public class TrackInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private View infoWindow;
    private Context mContext;
    private TextView mStatusTv;//状态
    private TextView mSpeedTv;//速度
    private TextView mDirectionTv;//方向
    private TextView mLocationTv;//位置
    private TextView mMileTv;//里程
    private TextView mGpsTime;
    private TextView mRcvTime;

    public TrackInfoWindowAdapter(Context context) {
        this.mContext = context;
        this.infoWindow = LayoutInflater.from(context).inflate(R.layout.infowindow_track_info, null);
        mStatusTv = infoWindow.findViewById(R.id.info_tv);
        mSpeedTv = infoWindow.findViewById(R.id.speed);
        mDirectionTv = infoWindow.findViewById(R.id.direction);
        mLocationTv = infoWindow.findViewById(R.id.location);
        mMileTv = infoWindow.findViewById(R.id.mil_tv);
        mGpsTime = infoWindow.findViewById(R.id.gps_time_tv);
        mRcvTime = infoWindow.findViewById(R.id.rcv_time_tv);
    }

    /**
     * Markers without a track point (the start and end markers) get no window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        Object object = marker.getObject();
        if (!(object instanceof TrackEntity.Detail)) {
            return null;
        }
        TrackEntity.Detail detail = (TrackEntity.Detail) object;
        mStatusTv.setText(detail.StatusDes);
        mSpeedTv.setText(mContext.getString(R.string.monitor_speed, detail.Speed));
        mDirectionTv.setText(mContext.getString(R.string.monitor_direction, detail.DirectDes));
        // Without an address the coordinates are shown.
        mLocationTv.setText(TextUtils.isEmpty(detail.LocationDes) ? detail.Lat + "," + detail.Lon : detail.LocationDes);
        mMileTv.setText(mContext.getString(R.string.mil, detail.Mileage));
        mGpsTime.setText(TimeUtil.chinaToOtherTime(detail.GPSTime));
        mRcvTime.setText(TimeUtil.chinaToOtherTime(detail.RcvTime));
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
