// Stand-in for BleNotifyResponse (com.inuker.bluetooth.library.connect.response, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

/**
 * Answer to a notify request (onResponse: Constants.REQUEST_SUCCESS or a failure code), then each
 * value the characteristic notifies (onNotify), all on the main thread.
 */
public interface BleNotifyResponse {

    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
