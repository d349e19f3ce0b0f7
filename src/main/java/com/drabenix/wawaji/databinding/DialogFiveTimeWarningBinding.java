/*
 * Provides the static entry points for inflating or binding the dialog_five_time_warning layout.
 * Its concrete binding receives a confirm text, a description text, a background ConstraintLayout
 * and a title text. Every overload ends in ViewDataBinding.inflateInternal or bind, keyed by
 * R.layout.dialog_five_time_warning. Overloads without a component argument take DataBindingUtil's
 * default one, and no view fields are declared here.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public abstract class DialogFiveTimeWarningBinding extends ViewDataBinding {
  /**
   * The parameter order matches the concrete binding's slots 4, 3, 1 and 2.
   */
  protected DialogFiveTimeWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirm, TextView desc, ConstraintLayout layoutBg,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogFiveTimeWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFiveTimeWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFiveTimeWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters, and the caller attaches the
    // view.
    return ViewDataBinding.<DialogFiveTimeWarningBinding>inflateInternal(inflater, R.layout.dialog_five_time_warning, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFiveTimeWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFiveTimeWarningBinding>inflateInternal(inflater, R.layout.dialog_five_time_warning, null, false, component);
  }

  public static DialogFiveTimeWarningBinding bind(@NonNull View view) {
    // Binds an already inflated view tree of this layout rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFiveTimeWarningBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFiveTimeWarningBinding)bind(component, view, R.layout.dialog_five_time_warning);
  }
}
