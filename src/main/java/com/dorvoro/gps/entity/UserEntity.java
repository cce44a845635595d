package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * The logged-in user as the login calls answer: Status "1" is success, Msg the reason otherwise,
 * LoginKey the session key sent with every request and ObjectID the user's customer (hold) id.
 * userName, mobile and loginType are set by the app before the user is stored.
 */
public class UserEntity implements Serializable {
    public String Status;
    public String Msg;
    public String LoginKey;
    public String ObjectID;
    /**
     * Account type: "0" company, "1" plate (a single object), other values personal.
     */
    public String Type;
    /**
     * Codes of the functions this account may use (UserHelper.hasPermission).
     */
    public int[] Permissions;

    public String userName;
    public String mobile;
    public int loginType;
}
