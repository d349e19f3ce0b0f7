/*
 * Item decoration that puts a fixed gap after each prize in a row's horizontal prize list, with
 * the gap sized from that row's context.
 */
package com.drabenix.wawaji.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.response.GachaDiscountInfoResp;
import com.drabenix.wawaji.utils.DensityUtils;

public final class PrizeSpacingDecoration extends RecyclerView.ItemDecoration {
   final BaseViewHolder helper;

   PrizeSpacingDecoration(RecyclerView recyclerView, BaseViewHolder helper, GachaDiscountInfoResp.GachaDiscountBean gacha) {
      this.helper = helper;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // The base call clears outRect, so left, top and bottom stay zero and only the right edge
      // gets space; the last prize gets it too.
      super.getItemOffsets(outRect, view, parent, state);
      View itemView = this.helper.itemView;
      // 6dp gap to the right of every prize
      outRect.right = DensityUtils.dp2px(itemView.getContext(), 6.0F);
   }
}
