/*
 * Describes one SIM card's identifiers, package, state, remaining days and money, and data totals,
 * all as strings.
 */
package com.dorvoro.gps.entity;

public class SimInfoEntity {

    public String Sim;
    public String ICCID;
    public String PackageName;
    public String PackagePrice;
    public String UserState;
    public String RemainDays;
    public String RemainMoney;
    public String GprsState;
    public String OnAndOff;
    public String TotalGprs;

    }
