// Stand-in for BleGattProfile (com.inuker.bluetooth.library.model, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.List;

/** The services a connected device offers, in the device's order. */
public class BleGattProfile {

    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = new ArrayList<>(services);
    }

    public List<BleGattService> getServices() {
        return services;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (BleGattService service : services) {
            sb.append(service).append('\n');
        }
        return sb.toString();
    }
}
