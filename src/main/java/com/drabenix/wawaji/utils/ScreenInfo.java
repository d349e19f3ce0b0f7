/*
 * Carries a width and height pair in fields of its own, separate from DisplayMetrics' widthPixels
 * and heightPixels.
 */
package com.drabenix.wawaji.utils;

import android.util.DisplayMetrics;

public class ScreenInfo extends DisplayMetrics {
    public int width;
    public int height;

    public ScreenInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
