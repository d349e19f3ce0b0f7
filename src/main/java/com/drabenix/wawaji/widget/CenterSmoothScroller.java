package com.drabenix.wawaji.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scroller that stops with the target view centred in the visible area, not at an edge.
 */
public class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {

        // May be null when the layout manager reports neither orientation; getOffsetToCenter would
        // then throw.
        OrientationHelper orientationHelper = pickOrientationHelper(getLayoutManager());
        // Positive dx means the target's centre lies beyond the visible centre, so scrolling moves
        // forward.
        int dx = getOffsetToCenter(getLayoutManager(), targetView, orientationHelper);
        int distance = OooO0Oo(dx);
        // The branch picks whether dx goes to the vertical or the horizontal component of the
        // action.
        if (distance > 0) {
            getLayoutManager().OooO0OO();
            action.update(0, dx ,distance, OooOO0);
        } else {
            action.update(dx, 0, distance, OooOO0);
        }

    }

    private OrientationHelper pickOrientationHelper(RecyclerView.LayoutManager lm) {
        OrientationHelper orientationHelper = null;
        if (lm.OooO0OO()) {
            orientationHelper = OrientationHelper.OooO0O0(lm);
        } else if (lm.OooO0O0()) {
            orientationHelper = OrientationHelper.OooO00o(lm);
        }
        return orientationHelper;
    }

    // 目标 View 中心相对可见区域中心的偏移
    private int getOffsetToCenter(RecyclerView.LayoutManager manager, View view, OrientationHelper helper) {

        // Target start plus half its size, minus the centre of the visible area. For example,
        // start 300 and size 100 with an area of 600 gives 300 + 50 - 300 = 50.
        return helper.OooO0Oo(view) + (helper.OooO0O0(view) / 2)
                    - (manager.OooO0oO() ? (helper.OooO0o() + (helper.OooO0oO() / 2))
                        : (helper.OooO00o() / 2));

    }
}
