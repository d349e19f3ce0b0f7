/*
 * Binds to functions in native-lib, which is loaded once when the class initializes, and derives
 * bounded random values from rand.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;

public final class Loto {

    static {
        System.loadLibrary("native-lib");
    }

    static public native String sign(String url, long timestamp);

    public static native long rand();

    public static native void init(Context context);

    public static float nextFloat() {
        // For example, a rand of 1234567890 keeps 34567890, which gives 0.3456789.
        long r = Loto.rand() % 100000000;
        return r / (float) 100000000;
    }

    public static int nextInt(int bound) {
        // A bound of zero or less returns 0.
        if (bound > 0)
            return (int) Loto.rand() % bound;
        else
            return 0;
    }
}
