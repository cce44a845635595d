package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A login account in a customer's account list (QueryUser).
 */
public class AccountEntity implements Serializable {
    public int UserID;
    public String UserName;
    public String RealName;
    public String EndTime;
}
