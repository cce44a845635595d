// Part of the stand-in for BluetoothKit (com.inuker.bluetooth.library, 1.x), which no registry here serves: one device's BluetoothGatt for BluetoothClient.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The link to one device: connect (device.connectGatt, then service discovery, each with the
 * options' timeout and retries), then one GATT request at a time. GATT callbacks are moved to the
 * main thread before anything is changed, so all state lives on the main thread.
 */
final class BleConnection {

    /** Time a notify / unnotify / write / MTU request may take before it answers REQUEST_TIMEDOUT. */
    private static final long REQUEST_TIMEOUT = 10000;
    /** Client Characteristic Configuration descriptor, switching a characteristic's notifications. */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** start(): the request waits for its GATT callback. */
    private static final int PENDING = 1;

    private static final int WAIT_DESCRIPTOR = 1;
    private static final int WAIT_CHARACTERISTIC = 2;
    private static final int WAIT_MTU = 3;

    private final BluetoothClient client;
    private final Context context;
    private final Handler handler;
    private final String mac;

    private BluetoothGatt gatt;
    private BleConnectOptions options;
    /** Services known: the connection is usable and STATUS_CONNECTED was told. */
    private BleGattProfile profile;
    private int connectRetries;
    private int discoverRetries;
    private final List<BleConnectResponse> connectResponses = new ArrayList<>();

    private final ArrayDeque<Request> requests = new ArrayDeque<>();
    private Request current;
    private final Map<String, BleNotifyResponse> notifyResponses = new HashMap<>();

    private final Runnable connectTimeout = () -> onConnectFailed(Constants.REQUEST_TIMEDOUT);
    private final Runnable discoverTimeout = () -> onDiscoverFailed(Constants.REQUEST_TIMEDOUT);
    private final Runnable requestTimeout = () -> finishRequest(Constants.REQUEST_TIMEDOUT, 0);

    BleConnection(BluetoothClient client, Context context, Handler handler, String mac) {
        this.client = client;
        this.context = context;
        this.handler = handler;
        this.mac = mac;
    }

    // ---- connect / disconnect ----

    void connect(BleConnectOptions options, BleConnectResponse response) {
        if (profile != null) {
            final BleGattProfile p = profile;
            handler.post(() -> response.onResponse(Constants.REQUEST_SUCCESS, p));
            return;
        }
        connectResponses.add(response);
        if (connectResponses.size() > 1) {
            return; // a connect is under way: this response gets its result too
        }
        this.options = options != null ? options : new BleConnectOptions.Builder().build();
        connectRetries = 0;
        discoverRetries = 0;
        openGatt();
    }

    void disconnect() {
        handler.removeCallbacks(connectTimeout);
        handler.removeCallbacks(discoverTimeout);
        boolean wasConnected = profile != null;
        linkDown();
        if (!connectResponses.isEmpty()) {
            answerConnect(Constants.REQUEST_FAILED);
        }
        if (wasConnected) {
            client.dispatchConnectStatus(mac, Constants.STATUS_DISCONNECTED);
        }
    }

    private void openGatt() {
        closeGatt();
        BluetoothAdapter adapter = BluetoothClient.getAdapter(context);
        if (adapter == null || !adapter.isEnabled()) {
            answerConnect(Constants.REQUEST_FAILED);
            return;
        }
        BluetoothDevice device;
        try {
            device = adapter.getRemoteDevice(mac);
        } catch (IllegalArgumentException e) {
            answerConnect(Constants.REQUEST_FAILED);
            return;
        }
        handler.postDelayed(connectTimeout, options.getConnectTimeout());
        try {
            gatt = Build.VERSION.SDK_INT >= 23
                    ? device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
                    : device.connectGatt(context, false, callback);
        } catch (SecurityException e) {
            gatt = null;
        }
        if (gatt == null) {
            onConnectFailed(Constants.REQUEST_FAILED);
        }
    }

    private void onConnectFailed(int code) {
        handler.removeCallbacks(connectTimeout);
        handler.removeCallbacks(discoverTimeout);
        closeGatt();
        if (connectRetries < options.getConnectRetry()) {
            connectRetries++;
            openGatt();
        } else {
            answerConnect(code);
        }
    }

    private void discoverServices() {
        handler.postDelayed(discoverTimeout, options.getServiceDiscoverTimeout());
        boolean started;
        try {
            started = gatt.discoverServices();
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            onDiscoverFailed(Constants.REQUEST_FAILED);
        }
    }

