// Stand-in for SearchResult (com.inuker.bluetooth.library.search, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

/**
 * A device found by a search, with its signal strength and (for BLE) its advertisement bytes.
 * Two results are equal when they are for the same device address.
 */
public class SearchResult {

    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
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
        return TextUtils.isEmpty(name) ? advertisedName() : name;
    }

    public String getAddress() {
        return device != null ? device.getAddress() : "";
    }

    /** The local name (AD types 0x09 complete, 0x08 shortened) in the advertisement bytes. */
    private String advertisedName() {
        if (scanRecord == null) {
            return null;
        }
        String shortName = null;
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == 0x09 || type == 0x08) {
                String value = new String(scanRecord, i + 2, length - 1, StandardCharsets.UTF_8);
                if (type == 0x09) {
                    return value;
                }
                shortName = value;
            }
            i += length + 1;
        }
        return shortName;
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

    @Override
    public String toString() {
        return "SearchResult{name=" + getName() + ", address=" + getAddress() + ", rssi=" + rssi + "}";
    }
}
