/*
 * Holds one message text and its creation time, mirroring LeftListEntity.
 */
package com.dorvoro.gps.entity;

public class RightListEntity {

    public String CreateTime;
    public String SMSInfo;


}
