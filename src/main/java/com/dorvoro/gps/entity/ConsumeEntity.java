package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * One wallet movement (QueryWalletList); also the receipt that a payment screen shows.
 */
public class ConsumeEntity implements Serializable {
    public String OrderNO;
    public String OccurName;
    public double OccurMoney;
    public String OccurTime;
    public String Remark;
    public double RemainMoney;
}
