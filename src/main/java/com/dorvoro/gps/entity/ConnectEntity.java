package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A row of the Bluetooth device list: a section header or a device, told apart by type.
 */
public class ConnectEntity implements Serializable {
    private int type;
    private CharSequence name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CharSequence getName() {
        return name;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }
}
