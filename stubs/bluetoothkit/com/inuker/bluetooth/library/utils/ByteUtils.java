// Stand-in for ByteUtils (com.inuker.bluetooth.library.utils, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.utils;

/** Byte helpers. */
public class ByteUtils {

    /** The bytes as upper-case hex, two digits each, no separator ({0x50, 0x0a} gives "500A"); null gives "". */
    public static String byteToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
