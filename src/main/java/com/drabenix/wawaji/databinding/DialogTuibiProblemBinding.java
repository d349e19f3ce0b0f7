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
import com.drabenix.wawaji.fragments.TuibiProblemDialog;

/**
 * Binding for dialog_tuibi_problem; tip1Text is passed in but not kept.
 */
public abstract class DialogTuibiProblemBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final TextView tip2Text;

  @NonNull
  public final TextView tvCoins;

  /**
   * Used by the Impl to connect onCloseClick and onRuleClick to the buttons.
   */
  protected TuibiProblemDialog.TuibiProblemHandlers mHandlers;

  protected DialogTuibiProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstButton, TextView secondButton, TextView tip1Text, TextView tip2Text,
      TextView tvCoins) {
    // Order matters: firstButton is bindings[2] and secondButton is bindings[1], the reverse of
    // the permission dialog.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.tip2Text = tip2Text;
    this.tvCoins = tvCoins;
  }

  /**
   * Null clears both button click listeners on the next pass.
   */
  public abstract void setHandlers(@Nullable TuibiProblemDialog.TuibiProblemHandlers handlers);

  @Nullable
  public TuibiProblemDialog.TuibiProblemHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogTuibiProblemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogTuibiProblemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // The root is inflated unattached; the caller has to add it.
    return ViewDataBinding.<DialogTuibiProblemBinding>inflateInternal(inflater, R.layout.dialog_tuibi_problem, null, false, component);
  }

  @NonNull
  public static DialogTuibiProblemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogTuibiProblemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<DialogTuibiProblemBinding>inflateInternal(inflater, R.layout.dialog_tuibi_problem, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTuibiProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * 
   * This method is deprecated. Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogTuibiProblemBinding bind(@NonNull View view, Object component) {
    // The view has to come from dialog_tuibi_problem.
    return (DialogTuibiProblemBinding)bind(component, view, R.layout.dialog_tuibi_problem);
  }
}
