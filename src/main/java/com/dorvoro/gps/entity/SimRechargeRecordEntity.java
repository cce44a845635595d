/*
 * Keeps every field of a SIM recharge record, including amounts and totals, as a String.
 */
package com.dorvoro.gps.entity;

/**
 * sim卡续费记录
 *
 */

public class SimRechargeRecordEntity {

    public String Sim;
    public String CreateTime;
    public String Val;
    public String BeforeRmMoney;
    public String OrderId;
    public String States;
    public String Total;


}
