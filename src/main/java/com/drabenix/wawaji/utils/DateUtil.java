package com.drabenix.wawaji.utils;

/**
 * Small helpers for names built from the time.
 */
public class DateUtil {

    /**
     * The current time in whole seconds, e.g. 1700000000, used to make file names unique.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }
}
