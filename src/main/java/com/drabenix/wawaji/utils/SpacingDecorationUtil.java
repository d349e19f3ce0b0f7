/*
 * Builds RecyclerView item decorations that give every item the same fixed margins.
 */
package com.drabenix.wawaji.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecorationUtil {

    /**
     * 创建itemDecoration对象
     */
    public static RecyclerView.ItemDecoration createSpacingDecoration(final int top, final int bottom, final int left, final int right) {
        // Every item gets the same four pixel offsets whatever its position, so neighbouring items
        // show the sum; for example, bottom 8 plus top 8 leaves 16 between rows.
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = top;
                outRect.bottom = bottom;
                outRect.left = left;
                outRect.right = right;
            }
        };
    }
}
