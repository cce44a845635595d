// Stand-in for BleGattCharacter (com.inuker.bluetooth.library.model, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.model;

import java.util.UUID;

/** One characteristic of a GATT service: its UUID and properties (BluetoothGattCharacteristic.PROPERTY_*). */
public class BleGattCharacter {

    private final UUID uuid;
    private final int property;

    public BleGattCharacter(UUID uuid, int property) {
        this.uuid = uuid;
        this.property = property;
    }

    public UUID getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "BleGattCharacter{uuid=" + uuid + ", property=" + property + "}";
    }
}
