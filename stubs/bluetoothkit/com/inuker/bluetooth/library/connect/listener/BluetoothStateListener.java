// Stand-in for BluetoothStateListener (com.inuker.bluetooth.library.connect.listener, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.connect.listener;

/** Told on the main thread when Bluetooth is turned on (true) or off (false). */
public interface BluetoothStateListener {

    void onBluetoothStateChanged(boolean openOrClosed);
}
