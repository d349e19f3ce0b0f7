/*
 * Binds the landscape timeout dialog's confirm text view to its field and routes its taps to
 * setConfirm; unbind undoes both.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class TuibiTimeoutLandDialogFragment_ViewBinding implements Unbinder {
  private TuibiTimeoutLandDialogFragment target;

  private View confirmView;

  public TuibiTimeoutLandDialogFragment_ViewBinding(TuibiTimeoutLandDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks a confirm view or if that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'setConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    // Rapid repeat taps are dropped before they reach setConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    TuibiTimeoutLandDialogFragment target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
