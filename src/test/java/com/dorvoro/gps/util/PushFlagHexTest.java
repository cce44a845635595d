package com.dorvoro.gps.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The hex that the push settings save (SettingPresenter.savePushFlag) and load (loadPushFlag),
 * and the ASCII of Bluetooth replies.
 */
public class PushFlagHexTest {

    @Test
    public void savedFlagsLoadBackBitForBit() {
        // Bit 0 always "1", then the second title flag "0", details "1", "1", padded with "1".
        StringBuilder saved = new StringBuilder("1011");
        while (saved.length() < 32) {
            saved.append('1');
        }
        String hex = ConvertUtils.binary2Hex(saved.toString());

        assertEquals("BFFFFFFF", hex);
        assertEquals(saved.toString(), ConvertUtils.string2Binary(hex));
        // Four bits per hex digit, leading zeros kept.
        assertEquals("00001010", ConvertUtils.string2Binary("0A"));
    }

    @Test
    public void hexRepliesDecodeToAscii() {
        assertEquals("PSW OK", HexUtil.hexToAscii("505357204F4B"));
        assertEquals("PSW OK", HexUtil.hexToAscii("505357204f4b"));
        assertEquals("", HexUtil.hexToAscii(null));
    }
}
