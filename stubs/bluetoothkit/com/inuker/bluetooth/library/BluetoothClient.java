// Stand-in for BluetoothClient (com.inuker.bluetooth.library, BluetoothKit 1.x), which no registry here serves; built on Android's Bluetooth API.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Bluetooth client: searches (BLE scans and classic discovery), keeps one BluetoothGatt per
 * device address, and runs notify / write / MTU requests on it one at a time. Call it on the main
 * thread; every response and listener is called on the main thread.
 */
public class BluetoothClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BleConnection> mConnections = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> mStatusListeners = new HashMap<>();
    private final List<BluetoothStateListener> mStateListeners = new ArrayList<>();
    private BroadcastReceiver mStateReceiver;
    private DeviceSearch mSearch;

    public BluetoothClient(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.toUpperCase(Locale.US);
    }

    /** Runs the request's scans in order; a search still running is canceled first. */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        mSearch = new DeviceSearch(mContext, mHandler, request, response);
        mSearch.start();
    }

    /** Cancels the running search (its response gets onSearchCanceled). */
    public void stopSearch() {
        if (mSearch != null) {
            mSearch.cancel();
            mSearch = null;
        }
    }

    /**
     * Connects to the device and discovers its services, retrying and timing out as the options
     * say; the response gets REQUEST_SUCCESS and the profile, or a failure code. An open connection
     * answers at once.
     */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        String k = key(mac);
        BleConnection connection = mConnections.get(k);
        if (connection == null) {
            connection = new BleConnection(this, mContext, mHandler, k);
            mConnections.put(k, connection);
        }
        connection.connect(options, response);
    }

    /** Closes the device's connection; pending requests fail. */
    public void disconnect(String mac) {
        BleConnection connection = mConnections.remove(key(mac));
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Turns on notifications of the characteristic; its values then reach response.onNotify. */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        BleConnection connection = mConnections.get(key(mac));
        if (connection == null) {
            mHandler.post(() -> response.onResponse(Constants.REQUEST_FAILED));
            return;
        }
        connection.notify(service, character, response);
    }

    /** Turns off notifications of the characteristic. */
    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        BleConnection connection = mConnections.get(key(mac));
        if (connection == null) {
            mHandler.post(() -> response.onResponse(Constants.REQUEST_FAILED));
            return;
        }
        connection.unnotify(service, character, response);
    }

    /** Writes the value to the characteristic (with response). */
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        BleConnection connection = mConnections.get(key(mac));
        if (connection == null) {
            mHandler.post(() -> response.onResponse(Constants.REQUEST_FAILED));
            return;
        }
        connection.write(service, character, value, response);
    }

    /** Asks the device for an MTU; the response gets the MTU agreed. */
    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        BleConnection connection = mConnections.get(key(mac));
        if (connection == null) {
            mHandler.post(() -> response.onResponse(Constants.REQUEST_FAILED, null));
            return;
        }
        connection.requestMtu(mtu, response);
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = mStatusListeners.get(key(mac));
        if (listeners == null) {
            listeners = new ArrayList<>();
            mStatusListeners.put(key(mac), listeners);
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = mStatusListeners.get(key(mac));
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** Posts a status change to the listeners registered for the address when it runs. */
    void dispatchConnectStatus(final String mac, final int status) {
        mHandler.post(() -> {
            List<BleConnectStatusListener> listeners = mStatusListeners.get(mac);
            if (listeners != null) {
                for (BleConnectStatusListener listener : new ArrayList<>(listeners)) {
                    listener.onConnectStatusChanged(mac, status);
                }
            }
        });
    }

    /** The listener is told each time Bluetooth is turned on or off. */
    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener == null || mStateListeners.contains(listener)) {
            return;
        }
        mStateListeners.add(listener);
        if (mStateReceiver == null) {
            mStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        boolean on = state == BluetoothAdapter.STATE_ON;
                        for (BluetoothStateListener l : new ArrayList<>(mStateListeners)) {
                            l.onBluetoothStateChanged(on);
                        }
                    }
                }
            };
            registerReceiver(mContext, mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        mStateListeners.remove(listener);
    }
}
