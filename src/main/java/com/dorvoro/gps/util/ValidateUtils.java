package com.dorvoro.gps.util;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class ValidateUtils {

    /**
     * A mainland China mobile number: 11 digits, "1" then 3-9, e.g. 13800000001.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private ValidateUtils() {
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
