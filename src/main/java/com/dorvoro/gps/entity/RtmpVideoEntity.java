package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * Address of a device's live stream (GetRTMP).
 */
public class RtmpVideoEntity implements Serializable {
    public String URL;
}
