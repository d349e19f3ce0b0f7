/*
 * Debounces taps by remembering when the last click was accepted, either in one app-wide timestamp
 * or per view id in a sparse array. A click less than period milliseconds after the last accepted
 * one is logged and reported as fast, and the stored time is not updated.
 */
package com.drabenix.wawaji.utils;

import android.util.SparseLongArray;
import android.view.View;

public class FastClickGuard {
    private static long lastGlobalClickTime;
    private static SparseLongArray lastViewClickTimes = new SparseLongArray();

    public static boolean isGlobalFastClick(long period) {
        long nowTime = System.currentTimeMillis();

        long intervalTime = nowTime - lastGlobalClickTime;
        if (intervalTime < period) {
            LogUtils.logError("Detect a Global Fast Click.");
            return true;
        }

        lastGlobalClickTime = nowTime;
        return false;
    }

    public static boolean isViewFastClick(View view, long period) {
        if (view == null) {
            return false;
        }

        int id = view.getId();
        long nowTime = System.currentTimeMillis();

        // An id that has no entry reads as 0, so a first click passes, and views that share an id
        // share one slot.
        long intervalTime = nowTime - lastViewClickTimes.get(id);
        if (intervalTime < period) {
            LogUtils.logError("Detect a Fast Click of View " + view.getId());
            return true;
        }

        lastViewClickTimes.append(view.getId(), nowTime);
        return false;
    }
}
