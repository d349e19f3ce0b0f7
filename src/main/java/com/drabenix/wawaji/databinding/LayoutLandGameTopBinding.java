/*
 * Declares the binding for the landscape game top bar: a back image, network text and icon, seat
 * image and avatar, seat-status text, a user list and a user-count text. It also holds a bindable
 * ClickHandlers reference, which the subclass sets through setHandlers. The static factories
 * inflate or bind layout_land_game_top through the data-binding runtime, using the default
 * component unless one is passed.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.GemBoomActivity;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public abstract class LayoutLandGameTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final ImageView ivEmptySeat;

  @NonNull
  public final ImageWithFrameView avatarSeat;

  @NonNull
  public final ImageView ivNetwork;

  /**
   * Written by the subclass's setHandlers and returned by getHandlers; it reads null until set.
   */
  @Bindable
  protected GemBoomActivity.ClickHandlers handlers;

  @NonNull
  public final TextView tvSeatStatus;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final TextView tvUserCount;

  /**
   * The subclass supplies views by position, so the parameter order must match its casts exactly.
   * For example, the fifth argument is the FrameLayout, which sits between the avatar and the
   * network icon.
   */
  protected LayoutLandGameTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvNetwork, ImageView ivEmptySeat, ImageWithFrameView avatarSeat,
      FrameLayout playerWait, ImageView ivNetwork, TextView tvSeatStatus,
      RecyclerView rvUsers, TextView tvUserCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvNetwork = tvNetwork;
    this.ivEmptySeat = ivEmptySeat;
    this.avatarSeat = avatarSeat;
    this.ivNetwork = ivNetwork;
    this.tvSeatStatus = tvSeatStatus;
    this.rvUsers = rvUsers;
    this.tvUserCount = tvUserCount;
  }

  /**
   * Returns whatever setHandlers last stored, which may be null.
   */
  public GemBoomActivity.ClickHandlers getHandlers() {
    return handlers;
  }

  /**
   * The concrete class decides what a new handler changes on the views.
   */
  public abstract void setHandlers(
      @Nullable GemBoomActivity.ClickHandlers handlers);

  @NonNull
  public static LayoutLandGameTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLandGameTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form does the inflation that the shorter overloads reach.
    return ViewDataBinding.<LayoutLandGameTopBinding>inflateInternal(inflater, R.layout.layout_land_game_top, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLandGameTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLandGameTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.<LayoutLandGameTopBinding>inflateInternal(inflater, R.layout.layout_land_game_top, null, false, component);
  }

  public static LayoutLandGameTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLandGameTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding around a view already inflated from this layout.
    return (LayoutLandGameTopBinding)bind(component, view, R.layout.layout_land_game_top);
  }
}
