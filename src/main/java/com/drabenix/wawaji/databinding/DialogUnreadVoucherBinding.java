/*
 * Defines the typed binding for the dialog_unread_voucher layout, exposing its RecyclerView and
 * one bindable VoucherDialog.VoucherHandlers value. Every inflate or bind overload without a
 * component argument substitutes DataBindingUtil's default component and forwards. All creation
 * therefore ends in inflateInternal or bind with this layout id. The handler is set through
 * setHandlers, which a subclass implements so that it also schedules a rebind, and is read back
 * with getHandlers.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.VoucherDialog;

public abstract class DialogUnreadVoucherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setHandlers runs; the subclass uses it for the close click.
   */
  @Bindable
  protected VoucherDialog.VoucherHandlers mHandlers;

  /**
   * layoutVouchers is received but not stored, leaving recyclerView as the only view field.
   */
  protected DialogUnreadVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutVouchers, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setHandlers(@Nullable VoucherDialog.VoucherHandlers handlers);

  @Nullable
  public VoucherDialog.VoucherHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogUnreadVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnreadVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the inflated root is left detached.
    return ViewDataBinding.<DialogUnreadVoucherBinding>inflateInternal(inflater, R.layout.dialog_unread_voucher, null, false, component);
  }

  @NonNull
  public static DialogUnreadVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnreadVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUnreadVoucherBinding>inflateInternal(inflater, R.layout.dialog_unread_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnreadVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnreadVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUnreadVoucherBinding)bind(component, view, R.layout.dialog_unread_voucher);
  }
}
