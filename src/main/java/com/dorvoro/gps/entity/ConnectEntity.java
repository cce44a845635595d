package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A Bluetooth connection event (EventBus): type 0 connecting to the device called name,
 * 1 connected, 2 failed.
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
