/*
 * Models a circular fence bound to one device: a Region with center, radius and timestamps, and a
 * Setting with alarm and speed rules. The class and both inner classes are Serializable, so an
 * instance can be passed whole wherever Java serialization is used. Both constructors build the
 * same new fence with fixed defaults and differ only in the order of their first two parameters.
 * Region and Setting are inner, not static, classes, so each of their instances keeps a reference
 * to its enclosing FenceEntity.
 */
package com.dorvoro.gps.entity;

import com.dorvoro.gps.util.TimeUtil;

import java.io.Serializable;

public class FenceEntity implements Serializable {

    public Region Region;
    public Setting Setting;
    public String SIM;
    public String SIM2;
    public Integer ObjectID;
    public String VehicleName;
    public Integer TrackerType;
    public int TypeID;

    public Region getRegion() {
        return Region;
    }

    public Setting getSetting() {
        return Setting;
    }

    public class Region implements Serializable{

        public Integer CircleID;
        public Integer HoldID;
        public Integer UserID;
        public String CircleName;
        public double Lon;
        public double Lat;
        public Integer R;
        public String CreateTime;
        public String UpdateTime;
        public String CenterDesc;
    }

    public class Setting implements Serializable{

        public Integer ObjectID;
        public boolean CheckSpeed;
        public String MaxSpeed;
        public boolean NeedAlarm;
        public String InTips;
        public String OutTips;
        public String StartTime;
        public String EndTime;
        public Integer IOType;
    }

    /**
     * Sets CircleID and UserID to 0 and stamps both times with the current time. It also enables
     * the alarm and the speed check with max speed "100" over a full-day window. SIM, SIM2,
     * VehicleName and TrackerType are left null.
     */
    public FenceEntity(String CircleName, Integer ObjectID, double Lat, double Lon, Integer R, Integer HoldID, Integer ioType){
        this.Region = new Region();
        this.Region.CircleID = 0;
        this.Region.CircleName = CircleName;
        this.Region.Lon = Lon;
        this.Region.Lat = Lat;
        this.Region.R = R;
        this.Region.HoldID = HoldID;
        this.Region.UserID = 0;
        this.Region.CreateTime = TimeUtil.getNowTime();
        this.Region.UpdateTime = TimeUtil.getNowTime();

        this.Setting = new Setting();
        this.Setting.IOType = ioType;
        this.Setting.NeedAlarm = true;
        this.Setting.CheckSpeed = true;
        this.Setting.MaxSpeed = "100";
        this.Setting.StartTime = "00:00:00";
        this.Setting.EndTime = "23:59:59";
        this.Setting.InTips = "";
        this.Setting.OutTips = "";
        this.ObjectID = ObjectID;
    }

    /**
     * Produces the same result as the other constructor; only the ObjectID and CircleName
     * positions are swapped, and the distinct parameter types let both signatures exist together.
     */
    public FenceEntity(Integer ObjectID, String CircleName, double Lat, double Lon, Integer R, Integer HoldID, Integer ioType){
        this.Region = new Region();
        this.Region.CircleID = 0;
        this.Region.CircleName = CircleName;
        this.Region.Lon = Lon;
        this.Region.Lat = Lat;
        this.Region.R = R;
        this.Region.HoldID = HoldID;
        this.Region.UserID = 0;
        this.Region.CreateTime = TimeUtil.getNowTime();
        this.Region.UpdateTime = TimeUtil.getNowTime();

        this.Setting = new Setting();
        this.Setting.IOType = ioType;
        this.Setting.NeedAlarm = true;
        this.Setting.CheckSpeed = true;
        this.Setting.MaxSpeed = "100";
        this.Setting.StartTime = "00:00:00";
        this.Setting.EndTime = "23:59:59";
        this.Setting.InTips = "";
        this.Setting.OutTips = "";
        this.ObjectID = ObjectID;
    }

}
