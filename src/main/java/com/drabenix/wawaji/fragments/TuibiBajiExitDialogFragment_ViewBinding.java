/*
 * Binds TuibiBajiExitDialogFragment's confirm, tip and desc fields to views found by id in the
 * inflated layout. Clicks on confirm and the close icon go through debounced listeners to its
 * confirm and onViewClicked methods. unbind clears the fields and listeners and can run only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class TuibiBajiExitDialogFragment_ViewBinding implements Unbinder {
  private TuibiBajiExitDialogFragment target;

  private View viewConfirm;

  private View viewClose;

  public TuibiBajiExitDialogFragment_ViewBinding(final TuibiBajiExitDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The confirm view is looked up once and reused for the field cast and the click listener, so
    // both refer to the same view.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // findRequiredViewAsType fails if the view is missing or is not a TextView.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TuibiBajiExitDialogFragment target = this.target;
    // target doubles as the bound marker: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.tip = null;
    target.desc = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
