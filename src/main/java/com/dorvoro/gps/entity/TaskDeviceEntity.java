/*
 * Holds one device row with typed status, position and flags, and derives GPS and ACC state from
 * int fields. Several fields are typed Object, so check their runtime type before casting.
 */
package com.dorvoro.gps.entity;

public class TaskDeviceEntity {

    public String RcvTime;
    public int ObjectID;
    public String ObjectType;
    public String VehicleName;
    public int TrackerType;
    public String TrackerTypeName;
    public int TypeID;
    public String SIM;
    public String SIM2;
    public int HoldID;
    public Object PayEndDate;
    public Object CreateUserID;
    public String CreateTime;
    public int Status;
    public String StatusDes;
    public String GPSTime;
    public int GPSFlag;
    public int Speed;
    public double Lon;
    public double Lat;
    public int MDTModel;
    public String MDTModelName;
    public Object VehicleID;
    public Object QueryPswd;
    public String Remark;
    public Object VehicleNumBackColor;
    public Object InstallTime;
    public int InstallPeopleID;
    public Object InstallPlace;
    public Object FullPathName;
    public String Factory;
    public String OfflineDesc;

    public boolean isVip;
    public boolean isCheck;
    public boolean isOnline;
    public boolean isAlarm;
    public double TimeZone;

    public boolean isGps() {
        // An odd GPSFlag means GPS, as in DeviceEntity: 5 gives true and 4 gives false.
        return GPSFlag % 2 != 0;
    }

    public boolean isAcc() {
        // Only Status 1 counts as ACC; 0 or any other value gives false.
        return Status == 1;
    }






}
