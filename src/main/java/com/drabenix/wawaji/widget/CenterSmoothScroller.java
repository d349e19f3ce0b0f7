/*
 * Smooth-scrolls a RecyclerView so the target item ends up centred in the visible area instead of
 * aligned to an edge. When the target view is laid out, onTargetFound measures how far its centre
 * lies from the area's centre along the scrolling axis. It then feeds that distance, with a
 * deceleration duration, into the scroll action.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {

        // Null when the layout manager scrolls in neither direction; vertical wins when both are
        // possible, matching the branch below.
        OrientationHelper orientationHelper = pickOrientationHelper(getLayoutManager());
        int dx = getOffsetToCenter(getLayoutManager(), targetView, orientationHelper);
        int distance = calculateTimeForDeceleration(dx);
        // A target already centred needs no scroll (a zero duration with an interpolator throws);
        // otherwise the orientation picks whether dx goes to the vertical or horizontal component.
        if (distance > 0) {
            if (getLayoutManager().canScrollVertically()) {
                action.update(0, dx ,distance, mDecelerateInterpolator);
            } else {
                action.update(dx, 0, distance, mDecelerateInterpolator);
            }
        }

    }

    private OrientationHelper pickOrientationHelper(RecyclerView.LayoutManager lm) {
        OrientationHelper orientationHelper = null;
        if (lm.canScrollVertically()) {
            orientationHelper = OrientationHelper.createVerticalHelper(lm);
        } else if (lm.canScrollHorizontally()) {
            orientationHelper = OrientationHelper.createHorizontalHelper(lm);
        }
        return orientationHelper;
    }

    // 目标 View 中心相对可见区域中心的偏移
    private int getOffsetToCenter(RecyclerView.LayoutManager manager, View view, OrientationHelper helper) {

        // Example with clipToPadding on: start 300, size 200, padding 0 and total space 1000 give
        // 300 + 100 - 500 = -100, so the content scrolls back 100 px. With clipToPadding off, half
        // of getEnd() is taken as the centre.
        return helper.getDecoratedStart(view) + (helper.getDecoratedMeasurement(view) / 2)
                    - (manager.getClipToPadding() ? (helper.getStartAfterPadding() + (helper.getTotalSpace() / 2))
                        : (helper.getEnd() / 2));

    }
}
