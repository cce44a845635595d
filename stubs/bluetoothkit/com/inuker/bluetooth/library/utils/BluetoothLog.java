// Stand-in for BluetoothLog (com.inuker.bluetooth.library.utils, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.utils;

import android.util.Log;

/** The Bluetooth client's log. */
public class BluetoothLog {

    private static final String TAG = "BluetoothKit";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
