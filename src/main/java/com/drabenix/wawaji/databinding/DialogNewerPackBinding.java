/*
 * Gives typed access to three views of the dialog_newer_pack layout: a close image, a constraint
 * layout and a recycler list. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_newer_pack. The bind overloads wrap a view that is already inflated. Where the
 * caller gives no binding component, the default one from DataBindingUtil is passed. The object
 * returned is a concrete subclass, such as DialogNewerPackBindingImpl, which fills these fields
 * from its mapped view slots.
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

public abstract class DialogNewerPackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final RecyclerView packList;

  /**
   * Stores three of the view arguments. bgLayout is accepted but not kept. layoutBg takes the last
   * argument, which DialogNewerPackBindingImpl fills with the layout's root view from slot 0.
   */
  protected DialogNewerPackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ConstraintLayout bgLayout, RecyclerView packList, ConstraintLayout layoutBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.layoutBg = layoutBg;
    this.packList = packList;
  }

  /**
   * Inflates with no parent by delegating to the two-argument overload with the default component,
   * so the new tree is attached nowhere.
   */
  @NonNull
  public static DialogNewerPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root, attachToRoot has no effect, as in LayoutInflater. With a non-null root and
   * true, the inflated tree is added to root.
   */
  @NonNull
  public static DialogNewerPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewerPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewerPackBinding>inflateInternal(inflater, R.layout.dialog_newer_pack, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNewerPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewerPackBinding>inflateInternal(inflater, R.layout.dialog_newer_pack, null, false, component);
  }

  /**
   * Expects a view inflated from dialog_newer_pack; the two-argument overload casts the library's
   * result to this type.
   */
  public static DialogNewerPackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewerPackBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNewerPackBinding)bind(component, view, R.layout.dialog_newer_pack);
  }
}
