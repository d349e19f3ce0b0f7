/*
 * Gives typed access to the dialog_buy_month_card_success layout and exposes six final fields: a
 * confirm text, a close image, the card name and three tip texts. Static inflate and bind
 * overloads route to ViewDataBinding.inflateInternal or bind with that layout id. Overloads
 * without a component argument take DataBindingUtil's default one.
 * DialogBuyMonthCardSuccessBindingImpl passes the mapped views into the protected constructor.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public abstract class DialogBuyMonthCardSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirm;

  /**
   * Filled from the view with id iv_close, which is slot 6 of the concrete binding's map.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tvCardName;

  /**
   * The three tip fields are bound to ids tv_tip1, tv_tip2 and tv_tip3, in that order.
   */
  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  /**
   * The concrete binding fixes the argument order: confirm comes from slot 5, closeButton from
   * slot 6, then the card name and the tips from slots 1 to 4.
   */
  protected DialogBuyMonthCardSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirm, ImageView closeButton, TextView tvCardName,
      TextView tvTip1, TextView tvTip2, TextView tvTip3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.closeButton = closeButton;
    this.tvCardName = tvCardName;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
  }

  @NonNull
  public static DialogBuyMonthCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, and the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBuyMonthCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyMonthCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot false keeps the parent's layout parameters without
    // adding the view to it.
    return ViewDataBinding.<DialogBuyMonthCardSuccessBinding>inflateInternal(inflater, R.layout.dialog_buy_month_card_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBuyMonthCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBuyMonthCardSuccessBinding>inflateInternal(inflater, R.layout.dialog_buy_month_card_success, null, false, component);
  }

  public static DialogBuyMonthCardSuccessBinding bind(@NonNull View view) {
    // Binds an existing view tree inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyMonthCardSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBuyMonthCardSuccessBinding)bind(component, view, R.layout.dialog_buy_month_card_success);
  }
}
