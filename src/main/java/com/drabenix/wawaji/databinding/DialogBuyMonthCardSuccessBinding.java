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

/**
 * Binding for dialog_buy_month_card_success with its confirm, close, card name and three tip
 * views.
 */
public abstract class DialogBuyMonthCardSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  /**
   * Argument order differs from the id-map slots; the subclass passes bindings[5], [6], [1]..[4]
   * to match.
   */
  protected DialogBuyMonthCardSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirm, ImageView closeButton, TextView cardName,
      TextView tip1, TextView tip2, TextView tip3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.closeButton = closeButton;
    this.cardName = cardName;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
  }

  @NonNull
  public static DialogBuyMonthCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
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
    // Inflates dialog_buy_month_card_success, optionally attaching to root.
    return ViewDataBinding.<DialogBuyMonthCardSuccessBinding>inflateInternal(inflater, R.layout.dialog_buy_month_card_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBuyMonthCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is created detached.
    return ViewDataBinding.<DialogBuyMonthCardSuccessBinding>inflateInternal(inflater, R.layout.dialog_buy_month_card_success, null, false, component);
  }

  public static DialogBuyMonthCardSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyMonthCardSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws on cast if the view came from another layout.
    return (DialogBuyMonthCardSuccessBinding)bind(component, view, R.layout.dialog_buy_month_card_success);
  }
}
