package com.dorvoro.gps.util;

import java.util.Locale;

/**
 * The language the server answers in.
 */
public class LanguageUtil {

    private LanguageUtil() {
    }

    /**
     * The "language" parameter of the requests: "zh-CN" on a Chinese device, else "en".
     */
    public static String getLanguage() {
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage()) ? "zh-CN" : "en";
    }
}
