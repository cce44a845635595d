// Stand-in for Constants (com.inuker.bluetooth.library, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library;

/** Result codes of the client's requests and the connection states its listeners get. */
public class Constants {

    public static final int REQUEST_SUCCESS = 0;
    /** The request could not be made or the device answered with an error. */
    public static final int REQUEST_FAILED = -1;
    /** No answer came in time. */
    public static final int REQUEST_TIMEDOUT = -7;

    /** The device is connected and its services are known. */
    public static final int STATUS_CONNECTED = 0x10;
    /** The connection was closed or lost. */
    public static final int STATUS_DISCONNECTED = 0x20;
}
