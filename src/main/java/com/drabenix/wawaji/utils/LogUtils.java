package com.drabenix.wawaji.utils;

import com.blankj.utilcode.util.OooOOO0_2;

public class LogUtils {

    public static void logDebug(String message) {
        OooOOO0_2.OooO00o(new Object[]{message});
    }

    public static void logDebugWithTag(String tag, String message) {
        OooOOO0_2.OooO00o(tag, new Object[]{message});
    }

    public static void logError(String message) {
        OooOOO0_2.OooO0O0(new Object[]{message});
    }

    public static void logErrorWithDetail(String detail, String tag) {
        OooOOO0_2.OooO0O0(new Object[]{detail + ":\n" + tag});
    }

    public static void logErrorWithTag(String tag, String message) {
        OooOOO0_2.OooO0O0(tag, new Object[]{message});
    }

    public static void logMessage(String tag, String message) {
        OooOOO0_2.OooO0OO(tag, message);
    }
}
