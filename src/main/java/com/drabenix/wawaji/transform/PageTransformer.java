/*
 * Scales each ViewPager2 page by its offset from the current slot, moving the pivot so a shrinking
 * page stays anchored to its side nearest the centre.
 */
package com.drabenix.wawaji.transform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shrinks pages towards minScale as they move away from the centre position.
 */
public class PageTransformer implements ViewPager2.PageTransformer {

    private float minScale = 0.9f;

    @Override
    public void transformPage(View view, float pagePosition) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // Integer division, so an odd width puts the pivot half a pixel left of true centre.
        view.setPivotX(pageWidth / 2);
        view.setPivotY(pageHeight / 2);
        if (pagePosition < -1.0f) {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setPivotY(pageWidth / 2);
        } else if (pagePosition <= 1.0f) {
            if (pagePosition < 0.0f) {
                // Linear from minScale at -1 up to 1 at 0; position -0.5 gives 0.5 * 0.1 + 0.9 =
                // 0.95.
                float scaleFactor = (pagePosition + 1f) * (1f - minScale) + minScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth);
            } else {
                float scaleFactor = (1f - pagePosition) * (1f - minScale) + minScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // The pivot slides from the centre at position 0 to the left edge at 1; at 0.5 it
                // sits a quarter of the width in.
                view.setPivotX(pageWidth * ((1f - pagePosition) * 0.5f));
            }
        } else {
            view.setPivotX(0);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }
    }
}
