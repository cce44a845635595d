/*
 * Holds one rtmp string, which starts with a fixed non-empty value until setRtmp replaces it.
 */
package com.dorvoro.gps.entity;

public class RealUrlEntity {
    private String rtmp="111111111111111";

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }
}
