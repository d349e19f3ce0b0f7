/*
 * Shared, stateless child-click listener for BaseQuickAdapter lists. Its onItemChildClick body is
 * empty, so child-view taps on rows it is registered on do nothing.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
   public static final ChildClickListener INSTANCE = new ChildClickListener();

   ChildClickListener() {
   }

   @Override
   public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
   }
}
