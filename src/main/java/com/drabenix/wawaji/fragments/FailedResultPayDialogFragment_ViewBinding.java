/*
 * Connects the failed-result pay dialog's layout to its fragment and reverses that link on
 * teardown. The constructor looks up every required view by id inside source, casts it to the
 * field's type, stores it on target, and makes the close button call target.close(). unbind()
 * nulls the same fields, removes the click listener and clears its own target reference. Because
 * target is cleared, unbind() can run only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class FailedResultPayDialogFragment_ViewBinding implements Unbinder {
  private FailedResultPayDialogFragment target;

  private View viewClose;

  /**
   * Each findRequired call throws, quoting the given description, if source lacks the id or the
   * view has a different type. The layout therefore needs all nine ids: eight field views plus
   * iv_close.
   */
  public FailedResultPayDialogFragment_ViewBinding(final FailedResultPayDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.cantBattle = Utils.findRequiredViewAsType(source, R.id.cant_battle, "field 'cantBattle'", TextView.class);
    target.moreTime = Utils.findRequiredViewAsType(source, R.id.more_time, "field 'moreTime'", LinearLayout.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.bajiRestTime = Utils.findRequiredViewAsType(source, R.id.baji_rest_time, "field 'bajiRestTime'", TextView.class);
    target.tvRightBrackets = Utils.findRequiredViewAsType(source, R.id.tv_right_brackets, "field 'tvRightBrackets'", TextView.class);
    target.layoutBajiHolder = Utils.findRequiredViewAsType(source, R.id.layout_baji_holder, "field 'layoutBajiHolder'", LinearLayout.class);
    target.layoutBajiTips = Utils.findRequiredViewAsType(source, R.id.layout_baji_tips, "field 'layoutBajiTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    viewClose = view;
    // DebouncingOnClickListener ignores taps that arrive too soon after the previous one, so a
    // quick double tap calls close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    FailedResultPayDialogFragment target = this.target;
    // A second unbind() fails loudly here instead of touching fields of a fragment that may
    // already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cantBattle = null;
    target.moreTime = null;
    target.countDown = null;
    target.tvProduct = null;
    target.bajiRestTime = null;
    target.tvRightBrackets = null;
    target.layoutBajiHolder = null;
    target.layoutBajiTips = null;

    // The listener's anonymous class holds target, so it is detached before the view reference is
    // dropped.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
