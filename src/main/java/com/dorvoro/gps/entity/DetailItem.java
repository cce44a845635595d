package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A row of a Bluetooth device's GATT profile: a service header (type 0) or one of its
 * characteristics (type 1) with the uuid and the service that holds it.
 */
public class DetailItem {
    public int type;
    public Serializable uuid;
    public Serializable service;

    public DetailItem(int type, Serializable uuid, Serializable service) {
        this.type = type;
        this.uuid = uuid;
        this.service = service;
    }
}
