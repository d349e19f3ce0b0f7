package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

/**
 * Binding for R.layout.dialog_settling; only titleText is exposed, and all factories below inflate
 * or bind that single layout.
 */
public abstract class DialogSettlingBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected DialogSettlingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static DialogSettlingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result matches the deprecated overload given
    // that component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * 
   * This method is deprecated. Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogSettlingBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false inflates the layout unattached, leaving the caller to
    // add the root view.
    return ViewDataBinding.<DialogSettlingBinding>inflateInternal(inflater, R.layout.dialog_settling, null, false, component);
  }

  @NonNull
  public static DialogSettlingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * 
   * This method is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogSettlingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogSettlingBinding>inflateInternal(inflater, R.layout.dialog_settling, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSettlingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * 
   * This method is deprecated. Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogSettlingBinding bind(@NonNull View view, Object component) {
    // The view must be the root of a dialog_settling layout, or the cast and the binding lookup
    // cannot match.
    return (DialogSettlingBinding)bind(component, view, R.layout.dialog_settling);
  }
}
