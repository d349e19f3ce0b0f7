/*
 * Binds the diamond tip dialog's rate text and routes its button's taps to onKnow. unbind clears
 * the text field, detaches the listener, and throws if the bindings were already cleared.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class DiamondTipDialogFragment_ViewBinding implements Unbinder {
  private DiamondTipDialogFragment target;

  /**
   * Held only so unbind can detach the listener, since the button has no field on the fragment.
   */
  private View knowButton;

  public DiamondTipDialogFragment_ViewBinding(final DiamondTipDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_know, "method 'onKnow'");
    knowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnow();
      }
    });
  }

  @Override
  public void unbind() {
    DiamondTipDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRate = null;

    knowButton.setOnClickListener(null);
    knowButton = null;
  }
}
