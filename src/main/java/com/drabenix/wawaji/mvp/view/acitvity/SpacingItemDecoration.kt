/*
 * Adds a 4-pixel gap on the right side of every item in any RecyclerView that uses this
 * decoration.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // 设置右侧间距
        outRect.right = 4
    }
}
