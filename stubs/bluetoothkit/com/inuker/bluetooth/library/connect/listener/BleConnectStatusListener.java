// Stand-in for BleConnectStatusListener (com.inuker.bluetooth.library.connect.listener, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.connect.listener;

/** Told on the main thread when a device's connection changes. */
public interface BleConnectStatusListener {

    /** status: Constants.STATUS_CONNECTED or Constants.STATUS_DISCONNECTED. */
    void onConnectStatusChanged(String mac, int status);
}
