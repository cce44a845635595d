/*
 * Pins ValidateUtils.isMobile to eleven-digit strings starting 13 to 19, rejecting shorter,
 * longer, non-digit, empty and null input.
 */
package com.dorvoro.gps.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateUtilsTest {

    @Test
    public void mobileIsElevenDigitsFromOneThreeToOneNine() {
        assertTrue(ValidateUtils.isMobile("13800000001"));
        assertTrue(ValidateUtils.isMobile("19912345678"));
        // A second digit of 2 falls below the accepted 3 to 9.
        assertFalse(ValidateUtils.isMobile("12800000001"));
        assertFalse(ValidateUtils.isMobile("1380000000"));
        assertFalse(ValidateUtils.isMobile("138000000012"));
        assertFalse(ValidateUtils.isMobile("1380000000a"));
        assertFalse(ValidateUtils.isMobile(""));
        assertFalse(ValidateUtils.isMobile(null));
    }
}
