/*
 * Attaches debounced click listeners on btn_cancel and btn_give_up that call
 * CancelEditDialogFragment's cancel and giveup; the views are kept only here, not on the fragment.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class CancelEditDialogFragment_ViewBinding implements Unbinder {
  private CancelEditDialogFragment target;

  private View viewBtnCancel;

  private View viewBtnGiveUp;

  public CancelEditDialogFragment_ViewBinding(final CancelEditDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails when btn_cancel is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_give_up, "method 'giveup'");
    viewBtnGiveUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.giveup();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnGiveUp.setOnClickListener(null);
    viewBtnGiveUp = null;
  }
}
