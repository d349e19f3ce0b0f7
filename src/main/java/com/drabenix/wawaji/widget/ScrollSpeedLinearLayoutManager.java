/*
 * Linear layout manager whose smooth scrolls run at scrollSpeed / density milliseconds per pixel.
 * The field is fixed at 5, since nothing in this class changes it.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    private float scrollSpeed = 5f;

    public ScrollSpeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScrollSpeedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(rv.getContext()) {


            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // calculateSpeedPerPixel returns milliseconds per pixel, so a larger scrollSpeed
                // means slower scrolling. At density 3.0 each pixel takes about 1.67 ms.
                return scrollSpeed / displayMetrics.density;
            }
        };
        // Any exception from setting the target or starting the scroll is swallowed, and the call
        // then does nothing.
        try {
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);

        } catch (Exception e) {
            //ignore
        }
    }
}
