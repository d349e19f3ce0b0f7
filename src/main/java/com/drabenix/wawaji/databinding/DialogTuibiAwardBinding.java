/*
 * Declares the binding type for the dialog_tuibi_award layout. Public fields expose ivDetermine,
 * ivMachineType, recycler and tvAwardCoins, a protected field holds a
 * TuibiAwardDialog.HandlerHolder, and static inflate and bind methods create instances. The
 * non-deprecated overloads pass DataBindingUtil's default component to the deprecated ones, which
 * call into ViewDataBinding with R.layout.dialog_tuibi_award. The concrete subclass supplies
 * setHandlers.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.TuibiAwardDialog;

public abstract class DialogTuibiAwardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDetermine;

  @NonNull
  public final ImageView ivMachineType;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAwardCoins;

  /**
   * Written by the subclass's setHandlers and returned unchanged by getHandlers; it is null until
   * set.
   */
  protected TuibiAwardDialog.HandlerHolder mHandlers;

  /**
   * layoutAwardCoins is accepted here but not kept as a field, so only four views are exposed.
   */
  protected DialogTuibiAwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDetermine, ImageView ivMachineType, LinearLayoutCompat layoutAwardCoins,
      RecyclerView recycler, TextView tvAwardCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDetermine = ivDetermine;
    this.ivMachineType = ivMachineType;
    this.recycler = recycler;
    this.tvAwardCoins = tvAwardCoins;
  }

  public abstract void setHandlers(@Nullable TuibiAwardDialog.HandlerHolder handlers);

  @Nullable
  public TuibiAwardDialog.HandlerHolder getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogTuibiAwardBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogTuibiAwardBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the returned root is unattached, and the layout
    // parameters on its XML root are not applied.
    return ViewDataBinding.<DialogTuibiAwardBinding>inflateInternal(inflater, R.layout.dialog_tuibi_award, null, false, component);
  }

  @NonNull
  public static DialogTuibiAwardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the root's layout parameters be resolved against it; attachToRoot
    // decides whether the root is also added to that parent.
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
  public static DialogTuibiAwardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogTuibiAwardBinding>inflateInternal(inflater, R.layout.dialog_tuibi_award, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTuibiAwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * 
   * This method is deprecated. Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogTuibiAwardBinding bind(@NonNull View view, Object component) {
    // The layout id tells ViewDataBinding which binding to build for an already inflated view.
    return (DialogTuibiAwardBinding)bind(component, view, R.layout.dialog_tuibi_award);
  }
}
