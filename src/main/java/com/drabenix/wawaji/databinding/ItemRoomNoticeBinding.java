/*
 * Declares the binding type for the room-notice item layout and exposes its root LinearLayout to
 * callers. Each inflate and bind factory resolves to the item_room_notice resource and lets the
 * data-binding runtime build the concrete instance. The overloads without a component argument
 * pass the default binding component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.MarqueeTextView;

public abstract class ItemRoomNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Views arrive positionally from the concrete subclass, so the parameter order is the contract
   * between the two classes.
   */
  protected ItemRoomNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, MarqueeTextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemRoomNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component and delegates to the overload below, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoomNoticeBinding>inflateInternal(inflater, R.layout.item_room_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attach, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemRoomNoticeBinding>inflateInternal(inflater, R.layout.item_room_notice, null, false, component);
  }

  public static ItemRoomNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRoomNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the layout id tells the runtime which binding to
    // build for it.
    return (ItemRoomNoticeBinding)bind(component, view, R.layout.item_room_notice);
  }
}
