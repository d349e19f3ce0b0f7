/*
 * Exposes seven views of the item_fragment_back_tuibi layout as final fields: an avatar
 * RadiusImageView, two close icons, and the title, cancelBaji, enterRoom and tvBajiTime text
 * views. It provides static inflate and bind routes that build an instance for that layout id. The
 * variants without a parent inflate without attaching. The parent variants pass parent and
 * attachToParent on to inflateInternal.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public abstract class ItemFragmentBackTuibiBinding extends ViewDataBinding {
  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final TextView cancelBaji;

  @NonNull
  public final TextView enterRoom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseBlack;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBajiTime;

  /**
   * The view parameters are in alphabetical order, and a subclass must pass views in that order.
   * Each one is stored as given. _localFieldCount goes to the base class as its count of
   * observable fields.
   */
  protected ItemFragmentBackTuibiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadiusImageView avatarImage, TextView cancelBaji, TextView enterRoom,
      ImageView ivClose, ImageView ivCloseBlack, TextView title, TextView tvBajiTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.cancelBaji = cancelBaji;
    this.enterRoom = enterRoom;
    this.ivClose = ivClose;
    this.ivCloseBlack = ivCloseBlack;
    this.title = title;
    this.tvBajiTime = tvBajiTime;
  }

  @NonNull
  public static ItemFragmentBackTuibiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFragmentBackTuibiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params. If attachToParent is true, the root is also added
    // to parent.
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
    // Passes null and false, so the root is neither attached nor given container layout params.
    return ViewDataBinding.<ItemFragmentBackTuibiBinding>inflateInternal(inflater, R.layout.item_fragment_back_tuibi, null, false, component);
  }

  @NonNull
  public static ItemFragmentBackTuibiBinding bind(@NonNull View view) {
    // For a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFragmentBackTuibiBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated item_fragment_back_tuibi layout. The base
    // result is cast to this abstract type.
    return (ItemFragmentBackTuibiBinding)bind(component, view, R.layout.item_fragment_back_tuibi);
  }
}
