package com.dorvoro.gps.widget;

import com.dorvoro.gps.app.App;
import com.inuker.bluetooth.library.BluetoothClient;

/**
 * Holds the app's one Bluetooth client, made on first use from the application context, so every
 * screen searches, connects and writes through the same connections.
 */
public class ClientManager {

    private static BluetoothClient mClient;

    public static synchronized BluetoothClient getClient() {
        if (mClient == null) {
            mClient = new BluetoothClient(App.getInstance());
        }
        return mClient;
    }
}
