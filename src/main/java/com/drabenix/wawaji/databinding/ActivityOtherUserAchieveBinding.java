/*
 * Exposes the views of the activity_other_user_achieve layout and a handlers variable for the back
 * action. Callers get an instance from the inflate or bind factories, which pass the layout id to
 * the data binding runtime, and then call setHandlers. A subclass implements setHandlers to store
 * the value and schedule a rebind that wires the back button.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;

public abstract class ActivityOtherUserAchieveBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setHandlers. It is null until then, which leaves the back button
   * with no click listener.
   */
  protected OtherUserAchieveActivity.BackClickHandler mHandlers;

  public final ImageView backButton;

  public final RecyclerView userCatchRecordList;

  public final FrameLayout topLayout;

  /**
   * Keeps backButton, userCatchRecordList and topLayout as fields; tvTitle is not stored.
   */
  protected ActivityOtherUserAchieveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, RecyclerView userCatchRecordList,
      FrameLayout topLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.userCatchRecordList = userCatchRecordList;
    this.topLayout = topLayout;
  }

  /**
   * Implementations store the handler and request a rebind, so the listener is attached on the
   * next binding pass, not at once.
   */
  public abstract void setHandlers(OtherUserAchieveActivity.BackClickHandler handlers);

  public OtherUserAchieveActivity.BackClickHandler getHandlers() {
    return mHandlers;
  }

  public static ActivityOtherUserAchieveBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherUserAchieveBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    return (ActivityOtherUserAchieveBinding)inflateInternal(inflater, R.layout.activity_other_user_achieve, root, attachToRoot, _bindingComponent);
  }

  public static ActivityOtherUserAchieveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherUserAchieveBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    return (ActivityOtherUserAchieveBinding)inflateInternal(inflater, R.layout.activity_other_user_achieve, null, false, _bindingComponent);
  }

  /**
   * Expects a view inflated from activity_other_user_achieve.
   */
  public static ActivityOtherUserAchieveBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherUserAchieveBinding bind(View view, Object _bindingComponent) {
    return (ActivityOtherUserAchieveBinding)bind(_bindingComponent, view, R.layout.activity_other_user_achieve);
  }
}
