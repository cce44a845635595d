package com.dorvoro.gps.util;

/**
 * Hex text helpers for Bluetooth replies.
 */
public class HexUtil {

    private HexUtil() {
    }

    /**
     * Decodes hex text, two digits per character, into ASCII, e.g. "505357204F4B" gives "PSW OK".
     * An odd last digit is dropped; null gives "".
     */
    public static String hexToAscii(String hex) {
        if (hex == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(hex.length() / 2);
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            builder.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return builder.toString();
    }
}
