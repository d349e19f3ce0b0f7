/*
 * RecyclerView decoration that adds 4 pixels of space to the right of every item, with no offset
 * on the other sides.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ArcadeRoomItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = 4
    }
}
