/*
 * Adapts a Kotlin Function1 to View.OnClickListener by passing the clicked view to it; the
 * function's return value is ignored.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class ViewClickListener implements View.OnClickListener {
   private final Function1 action;

   ViewClickListener(Function1 action) {
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      this.action.invoke(view);
   }
}
