/*
 * Mutable holder for one scanned device: each field has a getter and a setter, and nothing checks
 * or converts the values set.
 */
package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A Bluetooth device found by a scan: name, address and bond state.
 */
public class NameEntity implements Serializable {
    private String name;
    private String address;
    private int status;

    /**
     * Leaves name and address null and status 0 until the setters run.
     */
    public NameEntity() {
    }

    /**
     * The address stays null here; only setAddress fills it.
     */
    public NameEntity(String name, int status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
