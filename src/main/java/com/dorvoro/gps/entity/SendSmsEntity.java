/*
 * Holds an RID and an update time, both as strings.
 */
package com.dorvoro.gps.entity;

public class SendSmsEntity {

    public String RID;
    public String UpdateTime;
}
