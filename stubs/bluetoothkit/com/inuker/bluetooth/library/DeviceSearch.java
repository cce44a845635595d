// Part of the stand-in for BluetoothKit (com.inuker.bluetooth.library, 1.x), which no registry here serves: one running search of BluetoothClient.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.SearchTask;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.List;

/**
 * Runs a request's scans one after the other, each for its duration: a BLE scan through
 * BluetoothLeScanner, or classic discovery with an ACTION_FOUND receiver. A scan that cannot start
 * is skipped.
 */
final class DeviceSearch {

    private final Context context;
    private final Handler handler;
    private final List<SearchTask> tasks;
    private final SearchResponse response;
    private BluetoothAdapter adapter;
    private int index = -1;
    private boolean finished;

    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private BroadcastReceiver classicReceiver;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            stopCurrent();
            runNext();
        }
    };

    DeviceSearch(Context context, Handler handler, SearchRequest request, SearchResponse response) {
        this.context = context;
        this.handler = handler;
        this.tasks = request.getTasks();
        this.response = response;
    }

    void start() {
        adapter = BluetoothClient.getAdapter(context);
        if (adapter == null || !adapter.isEnabled()) {
            finished = true;
            handler.post(response::onSearchCanceled);
            return;
        }
        handler.post(response::onSearchStarted);
        runNext();
    }

    void cancel() {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(nextTask);
        stopCurrent();
        handler.post(response::onSearchCanceled);
    }

    private void runNext() {
        while (++index < tasks.size()) {
            SearchTask task = tasks.get(index);
            if (task.isClassic() ? startClassic() : startLe()) {
                handler.postDelayed(nextTask, task.getDuration());
                return;
            }
        }
        finished = true;
        handler.post(response::onSearchStopped);
    }

    private void found(final SearchResult result) {
        handler.post(() -> {
            if (!finished) {
                response.onDeviceFounded(result);
            }
        });
    }

    private boolean startLe() {
        scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
                found(new SearchResult(result.getDevice(), result.getRssi(), name));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onScanResult(0, result);
                }
            }
        };
        try {
            scanner.startScan(scanCallback);
            return true;
        } catch (SecurityException | IllegalStateException e) {
            scanCallback = null;
            return false;
        }
    }

    private boolean startClassic() {
        classicReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BluetoothDevice device;
                if (Build.VERSION.SDK_INT >= 33) {
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
                } else {
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                }
                if (device != null) {
                    int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);
                    found(new SearchResult(device, rssi, null));
                }
            }
        };
        BluetoothClient.registerReceiver(context, classicReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        boolean started;
        try {
            started = adapter.startDiscovery();
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            context.unregisterReceiver(classicReceiver);
            classicReceiver = null;
        }
        return started;
    }

    private void stopCurrent() {
        if (scanCallback != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (SecurityException | IllegalStateException ignored) {
                // Bluetooth went off or the permission is gone: the scan is over anyway.
            }
            scanCallback = null;
        }
        if (classicReceiver != null) {
            try {
                adapter.cancelDiscovery();
            } catch (SecurityException ignored) {
                // Discovery ends by itself.
            }
            context.unregisterReceiver(classicReceiver);
            classicReceiver = null;
        }
    }
}
