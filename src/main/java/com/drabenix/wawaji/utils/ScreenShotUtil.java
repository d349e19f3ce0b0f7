package com.drabenix.wawaji.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a laid-out view into a new bitmap of its size (the jackpot screen shot of the pusher
 * room). Returns null for a view that has no size yet.
 */
public class ScreenShotUtil {
    public static Bitmap capture(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 uses 4 bytes a pixel: a 1080×1920 view takes about 8 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view's current state on the calling thread.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
