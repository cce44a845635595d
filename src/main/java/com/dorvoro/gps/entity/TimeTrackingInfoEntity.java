/*
 * One tracking point with most values held as strings, plus helpers that turn them into booleans
 * and a speed number.
 */
package com.dorvoro.gps.entity;

import android.text.TextUtils;

public class TimeTrackingInfoEntity {

    public String LocationDes;
    public int ObjectType;
    public int VehicleTypeID;
    public String GPSTime;
    public String Lon;
    public String Lat;
    public String Direct;//方向角
    public String DirectDes;//方向说明
    public String Speed;//速度
    public String Alarm;
    public String Status;
    public String StatusDes;
    public String MileAge;
    public String RcvTime;//接收时间
    public String TypeID;
    public String Address;
    public String GPSFlag;
    public String Reversal;
    public int IsOnline;

    public String rLat;
    public String rLon;



    public boolean isGps() {
        // Parses GPSFlag first, so a null or non-numeric flag throws instead of returning false;
        // "3" gives true.
        return Integer.valueOf(GPSFlag) % 2 != 0;
    }

    public boolean isAcc() {
        return !TextUtils.isEmpty(Status) && Status.equals("1");
    }

    public boolean isAlarm() {
        return !TextUtils.isEmpty(Alarm) && Alarm.equals("1");
    }

    public double getSpeed() {
        // Empty speed gives 0; otherwise Double.valueOf parses it, e.g. "35.5" gives 35.5.
        return TextUtils.isEmpty(Speed) ? 0 : Double.valueOf(Speed);
    }

    public boolean isOnline() {
        // Online only when IsOnline is exactly 1.
        return IsOnline == 1;
    }







}
