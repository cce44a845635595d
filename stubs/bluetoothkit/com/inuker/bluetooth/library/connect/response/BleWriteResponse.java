// Stand-in for BleWriteResponse (com.inuker.bluetooth.library.connect.response, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.connect.response;

/** Answer to a write request, on the main thread: Constants.REQUEST_SUCCESS or a failure code. */
public interface BleWriteResponse {

    void onResponse(int code);
}
