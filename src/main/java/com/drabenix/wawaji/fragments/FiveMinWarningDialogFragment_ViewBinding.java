/*
 * Attaches the five-minute warning dialog's desc text view and confirm button to the fragment. A
 * debounced click on confirm calls target.confirm with the clicked view. unbind() clears desc and
 * the listener, and because target is dropped first, it works only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class FiveMinWarningDialogFragment_ViewBinding implements Unbinder {
  private FiveMinWarningDialogFragment target;

  private View viewConfirm;

  public FiveMinWarningDialogFragment_ViewBinding(final FiveMinWarningDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // This throws with the field description if desc is missing or is not a TextView.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
  }

  @Override
  public void unbind() {
    FiveMinWarningDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
