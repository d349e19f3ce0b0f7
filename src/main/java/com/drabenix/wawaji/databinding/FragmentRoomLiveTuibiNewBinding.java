/*
 * Declares the typed binding for the fragment_room_live_tuibi_new layout and the static factories
 * that create it. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one. Those
 * overloads call ViewDataBinding.inflateInternal to inflate the layout and return its binding.
 * bind wraps a view that was already inflated from that layout. A concrete subclass resolves the
 * layout's views and passes them to the protected constructor, which keeps rootLayout as a public
 * field.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.robinhood.ticker.TickerView;

import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class FragmentRoomLiveTuibiNewBinding extends ViewDataBinding {
  /**
   * The layout's root ConstraintLayout, assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive in
   * a fixed order, and the subclass's casts must match that order argument by argument.
   */
  protected FragmentRoomLiveTuibiNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bajiLayout, ImageView bgImg, ImageView btnRoomFeedback, Button btnTopView,
      CheckBox cbSwitchDropCount, ImageView close, RelativeLayout controlLayout,
      TickerView currentCoins, TickerView currentDiamond, DanmakuView danmaku, TableLayout hudView,
      LotoNodePlayerView ijkFrontVideo, LotoNodePlayerView ijkHdVideo, RelativeLayout ijkLayout,
      ImageView imgStart, ImageView imgStartVip, ImageView ivBaijiDesc, ImageView ivBajiStatus,
      ImageView ivNoPlayer, ConstraintLayout layout, RelativeLayout layoutAnim,
      ConstraintLayout layoutBaji, ImageView layoutDetail, RelativeLayout layoutDetailFrame,
      LinearLayout layoutDiamond, LinearLayoutCompat layoutDropCoin,
      LinearLayoutCompat layoutLeftCoins, LinearLayout layoutNotice, FrameLayout layoutOnline1,
      FrameLayout layoutOnline2, FrameLayout layoutOnline3, ConstraintLayout layoutOnlineAward,
      LinearLayout layoutPay, RelativeLayout loading, LottieAnimationView lottieCountdown,
      TextView networkDesc, ImageView onlineBg, ImageView onlineJpIcon,
      CircleImageView onlinePlayerAvatar1, CircleImageView onlinePlayerAvatar2,
      CircleImageView onlinePlayerAvatar3, ImageView onlinePlayerCrown1,
      ImageView onlinePlayerCrown2, ImageView onlinePlayerCrown3, ImageView onlinePlayerOuter1,
      ImageView onlinePlayerOuter2, ImageView onlinePlayerOuter3, LinearLayout onlyVip,
      ImageWithFrameView playerPortrait, FrameLayout playerWait, RoundProgressBar progress,
      ImageView qq, ConstraintLayout rootLayout, ImageView rules, View sapce, ImageView signal,
      LinearLayout start, StrokeTextView startPrice, StrokeTextView startPriceVip,
      ImageView switchMusic, LinearLayout topLayout, ImageView tvAutoDrop,
      StrokeTextView tvBajiCount, ImageView tvChargeText, StrokeTextView tvCount,
      TextView tvCountDownDesc, StrokeTextView tvCountVip, TextView tvDelay, ImageView tvDetail,
      ImageView tvDropCoinCount, StrokeTextView tvDropPrice, StrokeTextView tvGameCountDown,
      TickerView tvLeftCoins, TextView tvMaintance, MarqueeTextView tvNotice,
      TextView tvPlayerStatus, View viewHolder, RelativeLayout viewerLayout, TextView viewerNum,
      LinearLayout viewerNumLayout, RecyclerView viewerRecycler, ImageView vipMark,
      LinearLayout wifiStatus, ImageView wiper) {
    // Hands the binding component, root view and field count to ViewDataBinding, which schedules
    // and runs rebinds.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentRoomLiveTuibiNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and the view is
    // left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRoomLiveTuibiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component-taking overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomLiveTuibiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding the data binding library builds for it.
    return ViewDataBinding.<FragmentRoomLiveTuibiNewBinding>inflateInternal(inflater, R.layout.fragment_room_live_tuibi_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRoomLiveTuibiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view has no parent.
    return ViewDataBinding.<FragmentRoomLiveTuibiNewBinding>inflateInternal(inflater, R.layout.fragment_room_live_tuibi_new, null, false, component);
  }

  public static FragmentRoomLiveTuibiNewBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomLiveTuibiNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from this layout; the cast assumes the view
    // came from fragment_room_live_tuibi_new.
    return (FragmentRoomLiveTuibiNewBinding)bind(component, view, R.layout.fragment_room_live_tuibi_new);
  }
}
