/*
 * Supplies the AMap marker info window for a DeviceEntity, with one tab for each location source
 * (satellite, base station, WiFi) that has coordinates and an address. getInfoWindow builds the
 * tabs from the device and calls switchTab, which uses resolveMode to select the tab for the
 * device's current mode and fills in the address and time. Tapping a tab runs tabSelect: it stores
 * the new mode on the device, moves the marker and calls the subclass hook onInfoTabSelect. A
 * single inflated view and tab layout serve every marker, so each call rewrites their texts and
 * listener.
 */
package com.dorvoro.gps.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.entity.LocationMode;
import com.dorvoro.gps.entity.TabEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class MonitorInfoWindowAdapter implements AMap.InfoWindowAdapter {

    //选项卡控件
    private CommonTabLayout mTl;

    //当前气泡内容
    private View mView;

    //时间描述文字
    private TextView mTimeDescTv;
    //位置描述文字
    private TextView mLocationTv;

    /**
     * Inflated once with no parent; every marker's window returns this same view.
     */
    public MonitorInfoWindowAdapter(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.infowindow_monitor, null);
        mTl = mView.findViewById(R.id.common_tl);
        mLocationTv = mView.findViewById(R.id.location_dec);
        mTimeDescTv = mView.findViewById(R.id.time_desc_tv);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker's object must be a DeviceEntity, otherwise the cast throws.
        final DeviceEntity device = (DeviceEntity) marker.getObject();
        final ArrayList<CustomTabEntity> datas = getTabDatas(device);
        // A device with no usable location source gets null, so no custom window view is supplied
        // for it.
        if (datas.size() > 0) {
            mTl.setTabData(datas);
            switchTab(datas, device);/*初始化*/
            // The listener is replaced on each call so it captures this marker's device and tab
            // list. Reselecting the current tab does nothing.
            mTl.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    tabSelect(device, datas.get(position).getTabTitle(), marker);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            return mView;
        } else {
            return null;
        }
    }

    /**
     * Maps the tapped title to a mode, time, address and coordinates. Base station and WiFi both
     * use rcvtime, while satellite uses gpstime. A non-numeric coordinate string makes
     * Double.valueOf throw NumberFormatException. An unknown title leaves the mode null and shows
     * the placeholder address.
     */
    private void tabSelect(DeviceEntity device, String tabTitle, Marker marker) {
        String time = null, location = null;
        LatLng latlng = null;
        LocationMode mode = null;
        switch (tabTitle) {
            case "基站定位":
                mode = LocationMode.LBS;
                time = device.rcvtime;
                location = device.addressLBS;
                if (!TextUtils.isEmpty(device.rlatLBS) && !TextUtils.isEmpty(device.rlonLBS)) {
                    latlng = new LatLng(Double.valueOf(device.rlatLBS), Double.valueOf(device.rlonLBS));
                }
                break;
            case "WIFI定位":
                mode = LocationMode.WIFI;
                time = device.rcvtime;
                location = device.addressWIFI;
                if (!TextUtils.isEmpty(device.rlatWIFI) && !TextUtils.isEmpty(device.rlonWIFI)) {
                    latlng = new LatLng(Double.valueOf(device.rlatWIFI), Double.valueOf(device.rlonWIFI));
                }
                break;
            case "卫星定位":
                mode = LocationMode.GPS;
                time = device.gpstime;
                location = device.addressGPS;
                if (!TextUtils.isEmpty(device.rgpsLat) && !TextUtils.isEmpty(device.rgpsLon)) {
                    latlng = new LatLng(Double.valueOf(device.rgpsLat), Double.valueOf(device.rgpsLon));
                }
                break;
            default:
                location = "暂无";
                break;
        }
        // Writing the mode back makes the next getInfoWindow for this device open on the same tab
        // through switchTab.
        device.setMode(mode);
        mLocationTv.setText(TextUtils.isEmpty(location) ? "--" : location);
        mTimeDescTv.setText(TextUtils.isEmpty(time) ? "--" : time);
        // The marker moves and the hook fires only when both coordinates for the chosen source are
        // non-empty.
        if (latlng != null) {
            marker.setPosition(latlng);
            onInfoTabSelect(device, latlng);
        }
    }


    //根据位置描述文字来选中选项卡
    private void switchTab(ArrayList<CustomTabEntity> datas, DeviceEntity device) {
        // resolveMode runs first so the chosen tab exists in datas. For example, with mode WIFI
        // but only satellite and base-station tabs present, it returns GPS, because satellite is
        // the first tab, and the GPS address is shown. The device's mode must be non-null, because
        // titleOf switches on it.
        String location = "", time = "", markTab = "";
        switch (resolveMode(datas, device.getMode())) {
            case LBS:
                location = device.addressLBS;
                time = device.rcvtime;
                markTab = "基站定位";
                break;
            case WIFI:
                location = device.addressWIFI;
                time = device.rcvtime;
                markTab = "WIFI定位";
                break;
            case GPS:
                location = device.addressGPS;
                time = device.gpstime;
                markTab = "卫星定位";
                break;
        }
        mLocationTv.setText(TextUtils.isEmpty(location) ? "--" : location);
        // Unlike the address, the time is shown as is, without the "--" fallback.
        mTimeDescTv.setText(time);
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getTabTitle().equals(markTab)) {
                // Selects tab i with animation off, then turns animation back on. Next it sets the
                // layout's private mIsFirstDraw field to true by reflection and selects again. If
                // the field is missing or not accessible, the stack trace is printed and only the
                // plain selection applies.
                mTl.setIndicatorAnimEnable(false);
                mTl.setCurrentTab(i);
                mTl.setIndicatorAnimEnable(true);
                //通过反射重置首次绘制标记
                try {
                    Field isFirstDraw = mTl.getClass().getDeclaredField("mIsFirstDraw");
                    isFirstDraw.setAccessible(true);
                    isFirstDraw.setBoolean(mTl, true);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                mTl.setCurrentTab(i);
                // Only the first tab whose title matches is selected.
                break;
            }
        }
    }

    //选项卡标题对应的定位方式
    private static String titleOf(LocationMode mode) {
        // A null mode throws NullPointerException at this switch. Modes outside the three listed
        // return an empty title.
        switch (mode) {
            case LBS:
                return "基站定位";
            case WIFI:
                return "WIFI定位";
            case GPS:
                return "卫星定位";
            default:
                return "";
        }
    }

    //当前定位方式没有选项卡时使用第一个选项卡的定位方式
    private static LocationMode resolveMode(ArrayList<CustomTabEntity> datas, LocationMode mode) {
        // Keeps the given mode when a tab with its title exists; otherwise returns the mode whose
        // title matches the first tab. datas must be non-empty, which getInfoWindow checks, or
        // get(0) throws. The input mode comes back only if no mode's title matches the first tab.
        for (CustomTabEntity tab : datas) {
            if (tab.getTabTitle().equals(titleOf(mode))) {
                return mode;
            }
        }
        for (LocationMode m : LocationMode.values()) {
            if (titleOf(m).equals(datas.get(0).getTabTitle())) {
                return m;
            }
        }
        return mode;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; all window content comes from getInfoWindow.
        return null;
    }

    /**
     * 获取选项卡实体列表
     */
    private ArrayList<CustomTabEntity> getTabDatas(DeviceEntity device) {
        // A source gets a tab only when its latitude, longitude and address are all non-empty.
        // Tabs are added in the fixed order satellite, base station, WiFi, so whenever satellite
        // qualifies it is the first tab and resolveMode's fallback.
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        if (!TextUtils.isEmpty(device.rgpsLat) && !TextUtils.isEmpty(device.rgpsLon) && !TextUtils.isEmpty(device.addressGPS)) {
            TabEntity tab = new TabEntity("卫星定位");
            mTabEntities.add(tab);
        }
        if (!TextUtils.isEmpty(device.rlatLBS) && !TextUtils.isEmpty(device.rlonLBS) && !TextUtils.isEmpty(device.addressLBS)) {
            TabEntity tab1 = new TabEntity("基站定位");
            mTabEntities.add(tab1);
        }
        if (!TextUtils.isEmpty(device.rlatWIFI) && !TextUtils.isEmpty(device.rlonWIFI) && !TextUtils.isEmpty(device.addressWIFI)) {
            TabEntity tab3 = new TabEntity("WIFI定位");
            mTabEntities.add(tab3);
        }
        return mTabEntities;
    }

    //抽象方法用于处理页面交互
    public abstract void onInfoTabSelect(DeviceEntity device, LatLng latLng);
}
