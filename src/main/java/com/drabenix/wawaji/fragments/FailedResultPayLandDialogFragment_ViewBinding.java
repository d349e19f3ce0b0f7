/*
 * Links the landscape failed-result pay dialog's layout views to its fragment and removes that
 * link on teardown. In the constructor, each required id is looked up in source, cast and stored
 * on target, and a click on iv_close calls target.close(). unbind() nulls the eight view fields
 * and detaches the listener. Because it clears its own target reference first, a second call
 * throws instead of running against a released fragment.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class FailedResultPayLandDialogFragment_ViewBinding implements Unbinder {
  private FailedResultPayLandDialogFragment target;

  private View viewClose;

  public FailedResultPayLandDialogFragment_ViewBinding(final FailedResultPayLandDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, naming the field, so the layout must
    // contain all nine ids.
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
    // Taps that come too quickly after the previous one are dropped by the debouncing listener, so
    // close() is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    FailedResultPayLandDialogFragment target = this.target;
    // This guard is what makes unbind() a one-time call.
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

    // The close view's listener holds target, so it is removed to release the fragment.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
