/*
 * Holds one BluetoothSocket in a static field so any caller can share it; the getter returns null
 * until a socket is set.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.bluetooth.BluetoothSocket;

public class BluetoothUtils {

    private static BluetoothSocket bluetoothSocket;

    public static void setBluetoothSocket(BluetoothSocket socket) {
        bluetoothSocket = socket;
    }

    public static BluetoothSocket getBluetoothSocket() {
        if (null != bluetoothSocket) {
            return bluetoothSocket;
        }

        return null;
    }
}
