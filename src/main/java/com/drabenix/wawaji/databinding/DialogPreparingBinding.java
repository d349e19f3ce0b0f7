/*
 * Binds the dialog_preparing layout and exposes its single text view as preparingText. The
 * protected constructor lets ViewDataBinding set up the base state, then stores that view. Each
 * inflate overload ends in inflateInternal with R.layout.dialog_preparing, supplying the default
 * component where the caller gives none. The bind overloads wrap a view already inflated from that
 * layout, and both paths return an object created by the data binding library.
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

public abstract class DialogPreparingBinding extends ViewDataBinding {
  @NonNull
  public final TextView preparingText;

  /**
   * Takes exactly one view, because preparingText is the only view this type exposes.
   */
  protected DialogPreparingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView preparingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preparingText = preparingText;
  }

  @NonNull
  public static DialogPreparingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the four-argument overload with the default component. A null root makes
   * attachToRoot irrelevant, as in LayoutInflater.
   */
  @NonNull
  public static DialogPreparingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPreparingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPreparingBinding>inflateInternal(inflater, R.layout.dialog_preparing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPreparingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the root view.
    return ViewDataBinding.<DialogPreparingBinding>inflateInternal(inflater, R.layout.dialog_preparing, null, false, component);
  }

  /**
   * Uses the default component. The two-argument overload casts the library's result, so the view
   * must come from dialog_preparing.
   */
  public static DialogPreparingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPreparingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPreparingBinding)bind(component, view, R.layout.dialog_preparing);
  }
}
