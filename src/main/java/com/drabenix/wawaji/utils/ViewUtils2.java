/*
 * Clips views by installing an outline provider and turning on clip-to-outline. getOutline reads
 * the view's current width and height each time it is called, so the clip follows later size
 * changes. The float and int variants all end in setCornerRadius or share its pattern.
 */
package com.drabenix.wawaji.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to rounded corners or to a circle through its outline. Radii are in pixels.
 */
public class ViewUtils2 {

    public static void setCornerRadius(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The rounded rectangle covers the whole view. For a view 200 by 100 pixels with
                // radius 50, the short ends become half-circles.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    public static void setRoundCorner(View view, float radius) {
        setCornerRadius(view, radius);
    }

    public static void roundCorners(View view, float radius) {
        setCornerRadius(view, radius);
    }

    /**
     * The int radius is widened to float and passed on, so this behaves exactly like
     * setCornerRadius.
     */
    public static void setRoundCorners(View view, int radius) {
        setCornerRadius(view, radius);
    }

    public static void setRadius(View view, int radius) {
        setCornerRadius(view, radius);
    }

    public static void clipRoundCorner(View view, int radius) {
        setCornerRadius(view, radius);
    }

    public static void clipToCircle(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The oval fills the bounds, so a view that is not square is clipped to an ellipse
                // rather than a circle.
                outline.setOval(0, 0, v.getWidth(), v.getHeight());
            }
        });
        view.setClipToOutline(true);
    }
}
