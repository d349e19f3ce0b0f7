/*
 * Gives typed access to the inflated dialog_back_baji_list layout and exposes its ViewPager2 as a
 * final field. Every static factory ends in ViewDataBinding.inflateInternal or bind, keyed by
 * R.layout.dialog_back_baji_list. Overloads without a component argument take DataBindingUtil's
 * default one. DialogBackBajiListBindingImpl supplies the pager from its mapped view slots.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drabenix.magicbox.R;

/**
 * Binding for R.layout.dialog_back_baji_list: the pager of the coin-pusher rooms the user still
 * holds.
 */
public abstract class DialogBackBajiListBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 vpTubiRooms;

  /**
   * Called by the concrete binding after it has mapped the views; the pager is assigned once here
   * and never reassigned.
   */
  protected DialogBackBajiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 vpTubiRooms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpTubiRooms = vpTubiRooms;
  }

  @NonNull
  public static DialogBackBajiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBackBajiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBackBajiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<DialogBackBajiListBinding>inflateInternal(inflater, R.layout.dialog_back_baji_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBackBajiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBackBajiListBinding>inflateInternal(inflater, R.layout.dialog_back_baji_list, null, false, component);
  }

  public static DialogBackBajiListBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from dialog_back_baji_list, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBackBajiListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout id.
    return (DialogBackBajiListBinding)bind(component, view, R.layout.dialog_back_baji_list);
  }
}
