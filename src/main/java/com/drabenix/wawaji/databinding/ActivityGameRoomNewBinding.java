package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.Joystick;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.robinhood.ticker.TickerView;

/**
 * Base binding for the game room layout, exposing its named views and the ViewEventHandler used
 * for click events.
 */
abstract public class ActivityGameRoomNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView awardViewImgEgg01;

  @NonNull
  public final ImageView awardViewImgEgg02;

  @NonNull
  public final ImageView awardViewImgEgg04;

  @NonNull
  public final ImageView awardViewImgEgg05;

  @NonNull
  public final ImageView awardViewImgEgg06;

  @NonNull
  public final TextView awardViewTvEgg01;

  @NonNull
  public final ImageView awardViewTvEgg09;

  @NonNull
  public final ImageView awardViewTvEgg10;

  @NonNull
  public final ImageView awardViewTvEgg11;

  @NonNull
  public final ImageView awardViewTvEgg12;

  @NonNull
  public final ImageView awardViewTvEgg13;

  @NonNull
  public final ImageView awardViewTvEgg14;

  @NonNull
  public final ImageView awardViewTvEgg15;

  @NonNull
  public final ConstraintLayout awardViewTvLayoutEgg01;

  @NonNull
  public final ImageView awardViewTvLayoutEgg02;

  @NonNull
  public final ImageView awardViewTvLayoutEgg03;

  @NonNull
  public final ImageView awardViewTvLayoutEgg04;

  @NonNull
  public final ImageView awardViewTvLayoutEgg05;

  @NonNull
  public final ImageView awardViewTvLayoutEgg06;

  @NonNull
  public final TextView awardViewTvLayoutEgg11;

  @NonNull
  public final ConstraintLayout awardViewTvLayoutEgg12;

  @NonNull
  public final ImageView awardViewTvLayoutEgg13;

  @NonNull
  public final LotoNodePlayerView bgPlayVideo;

  @NonNull
  public final RelativeLayout bottomViewBottom;

  @NonNull
  public final ImageView bottomViewImgEgg01;

  @NonNull
  public final ImageView bottomViewImgEgg04;

  @NonNull
  public final ImageView bottomViewImgEgg05;

  @NonNull
  public final ImageView bottomViewImgEgg06;

  @NonNull
  public final ImageView bottomViewImgEgg07;

  @NonNull
  public final Joystick controlLeft;

  @NonNull
  public final LinearLayout controlLlNew;

  @NonNull
  public final FrameLayout controlRlSend;

  @NonNull
  public final ConstraintLayout onceLayoutLayPlayer;

  @NonNull
  public final LinearLayout onceViewConstraintLayout;

  @NonNull
  public final LinearLayout onceViewLlPlayer;

  @NonNull
  public final LinearLayout onceViewLlPlayerWages;

  @NonNull
  public final RelativeLayout onceViewRelativeLayout;

  @NonNull
  public final ConstraintLayout onceViewRlTop;

  @NonNull
  public final LinearLayout onceViewTicket;

  @NonNull
  public final FrameLayout onekeyButPlay;

  @NonNull
  public final FrameLayout onekeyButRecharge;

  @NonNull
  public final LottieAnimationView openAnimView;

  @NonNull
  public final CircleImageView playerInfoIvAvatar;

  @NonNull
  public final TextView playerInfoTvName;

  @NonNull
  public final View record;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout s3Layout;

  @NonNull
  public final View s3View;

  @NonNull
  public final ImageView simpleRulesIv;

  @NonNull
  public final Group topGroup;

  @NonNull
  public final LinearLayout topNike;

  @NonNull
  public final StrokeGradientTextView tvControlPrice;

  @NonNull
  public final TickerView tvControlRoundCount;

  @NonNull
  public final TickerView tvControlShasanaCount;

  @NonNull
  public final TextView tvControlStatus;

  @NonNull
  public final TextView tvControlTime;

  @NonNull
  public final MarqueeTextView tvGachaNotice;

  @NonNull
  public final StrokeTextView venueName;

  @Nullable
  protected GameRoomActivity.ViewEventHandler mHandlers;

  /**
   * The constructor takes more views than it keeps: parameters such as awardViewImgEgg,
   * awardViewTvEgg08, bottomViewBg, tvBalance and tvRecharge are accepted only to match the
   * layout's slot order and are not stored, so the generated subclass must pass arguments in
   * exactly this order.
   */
  protected ActivityGameRoomNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView awardViewImgEgg01, ImageView awardViewImgEgg02, View awardViewImgEgg,
      ImageView awardViewImgEgg04, ImageView awardViewImgEgg05, ImageView awardViewImgEgg06,
      TextView awardViewTvEgg01, ImageView awardViewTvEgg08, ImageView awardViewTvEgg09,
      ImageView awardViewTvEgg10, ImageView awardViewTvEgg11, ImageView awardViewTvEgg12,
      ImageView awardViewTvEgg13, ImageView awardViewTvEgg14, ImageView awardViewTvEgg15,
      ConstraintLayout awardViewTvLayoutEgg01, ImageView awardViewTvLayoutEgg02,
      ImageView awardViewTvLayoutEgg03, ImageView awardViewTvLayoutEgg04,
      ImageView awardViewTvLayoutEgg05, ImageView awardViewTvLayoutEgg06,
      TextView awardViewTvLayoutEgg11, ConstraintLayout awardViewTvLayoutEgg12,
      ImageView awardViewTvLayoutEgg13, View awardViewTvLayoutEgg14, LotoNodePlayerView bgPlayVideo,
      RelativeLayout bottomViewBottom, ImageView bottomViewBg, ImageView bottomViewImgEgg01,
      ImageView bottomViewImgEgg02, ImageView bottomViewImgEgg04, ImageView bottomViewImgEgg05,
      ImageView bottomViewImgEgg06, ImageView bottomViewImgEgg07, Joystick controlLeft,
      LinearLayout controlLlNew, FrameLayout controlRlSend, ConstraintLayout onceLayoutLayPlayer,
      LinearLayout onceViewConstraintLayout, RelativeLayout onceViewLayoutLeft,
      RelativeLayout onceViewLayoutRight, LinearLayout onceViewLlPlayer,
      LinearLayout onceViewLlPlayerWages, RelativeLayout onceViewRelativeLayout,
      ConstraintLayout onceViewRlTop, LinearLayout onceViewTicket, RelativeLayout onceViewlayRl,
      FrameLayout onekeyButPlay, FrameLayout onekeyButRecharge, LottieAnimationView openAnimView,
      CircleImageView playerInfoIvAvatar, TextView playerInfoTvName, View record, View recordLine,
      RecyclerView recyclerView, ConstraintLayout s3Layout, View s3View, ImageView simpleRulesIv,
      ImageView topBg, Group topGroup, LinearLayout topNike, TextView tvBalance,
      TextView tvControlCoin, StrokeGradientTextView tvControlPrice,
      TickerView tvControlRoundCount, TickerView tvControlShasanaCount, TextView tvControlStatus,
      TextView tvControlTime, TextView tvGachaName, MarqueeTextView tvGachaNotice, TextView tvMatch,
      TextView tvOnekeyPrice, TextView tvRecharge, StrokeTextView venueName) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks for
    // change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.awardViewImgEgg01 = awardViewImgEgg01;
    this.awardViewImgEgg02 = awardViewImgEgg02;
    this.awardViewImgEgg04 = awardViewImgEgg04;
    this.awardViewImgEgg05 = awardViewImgEgg05;
    this.awardViewImgEgg06 = awardViewImgEgg06;
    this.awardViewTvEgg01 = awardViewTvEgg01;
    this.awardViewTvEgg09 = awardViewTvEgg09;
    this.awardViewTvEgg10 = awardViewTvEgg10;
    this.awardViewTvEgg11 = awardViewTvEgg11;
    this.awardViewTvEgg12 = awardViewTvEgg12;
    this.awardViewTvEgg13 = awardViewTvEgg13;
    this.awardViewTvEgg14 = awardViewTvEgg14;
    this.awardViewTvEgg15 = awardViewTvEgg15;
    this.awardViewTvLayoutEgg01 = awardViewTvLayoutEgg01;
    this.awardViewTvLayoutEgg02 = awardViewTvLayoutEgg02;
    this.awardViewTvLayoutEgg03 = awardViewTvLayoutEgg03;
    this.awardViewTvLayoutEgg04 = awardViewTvLayoutEgg04;
    this.awardViewTvLayoutEgg05 = awardViewTvLayoutEgg05;
    this.awardViewTvLayoutEgg06 = awardViewTvLayoutEgg06;
    this.awardViewTvLayoutEgg11 = awardViewTvLayoutEgg11;
    this.awardViewTvLayoutEgg12 = awardViewTvLayoutEgg12;
    this.awardViewTvLayoutEgg13 = awardViewTvLayoutEgg13;
    this.bgPlayVideo = bgPlayVideo;
    this.bottomViewBottom = bottomViewBottom;
    this.bottomViewImgEgg01 = bottomViewImgEgg01;
    this.bottomViewImgEgg04 = bottomViewImgEgg04;
    this.bottomViewImgEgg05 = bottomViewImgEgg05;
    this.bottomViewImgEgg06 = bottomViewImgEgg06;
    this.bottomViewImgEgg07 = bottomViewImgEgg07;
    this.controlLeft = controlLeft;
    this.controlLlNew = controlLlNew;
    this.controlRlSend = controlRlSend;
    this.onceLayoutLayPlayer = onceLayoutLayPlayer;
    this.onceViewConstraintLayout = onceViewConstraintLayout;
    this.onceViewLlPlayer = onceViewLlPlayer;
    this.onceViewLlPlayerWages = onceViewLlPlayerWages;
    this.onceViewRelativeLayout = onceViewRelativeLayout;
    this.onceViewRlTop = onceViewRlTop;
    this.onceViewTicket = onceViewTicket;
    this.onekeyButPlay = onekeyButPlay;
    this.onekeyButRecharge = onekeyButRecharge;
    this.openAnimView = openAnimView;
    this.playerInfoIvAvatar = playerInfoIvAvatar;
    this.playerInfoTvName = playerInfoTvName;
    this.record = record;
    this.recyclerView = recyclerView;
    this.s3Layout = s3Layout;
    this.s3View = s3View;
    this.simpleRulesIv = simpleRulesIv;
    this.topGroup = topGroup;
    this.topNike = topNike;
    this.tvControlPrice = tvControlPrice;
    this.tvControlRoundCount = tvControlRoundCount;
    this.tvControlShasanaCount = tvControlShasanaCount;
    this.tvControlStatus = tvControlStatus;
    this.tvControlTime = tvControlTime;
    this.tvGachaNotice = tvGachaNotice;
    this.venueName = venueName;
  }

  /**
   * The generated subclass stores the handler, marks its dirty flag and schedules a rebind.
   */
  public abstract void setHandlers(@Nullable GameRoomActivity.ViewEventHandler Handlers);

  /**
   * Null until setHandlers runs; bound click listeners stay unset while it is null.
   */
  @Nullable
  public GameRoomActivity.ViewEventHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivityGameRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which generated class is created, so it must stay
    // activity_game_room_new.
    return ViewDataBinding.<ActivityGameRoomNewBinding>inflateInternal(inflater, R.layout.activity_game_room_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot false, so layout params from a parent are not applied.
    return ViewDataBinding.<ActivityGameRoomNewBinding>inflateInternal(inflater, R.layout.activity_game_room_new, null, false, component);
  }

  public static ActivityGameRoomNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameRoomNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing a view from any other layout does not produce this binding, so the cast may fail.
    return (ActivityGameRoomNewBinding)bind(component, view, R.layout.activity_game_room_new);
  }
}
