/*
 * Declares the binding for the ttq title layout: a scale image, network text and icon, a watchers
 * container with its list and count, a grab avatar and grab-state text. It holds a bindable
 * MagicBallActivityNew.ClickHandler under the name click, which subclasses set through setClick.
 * The static factories inflate or bind layout_ttq_title through the data-binding runtime. Callers
 * that pass no component use the default one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.MagicBallActivityNew;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.ScaleImageView;

public abstract class LayoutTtqTitleBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setClick; getClick returns null until then.
   */
  @Bindable
  protected MagicBallActivityNew.ClickHandler click;

  @NonNull
  public final ScaleImageView scaleImage;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final RelativeLayout layoutWatchers;

  @NonNull
  public final ImageWithFrameView grabAvatar;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final TextView tvGrabState;

  @NonNull
  public final RecyclerView rvWatchers;

  @NonNull
  public final TextView tvWatcherCount;

  /**
   * Views arrive by position from the concrete class, so reordering these parameters means
   * changing its casts in step. The FrameLayout comes between the grab avatar and the network
   * icon.
   */
  protected LayoutTtqTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleImageView scaleImage, TextView tvNetwork, RelativeLayout layoutWatchers,
      ImageWithFrameView grabAvatar, FrameLayout frameLayout, ImageView ivNetwork, TextView tvGrabState,
      RecyclerView rvWatchers, TextView tvWatcherCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scaleImage = scaleImage;
    this.tvNetwork = tvNetwork;
    this.layoutWatchers = layoutWatchers;
    this.grabAvatar = grabAvatar;
    this.ivNetwork = ivNetwork;
    this.tvGrabState = tvGrabState;
    this.rvWatchers = rvWatchers;
    this.tvWatcherCount = tvWatcherCount;
  }

  /**
   * Returns the handler last given to setClick, possibly null.
   */
  public MagicBallActivityNew.ClickHandler getClick() {
    return click;
  }

  /**
   * Implementations decide how the handler reaches the views; callers may pass null.
   */
  public abstract void setClick(
      @Nullable MagicBallActivityNew.ClickHandler click);

  @NonNull
  public static LayoutTtqTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, which performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTtqTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_ttq_title into the given parent; when attachToRoot is false, the parent only
    // supplies layout params.
    return ViewDataBinding.<LayoutTtqTitleBinding>inflateInternal(inflater, R.layout.layout_ttq_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTtqTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTtqTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the returned root is detached and must be added by
    // the caller.
    return ViewDataBinding.<LayoutTtqTitleBinding>inflateInternal(inflater, R.layout.layout_ttq_title, null, false, component);
  }

  public static LayoutTtqTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTtqTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated layout_ttq_title view; the layout id tells the runtime which
    // binding to create.
    return (LayoutTtqTitleBinding)bind(component, view, R.layout.layout_ttq_title);
  }
}
