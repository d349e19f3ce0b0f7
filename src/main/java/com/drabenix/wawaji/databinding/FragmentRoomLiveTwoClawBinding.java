/*
 * Holds typed references to the views of the fragment_room_live_two_claw layout, plus a
 * click-handler slot of type RoomLiveTwoClawFragment.ClickHandler. The constructor fills every
 * final view field exactly once; after that the only state that can change is mHandlers, which
 * concrete subclasses manage through setHandlers. The static inflate and bind overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or bind with this layout id and cast the result to this
 * type, so callers get the fields already wired to the inflated views.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;

import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class FragmentRoomLiveTwoClawBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView aimGuideView;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final StrokeTextView countdownText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final LotoNodePlayerView playerView;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ImageView bonusImage;

  @NonNull
  public final ImageView aimView;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final FrameLayout aimLayout;

  @NonNull
  public final LinearLayout vipStartButton;

  @NonNull
  public final LinearLayout bonusImageLayout;

  @NonNull
  public final FrameLayout startButton;

  @NonNull
  public final ImageView ivWinBadge;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView networkText;

  @NonNull
  public final FrameLayout flyLayer;

  @NonNull
  public final ConstraintLayout controlPanel;

  @NonNull
  public final ConstraintLayout layoutGuide2;

  @NonNull
  public final ConstraintLayout bonusMask;

  @NonNull
  public final CircleImageView playerAvatar;

  @NonNull
  public final FrameLayout playerEmptyView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final FrameLayout flyTarget;

  @NonNull
  public final TextView startPriceText;

  @NonNull
  public final TextView vipPriceText;

  @NonNull
  public final ImageView ivWxCircle;

  @NonNull
  public final ImageView ivWxFriend;

  @NonNull
  public final ImageView soundButton;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView aimCountText;

  @NonNull
  public final TextView reserveView;

  @NonNull
  public final TextView freeCoinText;

  @NonNull
  public final TextView proxyTip;

  @NonNull
  public final TextView maintainView;

  @NonNull
  public final MarqueeTextView bannerText;

  @NonNull
  public final ImageView ivCloseBanner;

  @NonNull
  public final TextView viewerCountText;

  @NonNull
  public final LinearLayout viewerCountLayout;

  @NonNull
  public final RecyclerView viewerList;

  @NonNull
  public final ImageView playerVipMark;

  @NonNull
  public final RelativeLayout countdownLayout;

  @NonNull
  public final RelativeLayout freeCoinLayout;

  @NonNull
  public final LinearLayout controlTipLayout;

  /**
   * Holds the click handler for this layout; getHandlers returns it directly, so it reads null
   * until something assigns it.
   */
  protected RoomLiveTwoClawFragment.ClickHandler mHandlers;

  /**
   * The constructor takes more views than it stores: countdownLayout, freeCoinLayout, layoutExtra3,
   * controlTipLayout, progressBar, tvExtra, ivExtra, viewExtra1 and viewExtra2 are accepted but not
   * kept. The argument order must match the call made by the concrete subclass, so adding or
   * moving a parameter means changing that call too.
   */
  protected FragmentRoomLiveTwoClawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView aimGuideView, ImageView shadowImage, ImageView vipBadge, ImageView ivTopBg,
      ImageView ivClose, StrokeTextView countdownText, RelativeLayout countdownLayout, TextView coinText,
      DanmakuView danmakuView, LotoNodePlayerView playerView, RelativeLayout videoLayout,
      ImageView bonusImage, ImageView aimView, ImageView rightButton, ImageView forwardButton,
      RelativeLayout freeCoinLayout, FrameLayout aimLayout, LinearLayout vipStartButton,
      LinearLayout bonusImageLayout, FrameLayout startButton, ImageView ivWinBadge,
      LinearLayout bannerLayout, LinearLayout layoutExtra3, TextView networkText, FrameLayout flyLayer,
      ConstraintLayout controlPanel, ConstraintLayout layoutGuide2, ConstraintLayout bonusMask,
      CircleImageView playerAvatar, FrameLayout playerEmptyView, ProgressBar progressBar,
      RelativeLayout rootLayout, ImageView networkIcon, FrameLayout flyTarget, TextView startPriceText,
      TextView vipPriceText, ImageView ivWxCircle, ImageView ivWxFriend, ImageView soundButton,
      LinearLayout controlTipLayout, LinearLayout topBar, TextView aimCountText, TextView reserveView,
      TextView freeCoinText, TextView proxyTip, TextView tvExtra, TextView maintainView,
      MarqueeTextView bannerText, ImageView ivExtra, ImageView ivCloseBanner, View viewExtra1,
      View viewExtra2, TextView viewerCountText, LinearLayout viewerCountLayout, RecyclerView viewerList,
      ImageView playerVipMark) {
    // Java requires the superclass call first, and it passes the binding component, the root view
    // and the local field count on to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each stored parameter goes into the final field of the same name, and because the fields are
    // final this constructor is the only place they can be set.
    this.aimGuideView = aimGuideView;
    this.shadowImage = shadowImage;
    this.vipBadge = vipBadge;
    this.ivTopBg = ivTopBg;
    this.ivClose = ivClose;
    this.countdownText = countdownText;
    this.coinText = coinText;
    // countdownLayout, freeCoinLayout and controlTipLayout are assigned here like the other views,
    // while layoutExtra3, progressBar, tvExtra, ivExtra, viewExtra1 and viewExtra2 have no
    // matching field and are dropped after the call.
    this.countdownLayout = countdownLayout;
    this.freeCoinLayout = freeCoinLayout;
    this.controlTipLayout = controlTipLayout;
    this.danmakuView = danmakuView;
    this.playerView = playerView;
    this.videoLayout = videoLayout;
    this.bonusImage = bonusImage;
    this.aimView = aimView;
    this.rightButton = rightButton;
    this.forwardButton = forwardButton;
    this.aimLayout = aimLayout;
    this.vipStartButton = vipStartButton;
    this.bonusImageLayout = bonusImageLayout;
    this.startButton = startButton;
    this.ivWinBadge = ivWinBadge;
    this.bannerLayout = bannerLayout;
    this.networkText = networkText;
    this.flyLayer = flyLayer;
    this.controlPanel = controlPanel;
    this.layoutGuide2 = layoutGuide2;
    this.bonusMask = bonusMask;
    this.playerAvatar = playerAvatar;
    this.playerEmptyView = playerEmptyView;
    this.rootLayout = rootLayout;
    this.networkIcon = networkIcon;
    this.flyTarget = flyTarget;
    this.startPriceText = startPriceText;
    this.vipPriceText = vipPriceText;
    this.ivWxCircle = ivWxCircle;
    this.ivWxFriend = ivWxFriend;
    this.soundButton = soundButton;
    this.topBar = topBar;
    this.aimCountText = aimCountText;
    this.reserveView = reserveView;
    this.freeCoinText = freeCoinText;
    this.proxyTip = proxyTip;
    this.maintainView = maintainView;
    this.bannerText = bannerText;
    this.ivCloseBanner = ivCloseBanner;
    this.viewerCountText = viewerCountText;
    this.viewerCountLayout = viewerCountLayout;
    this.viewerList = viewerList;
    this.playerVipMark = playerVipMark;
  }

  /**
   * Subclasses decide how the handler is stored; getHandlers reads mHandlers, so it reflects a
   * call here only if the implementation writes that field.
   */
  public abstract void setHandlers(@Nullable RoomLiveTwoClawFragment.ClickHandler handlers);

  @Nullable
  public RoomLiveTwoClawFragment.ClickHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false to inflateInternal, then casts the returned
    // ViewDataBinding to this type, so the binding built for this layout id must be a subclass of
    // this class.
    return (FragmentRoomLiveTwoClawBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_room_live_two_claw, null, false, component);
  }

  @NonNull
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same path as the detached overload, but the caller's root and attach flag are passed through
    // unchanged, so a null root with attachToRoot true inflates the view without attaching it to
    // anything.
    return (FragmentRoomLiveTwoClawBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_room_live_two_claw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoomLiveTwoClawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoomLiveTwoClawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the ViewDataBinding bind helper with this layout id and casts the result, so a
    // view from another layout does not yield a usable binding of this type.
    return (FragmentRoomLiveTwoClawBinding)bind(component, view, R.layout.fragment_room_live_two_claw);
  }
}
