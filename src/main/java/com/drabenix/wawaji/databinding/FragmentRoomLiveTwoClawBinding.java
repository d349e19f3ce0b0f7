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

/**
 * Binding for R.layout.fragment_room_live_two_claw. The concrete subclass implements setHandlers;
 * this base only holds the view references and the handler variable.
 */
public abstract class FragmentRoomLiveTwoClawBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final StrokeTextView tvCoinCount;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final LotoNodePlayerView playerView;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final FrameLayout layoutCenterMarker;

  @NonNull
  public final ImageView ivWinBadge;

  @NonNull
  public final LinearLayout layoutOwner;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final FrameLayout layoutMarker;

  @NonNull
  public final ConstraintLayout layoutGuide1;

  @NonNull
  public final ConstraintLayout layoutGuide2;

  @NonNull
  public final ConstraintLayout layoutTouch;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final FrameLayout layoutWin;

  @NonNull
  public final RelativeLayout layoutHint;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final ImageView ivWxCircle;

  @NonNull
  public final ImageView ivWxFriend;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout layoutOwnerInfo;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvOwnerId;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final ImageView ivCloseBanner;

  @NonNull
  public final TextView tvDanmakuTip;

  @NonNull
  public final LinearLayout layoutDanmaku;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final ImageView ivBanner;

  protected RoomLiveTwoClawFragment.ClickHandler mHandlers;

  /**
   * The constructor takes more views than it stores: layoutExtra, layoutExtra2, layoutExtra3,
   * layoutExtra4, progressBar, tvExtra, ivExtra, viewExtra1 and viewExtra2 are accepted but not
   * kept. The argument order must match the call made by the concrete subclass, so adding or
   * moving a parameter means changing that call too.
   */
  protected FragmentRoomLiveTwoClawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieAnimation, ImageView ivVip, ImageView ivPlayer, ImageView ivTopBg,
      ImageView ivClose, StrokeTextView tvCoinCount, RelativeLayout layoutExtra, TextView tvNotice,
      DanmakuView danmakuView, LotoNodePlayerView playerView, RelativeLayout layoutBanner,
      ImageView ivGuide, ImageView ivMarker, ImageView ivShare, ImageView ivSound,
      RelativeLayout layoutExtra2, FrameLayout layoutLoading, LinearLayout layoutBottom,
      LinearLayout layoutCoin, FrameLayout layoutCenterMarker, ImageView ivWinBadge,
      LinearLayout layoutOwner, LinearLayout layoutExtra3, TextView tvEnter, FrameLayout layoutMarker,
      ConstraintLayout layoutGuide1, ConstraintLayout layoutGuide2, ConstraintLayout layoutTouch,
      CircleImageView civAvatar, FrameLayout layoutWin, ProgressBar progressBar,
      RelativeLayout layoutHint, ImageView ivRank, FrameLayout layoutFrame, TextView tvPlayCount,
      TextView tvTimer, ImageView ivWxCircle, ImageView ivWxFriend, ImageView ivSave,
      LinearLayout layoutExtra4, LinearLayout layoutOwnerInfo, TextView tvVip, TextView tvOwnerName,
      TextView tvOwnerId, TextView tvRoomId, TextView tvExtra, TextView tvRemaining,
      MarqueeTextView marqueeText, ImageView ivExtra, ImageView ivCloseBanner, View viewExtra1,
      View viewExtra2, TextView tvDanmakuTip, LinearLayout layoutDanmaku, RecyclerView rvMessages,
      ImageView ivBanner) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track. It must be set
    // up here before any bound view is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieAnimation = lottieAnimation;
    this.ivVip = ivVip;
    this.ivPlayer = ivPlayer;
    this.ivTopBg = ivTopBg;
    this.ivClose = ivClose;
    this.tvCoinCount = tvCoinCount;
    this.tvNotice = tvNotice;
    this.danmakuView = danmakuView;
    this.playerView = playerView;
    this.layoutBanner = layoutBanner;
    this.ivGuide = ivGuide;
    this.ivMarker = ivMarker;
    this.ivShare = ivShare;
    this.ivSound = ivSound;
    this.layoutLoading = layoutLoading;
    this.layoutBottom = layoutBottom;
    this.layoutCoin = layoutCoin;
    this.layoutCenterMarker = layoutCenterMarker;
    this.ivWinBadge = ivWinBadge;
    this.layoutOwner = layoutOwner;
    this.tvEnter = tvEnter;
    this.layoutMarker = layoutMarker;
    this.layoutGuide1 = layoutGuide1;
    this.layoutGuide2 = layoutGuide2;
    this.layoutTouch = layoutTouch;
    this.civAvatar = civAvatar;
    this.layoutWin = layoutWin;
    this.layoutHint = layoutHint;
    this.ivRank = ivRank;
    this.layoutFrame = layoutFrame;
    this.tvPlayCount = tvPlayCount;
    this.tvTimer = tvTimer;
    this.ivWxCircle = ivWxCircle;
    this.ivWxFriend = ivWxFriend;
    this.ivSave = ivSave;
    this.layoutOwnerInfo = layoutOwnerInfo;
    this.tvVip = tvVip;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerId = tvOwnerId;
    this.tvRoomId = tvRoomId;
    this.tvRemaining = tvRemaining;
    this.marqueeText = marqueeText;
    this.ivCloseBanner = ivCloseBanner;
    this.tvDanmakuTip = tvDanmakuTip;
    this.layoutDanmaku = layoutDanmaku;
    this.rvMessages = rvMessages;
    this.ivBanner = ivBanner;
  }

  /**
   * Stores the click handler used by the layout's expressions. Null is allowed, and getHandlers
   * then returns null until a handler is set.
   */
  public abstract void setHandlers(@Nullable RoomLiveTwoClawFragment.ClickHandler handlers);

  @Nullable
  public RoomLiveTwoClawFragment.ClickHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent means layout params on the root element are not resolved against
    // any container.
    return (FragmentRoomLiveTwoClawBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_room_live_two_claw, null, false, component);
  }

  @NonNull
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. Passing attachToRoot = true with a null root cannot
    // attach the view anywhere.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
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
    // Binds to a view that is already inflated. The view must come from
    // fragment_room_live_two_claw; with another layout the cast or the lookup of bound views
    // fails.
    return (FragmentRoomLiveTwoClawBinding)bind(component, view, R.layout.fragment_room_live_two_claw);
  }
}
