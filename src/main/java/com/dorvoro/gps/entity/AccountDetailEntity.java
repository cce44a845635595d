package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * One login account with the customer (hold) it belongs to, as QueryUserDetail answers.
 */
public class AccountDetailEntity implements Serializable {
    public HoldInfo holdInfo;
    public Info user;

    public static class HoldInfo implements Serializable {
        public String Name;
    }

    /**
     * The account itself. ModifyUser takes it back as newItem, so fields the form does not show
     * (HoldID, UserID) go back as they came.
     */
    public static class Info implements Serializable {
        public int UserID;
        public String RealName;
        public String UserName;
        public String UserPassword;
        public String StartTime;
        public String EndTime;
        public String Remark;
        public Integer HoldID;
    }
}
