// Stand-in for BleConnectResponse (com.inuker.bluetooth.library.connect.response, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * Answer to a connect request on the main thread: Constants.REQUEST_SUCCESS with the device's
 * services, or a failure code with null.
 */
public interface BleConnectResponse {

    void onResponse(int code, BleGattProfile data);
}
