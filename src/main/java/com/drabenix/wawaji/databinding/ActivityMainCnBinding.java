/*
 * Holds typed references to the views of the activity_main_cn layout: six ImageWithName tiles, a
 * RecyclerView, a refresh layout, a label and the included home title bar. It also holds the
 * mHandlers click handler variable. Instances come from the inflate overloads, which end in
 * ViewDataBinding.inflateInternal with that layout id, or from bind on a view already inflated
 * from it. A concrete subclass supplies setHandlers, and getHandlers returns the stored handler.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.widget.ImageWithName;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public abstract class ActivityMainCnBinding extends ViewDataBinding {
  @NonNull
  public final ImageWithName imageItem1;

  @NonNull
  public final ImageWithName imageItem2;

  @NonNull
  public final ImageWithName imageItem3;

  @NonNull
  public final ImageWithName imageItem4;

  @NonNull
  public final ImageWithName imageItem5;

  @NonNull
  public final ImageWithName imageItem6;

  /**
   * Current home click handler, null until setHandlers is called.
   */
  @Bindable
  protected MainCNActivity.HomeClickHandler mHandlers;

  @NonNull
  public final LayoutHomeTitleBinding homeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView label;

  /**
   * _localFieldCount goes straight to the base class, which uses it to size its tracking of
   * observed fields.
   */
  protected ActivityMainCnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageWithName imageItem1, ImageWithName imageItem2, ImageWithName imageItem3,
      ImageWithName imageItem4, ImageWithName imageItem5, ImageWithName imageItem6,
      LayoutHomeTitleBinding homeTitle, LinearLayoutCompat rootLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageItem1 = imageItem1;
    this.imageItem2 = imageItem2;
    this.imageItem3 = imageItem3;
    this.imageItem4 = imageItem4;
    this.imageItem5 = imageItem5;
    this.imageItem6 = imageItem6;
    this.homeTitle = homeTitle;
    // Marks homeTitle as contained in this binding, so its rebinds are driven from here rather
    // than scheduled on their own.
    setContainedBinding(this.homeTitle);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.label = label;
  }

  /**
   * Left to the concrete binding, which decides how the handler reaches the views.
   */
  public abstract void setHandlers(@Nullable MainCNActivity.HomeClickHandler mHandlers);

  @Nullable
  public MainCNActivity.HomeClickHandler getHandlers() {
    // Returns the last handler stored, or null if none was set.
    return mHandlers;
  }

  @NonNull
  public static ActivityMainCnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the one below, inflating R.layout.activity_main_cn.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_cn, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is not attached to any view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_cn, null, false, component);
  }

  public static ActivityMainCnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainCnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_main_cn, since that layout id selects
    // the binding class built.
    return (ActivityMainCnBinding)bind(component, view, R.layout.activity_main_cn);
  }
}
