// Stand-in for BluetoothUtils (com.inuker.bluetooth.library.utils, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import java.util.Locale;

/** Bluetooth helpers. */
public class BluetoothUtils {

    /** The device with this address (any case), or null without Bluetooth or for a bad address. */
    @SuppressWarnings("deprecation")
    public static BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || TextUtils.isEmpty(mac)) {
            return null;
        }
        try {
            return adapter.getRemoteDevice(mac.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
