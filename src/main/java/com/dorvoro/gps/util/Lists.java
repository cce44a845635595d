package com.dorvoro.gps.util;

import java.util.Collection;

/**
 * Collection checks.
 */
public class Lists {

    private Lists() {
    }

    /**
     * True when the collection holds at least one element; false for null or empty.
     */
    public static boolean notEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
