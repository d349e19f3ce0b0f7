package com.drabenix.wawaji.utils;

import android.util.DisplayMetrics;

/**
 * Carries a screen width and height; the inherited DisplayMetrics fields are not set here.
 */
public class ScreenInfo extends DisplayMetrics {
    public int screenWidth;
    public int screenHeight;

    public ScreenInfo(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }
}
