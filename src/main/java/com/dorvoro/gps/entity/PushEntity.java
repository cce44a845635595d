package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * Push settings of a user: WXPushFlag is a hex string of 32 flag bits, MainPushFlag the main
 * switch.
 */
public class PushEntity implements Serializable {
    public String WXPushFlag;
    public String MainPushFlag;
}
