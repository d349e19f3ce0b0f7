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
import com.drabenix.wawaji.widget.ScaleImageView;

/**
 * @generated
 * @see DialogVipUniqueBindingImpl
 */
public abstract class DialogVipUniqueBinding extends ViewDataBinding {
  @NonNull
  public final ScaleImageView charge;

  @NonNull
  public final ScaleImageView close;

  protected DialogVipUniqueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleImageView charge, ScaleImageView close, ConstraintLayout layoutBg, TextView tvCoinsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.charge = charge;
    this.close = close;
  }

  @NonNull
  public static DialogVipUniqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVipUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_unique, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogVipUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_unique, null, false, component);
  }

  public static DialogVipUniqueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipUniqueBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVipUniqueBinding)bind(component, view, R.layout.dialog_vip_unique);
  }
}
