package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * Answer to turning real-time tracking on or off (TurnTraceMessage): whether it is on, its
 * interval in seconds and when it ends; errMsg tells why it failed.
 */
public class TimeTrackingEntity implements Serializable {
    public String errMsg;
    public String endTime;
    public boolean isTurn;
    public int traceInterval;
}
