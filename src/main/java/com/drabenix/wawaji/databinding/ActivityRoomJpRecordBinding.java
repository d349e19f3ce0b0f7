/*
 * Exposes four views of the activity_room_jp_record layout, a back button, a RecyclerView, a
 * SmartRefreshLayout and a FrameLayout, along with a Handlers variable. Callers get it from the
 * inflate or bind factories, which pass the layout id to the data binding runtime. They then call
 * setHandlers, which a subclass implements.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRoomJpRecordBinding extends ViewDataBinding {
  /**
   * Read by getHandlers; null until an implementation of setHandlers assigns it.
   */
  protected RoomJpRecordActivity.Handlers mHandlers;

  public final ImageView backButton;

  public final RecyclerView recordList;

  public final SmartRefreshLayout refreshLayout;

  public final FrameLayout emptyContainer;

  /**
   * Every view passed in is kept as a public final field, in the order a subclass supplies them.
   */
  protected ActivityRoomJpRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, RecyclerView recordList,
      SmartRefreshLayout refreshLayout, FrameLayout emptyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recordList = recordList;
    this.refreshLayout = refreshLayout;
    this.emptyContainer = emptyContainer;
  }

  /**
   * getHandlers reads mHandlers, so an implementation must store the value there.
   */
  public abstract void setHandlers(RoomJpRecordActivity.Handlers handlers);

  public RoomJpRecordActivity.Handlers getHandlers() {
    return mHandlers;
  }

  public static ActivityRoomJpRecordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomJpRecordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    return (ActivityRoomJpRecordBinding)inflateInternal(inflater, R.layout.activity_room_jp_record, root, attachToRoot, _bindingComponent);
  }

  public static ActivityRoomJpRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomJpRecordBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    // A null parent with false leaves the root detached and without parent layout parameters.
    return (ActivityRoomJpRecordBinding)inflateInternal(inflater, R.layout.activity_room_jp_record, null, false, _bindingComponent);
  }

  public static ActivityRoomJpRecordBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomJpRecordBinding bind(View view, Object _bindingComponent) {
    // Expects view to come from an activity_room_jp_record inflation, and the cast relies on the
    // runtime returning that layout's binding.
    return (ActivityRoomJpRecordBinding)bind(_bindingComponent, view, R.layout.activity_room_jp_record);
  }
}
