// Stand-in for BleGattCharacter (com.inuker.bluetooth.library.model, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.model;

import java.util.UUID;

/** One characteristic of a GATT service. */
public class BleGattCharacter {

    private final UUID uuid;

    public BleGattCharacter(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }
}
