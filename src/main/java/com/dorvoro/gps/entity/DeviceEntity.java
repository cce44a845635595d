/*
 * Holds the current state of one tracked device, mostly as strings, and turns those strings into
 * typed answers through small helper methods. The flag checks test for emptiness before comparing
 * with "1", so null or empty reads as false. getMode uses an explicitly set mode first, then the
 * locationType text, and otherwise falls back to GPS. getSpeed and getTodayMile parse their
 * strings on each call, so malformed numbers throw at call time.
 */
package com.dorvoro.gps.entity;

import android.text.TextUtils;

public class DeviceEntity {

    public String id;
    public String status;
    public String statusdes;
    public String lat;
    public String lon;
    public String rlat;
    public String rlon;
    public String rlatLBS;
    public String rlonLBS;
    public String address;
    public String gpstime;
    public String rcvtime;
    public String direct;
    public String directDesc;
    public String speed;
    public String vehicle;
    public String isalarm;
    public String mile;
    public String OilNum;
    public String objecttype;

    public int TodayMile;

    public String rlatWIFI;
    public String rlonWIFI;

    public int TypeID;

    public String MDTModel;
    public String sim;
    /**
     * 备注
     */
    public String Schedule;

    public String sim2;
    public int VehicleTypeID;
    public String vehicleBackColor;
    public boolean isDVR;
    public int vehicleId;

    public boolean Refresh;
    public String addressLBS;
    public String addressGPS;
    public String addressWIFI;
    /**
     * Stays null until setMode is called; while it is null, getMode derives a value instead.
     */
    private LocationMode mode;//当前模式(GPS / WIFI / LBS)
    public String locationType;
    public boolean isOnline;
    public String rgpsLat;
    public String rgpsLon;
    public int GPSFlag;
    public String payEndDate;//设备到期时间

    public String mdtTypeName;//显示设备型号
    public String Battery;//电池电压
    public String BatteryLife;//备用电池电量
    public int SF;//防拆标志
    public String TrackerType;//供电方式0+1
    public PersonInfoEntity PersonInfo;
    public ArtInfoEntity ArtInfo;

    public boolean isAlarm() {
        return !TextUtils.isEmpty(isalarm) && isalarm.equals("1");
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isWired() {
        return !TextUtils.isEmpty(TrackerType) && TrackerType.equals("1");
    }

    public boolean isGps() {
        // Odd flags count as GPS: 3 gives true and 2 gives false; -1 also gives true because -1 %
        // 2 is -1.
        return GPSFlag % 2 != 0;
    }

    public boolean isAcc() {
        return !TextUtils.isEmpty(status) && status.equals("1");
    }

    public double getSpeed() {
        // Null or empty speed yields 0; any other text goes through Double.valueOf, which throws
        // on input such as "12km".
        return TextUtils.isEmpty(speed) ? 0 : Double.valueOf(speed);
    }

    public LocationMode getMode() {
        if (mode == null) {
            if (locationType!=null) {
                // Matching is case-sensitive, so "GPS" or any unknown value falls through to the
                // GPS default below.
                switch (locationType) {
                    case "gps":
                        return LocationMode.GPS;
                    case "lbs":
                        return LocationMode.LBS;
                    case "wifi":
                        return LocationMode.WIFI;
                }
            }
            return LocationMode.GPS;
        }
        return mode;
    }

    public void setMode(LocationMode mode) {
        this.mode = mode;
    }

    public boolean isProtect() {
        return SF == 1;
    }

    //今日应到里程
    public String getTodayMile() {
        if (TextUtils.isEmpty(mile)) {
            return "0";
        } else {
            // Subtracts TodayMile from the parsed mile, e.g. mile "1200" and TodayMile 1150 give
            // "50"; a decimal mile such as "12.5" throws.
            int sub = Integer.valueOf(mile) - TodayMile;
            return String.valueOf(sub);
        }
    }
}
