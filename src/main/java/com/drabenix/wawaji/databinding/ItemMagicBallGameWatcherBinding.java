/*
 * Holds the portrait view of item_magic_ball_game_watcher and offers static ways to get one. The
 * inflate overloads that take no component use DataBindingUtil's default and reach inflateInternal
 * with this layout id. bind wraps a view already inflated from that layout.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;

/**
 * Binding for one watcher portrait in the magic ball room (item_magic_ball_game_watcher).
 */
public abstract class ItemMagicBallGameWatcherBinding extends ViewDataBinding {
  @NonNull
  public final ImageWithFrameView portrait;

  protected ItemMagicBallGameWatcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageWithFrameView portrait) {
    super(_bindingComponent, _root, _localFieldCount);
    // ItemMagicBallGameWatcherBindingImpl supplies this view from slot 1 of its mapped bindings.
    this.portrait = portrait;
  }

  @NonNull
  public static ItemMagicBallGameWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the (inflater, component) overload, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMagicBallGameWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout params and receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMagicBallGameWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMagicBallGameWatcherBinding>inflateInternal(inflater, R.layout.item_magic_ball_game_watcher, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMagicBallGameWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMagicBallGameWatcherBinding>inflateInternal(inflater, R.layout.item_magic_ball_game_watcher, null, false, component);
  }

  public static ItemMagicBallGameWatcherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMagicBallGameWatcherBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which class to build for the view.
    return (ItemMagicBallGameWatcherBinding)bind(component, view, R.layout.item_magic_ball_game_watcher);
  }
}
