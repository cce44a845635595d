/*
 * One track point for a vehicle: identifiers, times, coordinates, speed and direction, with the
 * status, alarm, reversal and online flags stored as ints.
 */
package com.dorvoro.gps.entity;

public class QueryTrackDataEntity {

    public String VehicleNum;
    public String SIM;
    public String SIM2;
    public int ownerTypeID;
    public String RcvTime;
    public String GPSTime;
    public double Lon;
    public double Lat;
    public double Speed;
    public int Direct;
    public int Status;
    public String StatusDes;
    public String Mileage;
    public int IsAlarm;
    public int IsReversal;
    public int IsOnline;
    public String HeadImgUrl;


}
