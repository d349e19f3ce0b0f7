/*
 * Abstract binding for the gachas rooms layout that gives typed access to two RecyclerViews, a
 * close ImageView and a SmartRefreshLayout. Static inflate and bind overloads without a component
 * argument delegate to the deprecated ones with DataBindingUtil's default component. Those create
 * the binding for R.layout.activity_gachas_rooms or attach it to an existing view.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.AspectRatioImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

abstract public class ActivityGachasRoomsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView awardRecycler;

  @NonNull
  public final ImageView closeImage;

  /**
   * SmartRefreshLayout is the pull-to-refresh container from the SmartRefreshLayout library; this
   * class only keeps the reference.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLuckyBoxMachine;

  /**
   * The implementation passes views from bindings slots 3, 2, 4, 5 and 1 in this order. Reordering
   * either side would put the two RecyclerViews into each other's fields without any cast error,
   * since both share one type.
   */
  protected ActivityGachasRoomsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView awardRecycler, ImageView closeImage, SmartRefreshLayout refreshLayout,
      RecyclerView rvLuckyBoxMachine, AspectRatioImageView topImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardRecycler = awardRecycler;
    this.closeImage = closeImage;
    this.refreshLayout = refreshLayout;
    this.rvLuckyBoxMachine = rvLuckyBoxMachine;
  }

  @NonNull
  public static ActivityGachasRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGachasRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_gachas_rooms under root and returns the binding typed as
    // this class.
    return ViewDataBinding.<ActivityGachasRoomsBinding>inflateInternal(inflater, R.layout.activity_gachas_rooms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGachasRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGachasRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityGachasRoomsBinding>inflateInternal(inflater, R.layout.activity_gachas_rooms, null, false, component);
  }

  public static ActivityGachasRoomsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGachasRoomsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_gachas_rooms, since that layout id selects the binding
    // class being cast here.
    return (ActivityGachasRoomsBinding)bind(component, view, R.layout.activity_gachas_rooms);
  }
}
