/*
 * Declares the typed binding for the dialog_tuibi_tuibi_coin_not_enough layout and the static
 * entry points that create it, either by inflating that layout or by binding a view that is
 * already inflated. Every overload without a component argument fetches DataBindingUtil's default
 * component and forwards to the overload that takes one. All creation paths therefore end in
 * inflateInternal or bind with the same layout id. The constructor receives the cancel and
 * tvRecharge views but keeps no field for them, so this type exposes nothing beyond what
 * ViewDataBinding offers.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public abstract class DialogTuibiTuibiCoinNotEnoughBinding extends ViewDataBinding {
  protected DialogTuibiTuibiCoinNotEnoughBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, TextView tvRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogTuibiTuibiCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from a container are not applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTuibiTuibiCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTuibiTuibiCoinNotEnoughBinding>inflateInternal(inflater, R.layout.dialog_tuibi_tuibi_coin_not_enough, null, false, component);
  }

  @NonNull
  public static DialogTuibiTuibiCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTuibiTuibiCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTuibiTuibiCoinNotEnoughBinding>inflateInternal(inflater, R.layout.dialog_tuibi_tuibi_coin_not_enough, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTuibiTuibiCoinNotEnoughBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTuibiTuibiCoinNotEnoughBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogTuibiTuibiCoinNotEnoughBinding)bind(component, view, R.layout.dialog_tuibi_tuibi_coin_not_enough);
  }
}
