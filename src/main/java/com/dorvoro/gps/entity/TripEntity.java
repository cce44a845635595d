package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * One trip of an object (GetTripData): when and where it started and ended, and its length.
 */
public class TripEntity implements Serializable {
    public String StartTime;
    public String EndTime;
    public String StartAddress;
    public String EndAddress;
    public double Mileage;
}
