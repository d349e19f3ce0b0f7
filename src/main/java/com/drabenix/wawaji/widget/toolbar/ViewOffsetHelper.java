package com.drabenix.wawaji.widget.toolbar;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps a view at a requested offset from the position its last layout gave it, so the offset
 * survives later layouts.
 */
class ViewOffsetHelper {

    private final View view;

    private int layoutTop;
    private int layoutLeft;
    private int topOffset;
    private int leftOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    private void applyOffsets() {
        // Moves by the gap between the wanted offset and the current one. Example: layoutTop 100,
        // top now 110, topOffset 25 gives a move of 15, so top ends at 125.
        ViewCompat.offsetTopAndBottom(view, topOffset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, leftOffset - (view.getLeft() - layoutLeft));
    }

    /** 当前的顶部偏移 */
    public int getTopAndBottomOffset() {
        return topOffset;
    }

    /**
     * Set the top and bottom offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setTopAndBottomOffset(int offset) {
        // An unchanged offset moves nothing and returns false.
        if (topOffset != offset) {
            topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /** 记录当前布局位置并重新应用偏移 */
    public void onViewLayout() {
        // Now grab the intended top
        layoutTop = view.getTop();
        // Layout has just placed the view afresh, so both bases are re-read before the offsets are
        // applied again.
        layoutLeft = view.getLeft();

        // And offset it as needed
        applyOffsets();
    }
}
