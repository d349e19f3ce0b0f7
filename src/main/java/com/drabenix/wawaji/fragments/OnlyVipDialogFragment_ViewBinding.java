package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class OnlyVipDialogFragment_ViewBinding implements Unbinder {
  private OnlyVipDialogFragment target;

  private View closeView;

  private View goChargeView;

  @UiThread
  public OnlyVipDialogFragment_ViewBinding(final OnlyVipDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // go_charge is only a click target, so it is not cast or assigned to the fragment and unbind
    // has no field to null for it.
    view = Utils.findRequiredView(source, R.id.go_charge, "method 'toDoll'");
    goChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDoll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyVipDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;

    closeView.setOnClickListener(null);
    closeView = null;
    goChargeView.setOnClickListener(null);
    goChargeView = null;
  }
}
