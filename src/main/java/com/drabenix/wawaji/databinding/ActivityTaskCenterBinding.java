/*
 * Gives typed access to the task-center screen: a back button, three row layouts each paired with
 * a label, and a content frame. It also holds a BackClickHandler variable. Static factories
 * inflate activity_task_center or wrap a view already inflated from it, in both cases through
 * ViewDataBinding.inflateInternal or bind, which supply the concrete subclass. That subclass
 * implements setHandlers and fills mHandlers, and getHandlers returns whatever was last stored
 * there.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.TaskCenterActivity;

@SuppressWarnings("unchecked")
public abstract class ActivityTaskCenterBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout layoutFirst;

  @NonNull
  public final RelativeLayout layoutSecond;

  @NonNull
  public final RelativeLayout layoutThird;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThird;

  /**
   * Handler last stored by the subclass's setHandlers; null until that call.
   */
  protected TaskCenterActivity.BackClickHandler mHandlers;

  /**
   * tvTitle sits between labelTwo and labelThird and is received but not stored; views come in by
   * position, so moving a TextView parameter would bind the wrong label.
   */
  protected ActivityTaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RelativeLayout layoutFirst, RelativeLayout layoutSecond,
      RelativeLayout layoutThird, FrameLayout frameContent, TextView labelOne, TextView labelTwo,
      TextView tvTitle, TextView labelThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.frameContent = frameContent;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThird = labelThird;
  }

  /**
   * Implementations store the handler in mHandlers, which getHandlers returns.
   */
  public abstract void setHandlers(@Nullable TaskCenterActivity.BackClickHandler handlers);

  @Nullable
  public TaskCenterActivity.BackClickHandler getHandlers() {
    return mHandlers;
  }

  /**
   * Inflates with the default component and no parent, so the root is returned unattached.
   */
  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true the inflated view is
   * also added to root.
   */
  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path reaches inflateInternal with the activity_task_center layout id, here or in
   * the overload below.
   */
  @NonNull
  @Deprecated
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskCenterBinding>inflateInternal(inflater, R.layout.activity_task_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskCenterBinding>inflateInternal(inflater, R.layout.activity_task_center, null, false, component);
  }

  /**
   * Wraps an existing view without inflating; the cast holds only if the view came from
   * activity_task_center.
   */
  public static ActivityTaskCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTaskCenterBinding)bind(component, view, R.layout.activity_task_center);
  }
}
