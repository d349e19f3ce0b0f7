/*
 * Exposes the four id'd views of item_home_room_category (the two RecyclerViews, the category name
 * and the more link) as final fields that the constructor sets once. The static inflate overloads
 * default the component to DataBindingUtil's and pass this layout id to inflateInternal. bind
 * wraps a view already inflated from the layout, so callers get a typed binding instead of looking
 * views up by id.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;

/**
 * Binding for one home section (item_home_room_category): its title, "more" link and the two
 * room lists.
 */
public abstract class ItemHomeRoomCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOneRoom;

  @NonNull
  public final RecyclerView rvTwoRoom;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvMore;

  protected ItemHomeRoomCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvOneRoom, RecyclerView rvTwoRoom, TextView tvCategoryName, TextView tvMore) {
    // _localFieldCount is the number of observable fields the subclass watches;
    // ItemHomeRoomCategoryBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOneRoom = rvOneRoom;
    this.rvTwoRoom = rvTwoRoom;
    this.tvCategoryName = tvCategoryName;
    this.tvMore = tvMore;
  }

  @NonNull
  public static ItemHomeRoomCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeRoomCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives layout params, and the view is attached to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRoomCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeRoomCategoryBinding>inflateInternal(inflater, R.layout.item_home_room_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeRoomCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<ItemHomeRoomCategoryBinding>inflateInternal(inflater, R.layout.item_home_room_category, null, false, component);
  }

  public static ItemHomeRoomCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeRoomCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an item_home_room_category inflation for the lookup to yield
    // this type.
    return (ItemHomeRoomCategoryBinding)bind(component, view, R.layout.item_home_room_category);
  }
}
