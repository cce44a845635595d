/*
 * Holds one left and one right message text with their creation times.
 */
package com.dorvoro.gps.entity;

public class GetSMSEntity {


    public String leftCreateTime;
    public String leftSMSInfo;
    public String rightCreateTime;
    public String rightSMSInfo;

}
