package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A place where an object stops often (WxParkList): position, address, how often and how long.
 */
public class ParkEntity implements Serializable {
    public double Lat;
    public double Lon;
    public String Address;
    public int Count;
    public String StartTime;
    public String EndTime;
}
