/*
 * Binds the timeout dialog's confirm text view to its field, sends its taps to setConfirm, and
 * clears both in unbind.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class TuibiTimeoutDialogFragment_ViewBinding implements Unbinder {
  private TuibiTimeoutDialogFragment target;

  private View confirmView;

  public TuibiTimeoutDialogFragment_ViewBinding(TuibiTimeoutDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no confirm view or if that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'setConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    // Debounced taps call setConfirm with no argument; a repeat tap before the re-enable step is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    TuibiTimeoutDialogFragment target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
