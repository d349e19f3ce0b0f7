package com.drabenix.wawaji.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Counts start-up failures by code (1: the version check failed), so that the next report or a
 * support question can tell how often a step failed on this device.
 */
public class ErrorRecorder {

    public static void record(int code) {
        String key = "KEY_ERROR_COUNT_" + code;
        // Each code has its own counter, starting from 0 for a code never recorded.
        SPUtils.getInstance().put(key, SPUtils.getInstance().getInt(key, 0) + 1);
        LogUtils.logErrorWithTag("ErrorRecorder", "error " + code);
    }
}