    private void onDiscoverFailed(int code) {
        handler.removeCallbacks(discoverTimeout);
        if (gatt != null && discoverRetries < options.getServiceDiscoverRetry()) {
            discoverRetries++;
            discoverServices();
        } else {
            closeGatt();
            answerConnect(code);
        }
    }

    private void answerConnect(int code) {
        final List<BleConnectResponse> responses = new ArrayList<>(connectResponses);
        connectResponses.clear();
        final BleGattProfile p = code == Constants.REQUEST_SUCCESS ? profile : null;
        handler.post(() -> {
            for (BleConnectResponse response : responses) {
                response.onResponse(code, p);
            }
        });
    }

    /** Drops the link: closes the BluetoothGatt and fails the requests waiting on it. */
    private void linkDown() {
        profile = null;
        closeGatt();
        notifyResponses.clear();
        handler.removeCallbacks(requestTimeout);
        if (current != null) {
            answer(current, Constants.REQUEST_FAILED, 0);
            current = null;
        }
        while (!requests.isEmpty()) {
            answer(requests.poll(), Constants.REQUEST_FAILED, 0);
        }
    }

    private void closeGatt() {
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (SecurityException ignored) {
                // The system drops the link of a closed client anyway.
            }
            gatt = null;
        }
    }

    // ---- GATT callbacks, moved to the main thread ----

    private void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        if (g != gatt) {
            return;
        }
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            if (!connectResponses.isEmpty() && profile == null) {
                handler.removeCallbacks(connectTimeout);
                discoverServices();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            boolean wasConnected = profile != null;
            if (!connectResponses.isEmpty()) {
                onConnectFailed(Constants.REQUEST_FAILED);
            } else {
                linkDown();
            }
            if (wasConnected) {
                client.dispatchConnectStatus(mac, Constants.STATUS_DISCONNECTED);
            }
        }
    }

    private void onServicesDiscovered(BluetoothGatt g, int status) {
        if (g != gatt || connectResponses.isEmpty()) {
            return;
        }
        handler.removeCallbacks(discoverTimeout);
        if (status != BluetoothGatt.GATT_SUCCESS) {
            onDiscoverFailed(Constants.REQUEST_FAILED);
            return;
        }
        List<BleGattService> services = new ArrayList<>();
        for (BluetoothGattService service : g.getServices()) {
            List<BleGattCharacter> characters = new ArrayList<>();
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                characters.add(new BleGattCharacter(c.getUuid()));
            }
            services.add(new BleGattService(service.getUuid(), characters));
        }
        profile = new BleGattProfile(services);
        client.dispatchConnectStatus(mac, Constants.STATUS_CONNECTED);
        answerConnect(Constants.REQUEST_SUCCESS);
    }

    private void onRequestDone(BluetoothGatt g, int waitsFor, int status, int value) {
        if (g == gatt && current != null && current.waitsFor == waitsFor) {
            finishRequest(status == BluetoothGatt.GATT_SUCCESS ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED, value);
        }
    }

    private void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
        if (g != gatt || c.getService() == null) {
            return;
        }
        UUID service = c.getService().getUuid();
        BleNotifyResponse response = notifyResponses.get(notifyKey(service, c.getUuid()));
        if (response != null) {
            response.onNotify(service, c.getUuid(), value);
        }
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> BleConnection.this.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> BleConnection.this.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> onRequestDone(g, WAIT_DESCRIPTOR, status, 0));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> onRequestDone(g, WAIT_CHARACTERISTIC, status, 0));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> onRequestDone(g, WAIT_MTU, status, mtu));
        }

        /** Android 13 and later. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            final byte[] copy = value == null ? new byte[0] : value.clone();
            handler.post(() -> BleConnection.this.onCharacteristicChanged(g, characteristic, copy));
        }

        /** Before Android 13. */
        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            final byte[] copy = value == null ? new byte[0] : value.clone();
            handler.post(() -> BleConnection.this.onCharacteristicChanged(g, characteristic, copy));
        }
    };

    // ---- requests, one at a time ----

    /** A GATT request: start() returns PENDING (answer comes with a callback) or its result code. */
    private abstract static class Request {
        int waitsFor;

        abstract int start();

        abstract void answer(int code, int value);
    }

    void notify(final UUID service, final UUID character, final BleNotifyResponse response) {
        final String key = notifyKey(service, character);
        enqueue(new Request() {
            @Override
            int start() {
                BluetoothGattCharacteristic c = characteristic(service, character);
                if (c == null || !gatt.setCharacteristicNotification(c, true)) {
                    return Constants.REQUEST_FAILED;
                }
                notifyResponses.put(key, response);
                BluetoothGattDescriptor cccd = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (cccd == null) {
                    return Constants.REQUEST_SUCCESS;
                }
                boolean indicateOnly = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                        && (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                waitsFor = WAIT_DESCRIPTOR;
                return writeDescriptor(cccd, indicateOnly
                        ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) ? PENDING : Constants.REQUEST_FAILED;
            }

            @Override
            void answer(int code, int value) {
                if (code != Constants.REQUEST_SUCCESS && notifyResponses.get(key) == response) {
                    notifyResponses.remove(key);
                }
                response.onResponse(code);
            }
        });
    }

    void unnotify(final UUID service, final UUID character, final BleUnnotifyResponse response) {
        enqueue(new Request() {
            @Override
            int start() {
                notifyResponses.remove(notifyKey(service, character));
                BluetoothGattCharacteristic c = characteristic(service, character);
                if (c == null || !gatt.setCharacteristicNotification(c, false)) {
                    return Constants.REQUEST_FAILED;
                }
                BluetoothGattDescriptor cccd = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (cccd == null) {
                    return Constants.REQUEST_SUCCESS;
                }
                waitsFor = WAIT_DESCRIPTOR;
                return writeDescriptor(cccd, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)
                        ? PENDING : Constants.REQUEST_FAILED;
            }

            @Override
            void answer(int code, int value) {
                response.onResponse(code);
            }
        });
    }

    void write(final UUID service, final UUID character, final byte[] value, final BleWriteResponse response) {
        enqueue(new Request() {
            @Override
            @SuppressWarnings("deprecation")
            int start() {
                BluetoothGattCharacteristic c = characteristic(service, character);
                if (c == null || value == null) {
                    return Constants.REQUEST_FAILED;
                }
                waitsFor = WAIT_CHARACTERISTIC;
                boolean started;
                if (Build.VERSION.SDK_INT >= 33) {
                    started = gatt.writeCharacteristic(c, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                            == BluetoothStatusCodes.SUCCESS;
                } else {
                    c.setValue(value);
                    c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    started = gatt.writeCharacteristic(c);
                }
                return started ? PENDING : Constants.REQUEST_FAILED;
            }

            @Override
            void answer(int code, int v) {
                response.onResponse(code);
            }
        });
    }

    void requestMtu(final int mtu, final BleMtuResponse response) {
        enqueue(new Request() {
            @Override
            int start() {
                waitsFor = WAIT_MTU;
                return gatt.requestMtu(mtu) ? PENDING : Constants.REQUEST_FAILED;
            }

            @Override
            void answer(int code, int value) {
                response.onResponse(code, code == Constants.REQUEST_SUCCESS ? Integer.valueOf(value) : null);
            }
        });
    }

    private void enqueue(Request request) {
        if (profile == null || gatt == null) {
            answer(request, Constants.REQUEST_FAILED, 0);
            return;
        }
        requests.add(request);
        runNext();
    }

    private void runNext() {
        while (current == null && !requests.isEmpty()) {
            current = requests.poll();
            int code;
            try {
                code = current.start();
            } catch (SecurityException e) {
                code = Constants.REQUEST_FAILED;
            }
            if (code == PENDING) {
                handler.postDelayed(requestTimeout, REQUEST_TIMEOUT);
            } else {
                answer(current, code, 0);
                current = null;
            }
        }
    }

    private void finishRequest(int code, int value) {
        handler.removeCallbacks(requestTimeout);
        if (current != null) {
            answer(current, code, value);
            current = null;
        }
        runNext();
    }

    private void answer(final Request request, final int code, final int value) {
        handler.post(() -> request.answer(code, value));
    }

    @SuppressWarnings("deprecation")
    private boolean writeDescriptor(BluetoothGattDescriptor descriptor, byte[] value) {
        if (Build.VERSION.SDK_INT >= 33) {
            return gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
        }
        descriptor.setValue(value);
        return gatt.writeDescriptor(descriptor);
    }

    private BluetoothGattCharacteristic characteristic(UUID service, UUID character) {
        if (service == null || character == null) {
            return null;
        }
        BluetoothGattService s = gatt.getService(service);
        return s == null ? null : s.getCharacteristic(character);
    }

    private static String notifyKey(UUID service, UUID character) {
        return service + "/" + character;
    }
}
