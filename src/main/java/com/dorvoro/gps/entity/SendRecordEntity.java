/*
 * One payment record: order and trade numbers, SIM, times, user, amount and state, all as strings.
 */
package com.dorvoro.gps.entity;

public class SendRecordEntity {

    public String OrderID;
    public String SIM;
    public String PayTime;
    public String TotalMoney;
    public String CreateUser;
    public String CreateTime;
    public String TradeNo;
    public String States;
}
