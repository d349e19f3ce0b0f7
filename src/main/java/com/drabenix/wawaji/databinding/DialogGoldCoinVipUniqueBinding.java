/*
 * Gives typed access to two views of the dialog_gold_coin_vip_unique layout, the close and confirm
 * ScaleImageView buttons. Callers get an instance by inflating the layout through an inflate
 * overload or by wrapping an already inflated root view with bind. The overloads without a
 * component argument pass DataBindingUtil's default component to the ones that take it, and
 * DialogGoldCoinVipUniqueBindingImpl fills the fields through the protected constructor.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ScaleImageView;

public abstract class DialogGoldCoinVipUniqueBinding extends ViewDataBinding {
  public final ScaleImageView closeButton;

  public final ScaleImageView confirmButton;

  protected DialogGoldCoinVipUniqueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScaleImageView closeButton, ScaleImageView confirmButton,
      ConstraintLayout layoutBg, TextView tvCoinsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }

  /**
   * When attachToRoot is true the new tree is added to root; when false, root only lends layout
   * parameters and may be null.
   */
  public static DialogGoldCoinVipUniqueBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoldCoinVipUniqueBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding the library
    // builds for it, cast to this type.
    return (DialogGoldCoinVipUniqueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gold_coin_vip_unique, root, attachToRoot, component);
  }

  public static DialogGoldCoinVipUniqueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoldCoinVipUniqueBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the root view comes back detached and without parent layout
    // parameters.
    return (DialogGoldCoinVipUniqueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gold_coin_vip_unique, null, false, component);
  }

  public static DialogGoldCoinVipUniqueBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoldCoinVipUniqueBinding bind(View view, Object component) {
    // view must be the root of an inflated dialog_gold_coin_vip_unique layout, because the library
    // builds the binding for that layout id.
    return (DialogGoldCoinVipUniqueBinding)bind(component, view, R.layout.dialog_gold_coin_vip_unique);
  }
}
