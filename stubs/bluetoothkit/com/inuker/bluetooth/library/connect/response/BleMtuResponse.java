// Stand-in for BleMtuResponse (com.inuker.bluetooth.library.connect.response, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.connect.response;

/** Answer to an MTU request on the main thread: the code and, on success, the MTU agreed. */
public interface BleMtuResponse {

    void onResponse(int code, Integer data);
}
