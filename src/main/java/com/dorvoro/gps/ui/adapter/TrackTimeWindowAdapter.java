/*
 * Supplies the AMap info window for track markers. One view is inflated in the constructor and its
 * text views are cached. getInfoWindow reads the marker's attached object, fills the cached view
 * through render and returns it, so every marker shares this one view.
 */
package com.dorvoro.gps.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.TimeTrackingInfoEntity;
import com.dorvoro.gps.util.TimeUtil;

public class TrackTimeWindowAdapter implements AMap.InfoWindowAdapter{

    private View infoWindow;
    private Context mContext;
    private TextView mSpeedTv;//速度
    private TextView mDirectionTv;//方向
    private TextView mLocationTv;//位置
    private TextView mMileTv;//总里程
    private TextView mStatusTv;//状态 Status
    private TextView mGpsTime;
    private TextView mRcvTime;

    public TrackTimeWindowAdapter(Context context) {
        this.mContext = context;
        this.infoWindow = LayoutInflater.from(context).inflate(R.layout.infowindow_track_info, null);
        mSpeedTv = infoWindow.findViewById(R.id.speed);
        mDirectionTv = infoWindow.findViewById(R.id.direction);
        mLocationTv = infoWindow.findViewById(R.id.location);
        mMileTv = infoWindow.findViewById(R.id.mil_tv);
        mGpsTime = infoWindow.findViewById(R.id.gps_time_tv);
        mRcvTime = infoWindow.findViewById(R.id.rcv_time_tv);
        mStatusTv = infoWindow.findViewById(R.id.info_tv);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker's object must be a TimeTrackingInfoEntity or null, and any other type throws
        // ClassCastException.
        TimeTrackingInfoEntity infoEntity = (TimeTrackingInfoEntity) marker.getObject();
        render(infoEntity);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns the shared view as it is, without calling render.
        return infoWindow;
    }

    /**
     * On null input nothing is written, so the window keeps the values of the last marker
     * rendered. Position is shown as latitude then longitude joined by a comma, for example
     * 22.5,113.9. Both timestamps go through TimeUtil.chinaToOtherTime before they are shown.
     */
    public void render(TimeTrackingInfoEntity infoEntity){
        if(infoEntity!=null){
            mSpeedTv.setText(mContext.getString(R.string.monitor_speed,infoEntity.Speed));
            mDirectionTv.setText(mContext.getString(R.string.monitor_direction,infoEntity.DirectDes));
            mLocationTv.setText(infoEntity.Lat + "," + infoEntity.Lon);
            mMileTv.setText(mContext.getString(R.string.mil,infoEntity.MileAge));
            mGpsTime.setText(TimeUtil.chinaToOtherTime(infoEntity.GPSTime));
            mRcvTime.setText(TimeUtil.chinaToOtherTime(infoEntity.RcvTime));
            mStatusTv.setText(infoEntity.StatusDes);
        }
    }
}
