/*
 * Forwards messages to the com.blankj.utilcode LogUtils at debug, error or warning level, with or
 * without a tag.
 */
package com.drabenix.wawaji.utils;


public class LogUtils {

    public static void logDebug(String message) {
        // Wrapping in an Object array passes the message as a single varargs element.
        com.blankj.utilcode.util.LogUtils.d(new Object[]{message});
    }

    public static void logDebugWithTag(String tag, String message) {
        com.blankj.utilcode.util.LogUtils.dTag(tag, new Object[]{message});
    }

    public static void logError(String message) {
        com.blankj.utilcode.util.LogUtils.e(new Object[]{message});
    }

    public static void logErrorWithDetail(String detail, String tag) {
        // Logs detail, a colon, a newline, then the second argument, all as one error entry.
        com.blankj.utilcode.util.LogUtils.e(new Object[]{detail + ":\n" + tag});
    }

    public static void logErrorWithTag(String tag, String message) {
        com.blankj.utilcode.util.LogUtils.eTag(tag, new Object[]{message});
    }

    public static void logMessage(String tag, String message) {
        com.blankj.utilcode.util.LogUtils.wTag(tag, message);
    }
}
