/*
 * Declares the home-title binding: a bindable click-handler reference, the framed avatar image and
 * the root ConstraintLayout. The concrete subclass implements setHandlers, which is where the
 * handler is turned into click listeners. The static factories inflate or bind the
 * layout_home_title resource through the data-binding runtime, using the default component unless
 * one is given.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public abstract class LayoutHomeTitleBinding extends ViewDataBinding {
  /**
   * Assigned only by the subclass's setHandlers; it reads null until a handler is set.
   */
  @Bindable
  protected MainCNActivity.HomeClickHandler handlers;

  @NonNull
  public final ImageWithFrameView frameImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The concrete class supplies the views by position: the framed image first, then the root
   * layout.
   */
  protected LayoutHomeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageWithFrameView frameImage, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameImage = frameImage;
    this.rootLayout = rootLayout;
  }

  /**
   * Returns the last handler passed to setHandlers, or null if none was set.
   */
  public MainCNActivity.HomeClickHandler getHandlers() {
    return handlers;
  }

  /**
   * Implementations must store the handler and schedule a rebind so the click listeners follow it;
   * a null value leaves the views without listeners.
   */
  public abstract void setHandlers(
      @Nullable MainCNActivity.HomeClickHandler handlers);

  @NonNull
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form does the inflation that the other inflate overloads reach.
    return ViewDataBinding.<LayoutHomeTitleBinding>inflateInternal(inflater, R.layout.layout_home_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching it, so the caller places the root.
    return ViewDataBinding.<LayoutHomeTitleBinding>inflateInternal(inflater, R.layout.layout_home_title, null, false, component);
  }

  public static LayoutHomeTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding around an already inflated view of this layout.
    return (LayoutHomeTitleBinding)bind(component, view, R.layout.layout_home_title);
  }
}
