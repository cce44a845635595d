package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * Number of objects of a customer, and how many of them are online (WxSpeical_GetTableCount).
 */
public class DeviceCountEntity implements Serializable {
    public int totalCount;
    public int onlineCount;
}
