package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class OnlyVipLandDialogFragment_ViewBinding implements Unbinder {
  private OnlyVipLandDialogFragment target;

  private View closeView;

  private View goChargeView;

  @UiThread
  public OnlyVipLandDialogFragment_ViewBinding(final OnlyVipLandDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // iv_close is both a field and a click target, so one lookup feeds the cast and the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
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
    OnlyVipLandDialogFragment target = this.target;
    // A repeated unbind sees the null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;

    closeView.setOnClickListener(null);
    closeView = null;
    goChargeView.setOnClickListener(null);
    goChargeView = null;
  }
}
