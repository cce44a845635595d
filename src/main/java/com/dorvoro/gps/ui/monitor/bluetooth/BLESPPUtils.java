package com.dorvoro.gps.ui.monitor.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorvoro.gps.entity.NameEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Classic Bluetooth serial port (SPP) link to a device.
 * <p>
 * The device list screen finds devices (onCreate + startDiscovery) and connects one; the link's
 * socket is then kept process-wide in {@link BluetoothUtils}, so the console screen can
 * {@link #send} on it with its own instance, and the received data keeps going to the listener of
 * the instance that connected. Replies are cut at the stop string (e.g. "\r\n") when one is set.
 * All listener calls come on the main thread.
 */
public class BLESPPUtils {
    private static final String TAG = "BLESPPUtils";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * The thread that connects and then reads the one open link; null when there is none.
     */
    private static LinkThread sLink;

    private final Context mContext;
    private final OnBluetoothAction mAction;
    private final BluetoothAdapter mAdapter;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private byte[] mStopBytes;
    private boolean mReceiverRegistered;

    /**
     * What the connecting screen is told; every call comes on the main thread.
     */
    public interface OnBluetoothAction {
        void onFoundDevice(BluetoothDevice device);

        void onConnectSuccess(BluetoothDevice device);

        void onConnectFailed(String message);

        void onReceiveBytes(byte[] bytes);

        void onSendBytes(byte[] bytes);

        void onFinishFoundDevice();
    }

    /**
     * For a screen that only sends on the open link.
     */
    public BLESPPUtils(Context context) {
        this(context, null);
    }

    public BLESPPUtils(Context context, OnBluetoothAction action) {
        mContext = context;
        mAction = action;
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothEnable() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    /**
     * Asks the user to turn Bluetooth on when it is off.
     */
    public void enableBluetooth() {
        if (mAdapter == null || mAdapter.isEnabled()) {
            return;
        }
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Received data is delivered in pieces that ended with this text, without it. Without a stop
     * string each read is delivered as it comes.
     */
    public void setStopString(String stopString) {
        mStopBytes = stopString == null || stopString.isEmpty() ? null : stopString.getBytes();
    }

    /**
     * Starts listening for found devices and the end of a search.
     */
    public void onCreate() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        mContext.registerReceiver(mDiscoveryReceiver, filter);
        mReceiverRegistered = true;
    }

    /**
     * Starts a new search; found devices go to onFoundDevice, its end to onFinishFoundDevice.
     */
    public void startDiscovery() {
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
        mAdapter.startDiscovery();
    }

    /**
     * Connects the device at entity's address in the background, replacing an open link.
     * onConnectSuccess or onConnectFailed tells the result.
     */
    public void connect(NameEntity entity) {
        if (mAdapter == null) {
            postConnectFailed("Bluetooth is not available");
            return;
        }
        mAdapter.cancelDiscovery();
        closeLink();
        BluetoothDevice device = mAdapter.getRemoteDevice(entity.getAddress());
        sLink = new LinkThread(device);
        sLink.start();
    }

    /**
     * Writes bytes to the open link; without one nothing is sent.
     */
    public void send(byte[] bytes) {
        BluetoothSocket socket = BluetoothUtils.getBluetoothSocket();
        if (socket == null) {
            return;
        }
        try {
            socket.getOutputStream().write(bytes);
            socket.getOutputStream().flush();
            if (mAction != null) {
                mAction.onSendBytes(bytes);
            }
        } catch (IOException e) {
            Log.w(TAG, "send failed", e);
        }
    }

    /**
     * Leaving the console: the link is closed.
     */
    public void onDestroy() {
        onDestroy2();
        closeLink();
    }

    /**
     * Leaving the device list: the search stops, the link stays open for the console.
     */
    public void onDestroy2() {
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mDiscoveryReceiver);
            mReceiverRegistered = false;
        }
        if (mAdapter != null && mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
    }

    /**
     * Stops reading the open link; the caller closes its socket.
     */
    public void onDestroy3() {
        LinkThread link = sLink;
        sLink = null;
        if (link != null) {
            link.stopReading();
        }
    }

    private static void closeLink() {
        LinkThread link = sLink;
        sLink = null;
        if (link != null) {
            link.stopReading();
        }
        BluetoothSocket socket = BluetoothUtils.getBluetoothSocket();
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed", e);
            }
            BluetoothUtils.setBluetoothSocket(null);
        }
    }

    private void postConnectFailed(String message) {
        mMainHandler.post(() -> {
            if (mAction != null) {
                mAction.onConnectFailed(message);
            }
        });
    }

    private final BroadcastReceiver mDiscoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAction == null) {
                return;
            }
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    mAction.onFoundDevice(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                mAction.onFinishFoundDevice();
            }
        }
    };

    /**
     * Opens the RFCOMM socket, publishes it in BluetoothUtils and reads it until it is closed or
     * stopped.
     */
    private class LinkThread extends Thread {
        private final BluetoothDevice mDevice;
        private volatile boolean mReading = true;

        LinkThread(BluetoothDevice device) {
            super("BLESPPUtils-link");
            mDevice = device;
        }

        void stopReading() {
            mReading = false;
            interrupt();
        }

        @Override
        public void run() {
            BluetoothSocket socket = null;
            try {
                socket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
            } catch (IOException e) {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
                postConnectFailed(e.getMessage());
                return;
            }
            if (!mReading) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                return;
            }
            BluetoothUtils.setBluetoothSocket(socket);
            mMainHandler.post(() -> {
                if (mAction != null) {
                    mAction.onConnectSuccess(mDevice);
                }
            });
            ByteArrayOutputStream pending = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                InputStream in = socket.getInputStream();
                int count;
                while (mReading && (count = in.read(buffer)) != -1) {
                    if (mStopBytes == null) {
                        deliver(Arrays.copyOf(buffer, count));
                        continue;
                    }
                    pending.write(buffer, 0, count);
                    byte[] data = pending.toByteArray();
                    int start = 0;
                    int stop;
                    while ((stop = indexOf(data, mStopBytes, start)) >= 0) {
                        deliver(Arrays.copyOfRange(data, start, stop));
                        start = stop + mStopBytes.length;
                    }
                    pending.reset();
                    pending.write(data, start, data.length - start);
                }
            } catch (IOException e) {
                // The socket was closed (by us or by the device): reading ends.
                Log.d(TAG, "link closed: " + e.getMessage());
            }
        }

        private void deliver(byte[] bytes) {
            if (!mReading) {
                return;
            }
            mMainHandler.post(() -> {
                if (mAction != null) {
                    mAction.onReceiveBytes(bytes);
                }
            });
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
