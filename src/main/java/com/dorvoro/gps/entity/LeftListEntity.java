/*
 * Holds one message text and its creation time, with the same fields as RightListEntity.
 */
package com.dorvoro.gps.entity;

public class LeftListEntity {

    public String CreateTime;
    public String SMSInfo;
}
