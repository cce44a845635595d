/*
 * One message record: time, direction, RID, text and send status.
 */
package com.dorvoro.gps.entity;

public class GetSMSListEntity {

    public String CreateTime;
    public String Direction;
    public int RID;
    public String SMSInfo;
    public String SendStatus;
}
