/*
 * Gives typed access to the dialog_db_rules layout and exposes its close image and RecyclerView as
 * final fields. The protected constructor also receives a rule image and a ConstraintLayout from
 * the concrete binding. Static inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.dialog_db_rules, and bind overloads resolve an existing view through
 * ViewDataBinding.bind. Both use DataBindingUtil's default component when none is given.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;

public abstract class DialogDbRulesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  /**
   * Set from the view with id recycler_db_rules, which is slot 3 of the concrete binding's map.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * DialogDbRulesBindingImpl passes the views from slots 2, 4, 1 and 3, in that order.
   */
  protected DialogDbRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dbRuleImg, ImageView closeButton, ConstraintLayout layoutDialog,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogDbRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDbRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDbRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true, the inflated tree is added to it before the
    // binding is returned.
    return ViewDataBinding.<DialogDbRulesBinding>inflateInternal(inflater, R.layout.dialog_db_rules, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDbRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDbRulesBinding>inflateInternal(inflater, R.layout.dialog_db_rules, null, false, component);
  }

  public static DialogDbRulesBinding bind(@NonNull View view) {
    // Recovers a binding for a view already inflated from dialog_db_rules.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDbRulesBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDbRulesBinding)bind(component, view, R.layout.dialog_db_rules);
  }
}
