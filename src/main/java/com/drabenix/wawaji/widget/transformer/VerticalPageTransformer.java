package com.drabenix.wawaji.widget.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Lays the pages of a ViewPager out one above the other: each page is moved back over the
 * horizontal offset the pager gives it and shifted down by its position instead.
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away are hidden, not moved.
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f);
            // Cancels the pager's sideways slide. For example, position 0.5 on a 1080-wide page
            // gives -540.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
