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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * Base binding for item_fragment_back_tuibi. Seven of its views are kept as public fields.
 */
public abstract class ItemFragmentBackTuibiBinding extends ViewDataBinding {
  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters are in a different order from the fields, so callers must pass views by
   * position. rootLayout and labelText are accepted but never stored, so no field exposes them.
   */
  protected ItemFragmentBackTuibiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, RadiusImageView avatarImage,
      TextView subtitleText, ImageView iconImage, ImageView arrowImage,
      ConstraintLayout rootLayout, TextView labelText, TextView amountText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.amountText = amountText;
    this.arrowImage = arrowImage;
    this.dateText = dateText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemFragmentBackTuibiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFragmentBackTuibiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFragmentBackTuibiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemFragmentBackTuibiBinding>inflateInternal(inflater, R.layout.item_fragment_back_tuibi, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemFragmentBackTuibiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFragmentBackTuibiBinding>inflateInternal(inflater, R.layout.item_fragment_back_tuibi, null, false, component);
  }

  @NonNull
  public static ItemFragmentBackTuibiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFragmentBackTuibiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_fragment_back_tuibi.
    return (ItemFragmentBackTuibiBinding)bind(component, view, R.layout.item_fragment_back_tuibi);
  }
}
