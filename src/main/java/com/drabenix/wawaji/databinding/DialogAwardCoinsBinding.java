/*
 * Declares the binding base for the dialog_award_coins layout, with static factories that inflate
 * a new view tree or bind an existing one. The four-argument inflate and the two-argument bind
 * pass the layout id and a component to ViewDataBinding; the shorter overloads use
 * DataBindingUtil's default component. The constructor passes only the component, root and field
 * count on to the superclass.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public abstract class DialogAwardCoinsBinding extends ViewDataBinding {
  protected DialogAwardCoinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView confirm, ConstraintLayout layoutBg, TextView tvAwardCoins) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAwardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot follow the usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAwardCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAwardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAwardCoinsBinding>inflateInternal(inflater, R.layout.dialog_award_coins, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAwardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so parent layout params are not applied to
    // the root.
    return ViewDataBinding.<DialogAwardCoinsBinding>inflateInternal(inflater, R.layout.dialog_award_coins, null, false, component);
  }

  /**
   * Builds the binding for a view already inflated from this layout, using the default component.
   */
  public static DialogAwardCoinsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAwardCoinsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_award_coins.
    return (DialogAwardCoinsBinding)bind(component, view, R.layout.dialog_award_coins);
  }
}
