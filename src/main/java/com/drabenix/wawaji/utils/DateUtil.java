package com.drabenix.wawaji.utils;

/**
 * Small helpers for names built from the time.
 */
public class DateUtil {

    /**
     * The current time in whole seconds, e.g. 1700000000, used to make file names unique.
     */
    public static long getTimestamp() {
        // Integer division drops the milliseconds: 1700000000999 ms gives 1700000000.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The last path segment of a url, e.g. "a.mp4" for "https://host/v/a.mp4"; used as the local
     * file name of a download.
     */
    public static String extractName(String url) {
        // A url without '/' comes back whole, since lastIndexOf gives -1.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
