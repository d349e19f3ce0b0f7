/*
 * Declares typed view references and a handler slot for the voucher-selection layout, plus static
 * inflate and bind entry points that route through ViewDataBinding with
 * R.layout.activity_select_voucher. Subclasses supply setHandlers and the binding logic.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.SelectVoucherActivity;

public abstract class ActivitySelectVoucherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView voucherImage;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Written by the subclass's setHandlers and returned by getHandlers; null until a handler is
   * set.
   */
  protected SelectVoucherActivity.SelectVoucherHandlers mHandlers;

  protected ActivitySelectVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView voucherImage, FrameLayout frame, FrameLayout topLayout) {
    // The local field count tells ViewDataBinding how many observable fields this binding may
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.voucherImage = voucherImage;
    this.contentFrame = topLayout;
  }

  public abstract void setHandlers(@Nullable SelectVoucherActivity.SelectVoucherHandlers handlers);

  @Nullable
  public SelectVoucherActivity.SelectVoucherHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivitySelectVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToViewGroup,
      @Nullable Object bindingComponent) {
    // inflateInternal returns a ViewDataBinding for the layout; the cast assumes the layout
    // produces this binding type.
    return (ActivitySelectVoucherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_voucher, viewGroup, attachToViewGroup, bindingComponent);
  }

  @NonNull
  public static ActivitySelectVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToViewGroup) {
    return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return (ActivitySelectVoucherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_voucher, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectVoucherBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view instead of inflating a new one.
    return (ActivitySelectVoucherBinding)bind(bindingComponent, view, R.layout.activity_select_voucher);
  }

  @NonNull
  public static ActivitySelectVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
