// Stand-in for SearchResult (com.inuker.bluetooth.library.search, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

/**
 * A device found by a search, with its signal strength and (for BLE) the name it advertises.
 * Two results are equal when they are for the same device address.
 */
public class SearchResult {

    private final BluetoothDevice device;
    public int rssi;
    private final String advertisedName;

    public SearchResult(BluetoothDevice device, int rssi, String advertisedName) {
        this.device = device;
        this.rssi = rssi;
        this.advertisedName = advertisedName;
    }

    /** The device's name, else the name it advertises, else null. */
    public String getName() {
        String name = null;
        if (device != null) {
            try {
                name = device.getName();
            } catch (SecurityException e) {
                name = null;
            }
        }
        return TextUtils.isEmpty(name) ? advertisedName : name;
    }

    public String getAddress() {
        return device != null ? device.getAddress() : "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchResult)) {
            return false;
        }
        return getAddress().equals(((SearchResult) o).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }
}
