/*
 * RecyclerView decoration that sets a 4-pixel right offset on every item and no other offset. The
 * value is in raw pixels and is not scaled for density.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   SpacingItemDecoration() {
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.right = 4;
   }
}
