package com.dorvoro.gps.util;

import java.util.Collection;

/**
 * Emptiness checks as the callers use them: an object is empty when it is null or an empty
 * collection.
 */
public class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(Object obj) {
        return obj == null || obj instanceof Collection && ((Collection<?>) obj).isEmpty();
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
