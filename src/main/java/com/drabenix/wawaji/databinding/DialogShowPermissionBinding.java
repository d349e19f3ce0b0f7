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
import com.drabenix.wawaji.fragments.PermissionDialog;

/**
 * Binding for dialog_show_permission; the layout and title views are passed to the constructor but
 * not kept as fields.
 */
public abstract class DialogShowPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  /**
   * Read by the Impl in executeBindings to create the click listeners for both buttons.
   */
  protected PermissionDialog.PermissionHandlers mHandlers;

  protected DialogShowPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstButton, TextView descText, ConstraintLayout layoutBg, TextView title0,
      TextView secondButton) {
    // Argument order must match the Impl constructor: firstButton is bindings[1] and secondButton
    // is bindings[2].
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  /**
   * Passing null clears both button click listeners on the next binding pass.
   */
  public abstract void setHandlers(@Nullable PermissionDialog.PermissionHandlers handlers);

  @Nullable
  public PermissionDialog.PermissionHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogShowPermissionBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogShowPermissionBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Unattached inflation; the caller has to add the returned root view itself.
    return ViewDataBinding.<DialogShowPermissionBinding>inflateInternal(inflater, R.layout.dialog_show_permission, null, false, component);
  }

  @NonNull
  public static DialogShowPermissionBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogShowPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<DialogShowPermissionBinding>inflateInternal(inflater, R.layout.dialog_show_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShowPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * 
   * This method is deprecated. Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogShowPermissionBinding bind(@NonNull View view, Object component) {
    // The view has to come from dialog_show_permission, or the returned binding will not match.
    return (DialogShowPermissionBinding)bind(component, view, R.layout.dialog_show_permission);
  }
}
