/*
 * Declares the view fields and the handlers variable for the dialog_in_game_topup layout: two
 * public click images, a voucher row with its check box and two texts, and a RecyclerView. The
 * handlers object is set through setHandlers, which DialogInGameTopupBindingImpl implements and
 * turns into click listeners on the images at the next rebind, while getHandlers returns what was
 * last set. Instances come from the inflate overloads or from bind on an inflated root, and
 * overloads without a component argument fall back to DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.TopupDialogFragment;

public abstract class DialogInGameTopupBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setHandlers and read when bindings execute; null until something is
   * set.
   */
  protected TopupDialogFragment.ClickHandlers mHandlers;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final LinearLayout voucherLayout;

  public final RecyclerView recyclerView;

  public final TextView tvVoucher;

  public final TextView tvVoucherSelected;

  public final CheckBox voucherCheck;

  protected DialogInGameTopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstImage, ImageView secondImage,
      LinearLayout voucherLayout, RecyclerView recyclerView, TextView tvVoucher,
      TextView tvVoucherSelected, CheckBox voucherCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.voucherLayout = voucherLayout;
    this.recyclerView = recyclerView;
    this.tvVoucher = tvVoucher;
    this.tvVoucherSelected = tvVoucherSelected;
    this.voucherCheck = voucherCheck;
  }

  /**
   * Null is accepted; the next rebind then removes the click listeners from the image views.
   */
  public abstract void setHandlers(@Nullable TopupDialogFragment.ClickHandlers handlers);

  @Nullable
  public TopupDialogFragment.ClickHandlers getHandlers() {
    return mHandlers;
  }

  public static DialogInGameTopupBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInGameTopupBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // parameters.
    return (DialogInGameTopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_in_game_topup, root, attachToRoot, component);
  }

  public static DialogInGameTopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInGameTopupBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the returned root is detached.
    return (DialogInGameTopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_in_game_topup, null, false, component);
  }

  public static DialogInGameTopupBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInGameTopupBinding bind(View view, Object component) {
    // view must be the root of an inflated dialog_in_game_topup layout.
    return (DialogInGameTopupBinding)bind(component, view, R.layout.dialog_in_game_topup);
  }
}
