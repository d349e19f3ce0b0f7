/*
 * Abstract binding for the game room layout that holds one non-null field per view the layout
 * exposes by ID, plus one nullable variable of type GameRoomActivity.ViewEventHandler. The
 * constructor only copies the views it receives into final fields, so every later access is a
 * plain field read with no findViewById lookup. A subclass must implement setHandlers, and
 * getHandlers returns whatever that subclass stored in mHandlers. The static inflate and bind
 * overloads all target R.layout.activity_game_room_new, and those without a component argument
 * fill in DataBindingUtil's default component before delegating to the deprecated ones.
 */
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

abstract public class ActivityGameRoomNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView a;

  @NonNull
  public final ImageView b;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View baseline;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView bgLeft;

  @NonNull
  public final ImageView bgRight;

  /**
   * Declared as a TextView rather than an ImageView like the other btn fields, so text methods
   * apply to it and image methods do not.
   */
  @NonNull
  public final TextView btnCatchGhost;

  @NonNull
  public final ImageView btnCatchGhostAnim;

  @NonNull
  public final ImageView btnCatchRecord;

  @NonNull
  public final ImageView btnChangeRooms;

  @NonNull
  public final ImageView btnDown;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView drop;

  @NonNull
  public final ImageView drop10;

  @NonNull
  public final ImageView drop20;

  @NonNull
  public final ImageView drop5;

  @NonNull
  public final TextView dropLeftCount;

  @NonNull
  public final ConstraintLayout dynamicStartLayout;

  @NonNull
  public final FrameLayout frameLayoutTwo;

  @NonNull
  public final ImageView gamePos;

  @NonNull
  public final StrokeGradientTextView gradientTextView;

  @NonNull
  public final View holder916;

  @NonNull
  public final LotoNodePlayerView ijkFrontVideo;

  @NonNull
  public final RelativeLayout ijkLayout;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView ivEnterGameTip;

  @NonNull
  public final ImageView ivFireAuto;

  @NonNull
  public final ImageView ivMonsterAvatar;

  @NonNull
  public final ImageView ivShineBg;

  @NonNull
  public final ImageView ivWeapons;

  @NonNull
  public final ImageView joyCenter;

  @NonNull
  public final ImageView joyCenter0;

  @NonNull
  public final Joystick joystick;

  @NonNull
  public final LinearLayout layoutCatchGhostContainer;

  @NonNull
  public final FrameLayout layoutCatchedMonster;

  @NonNull
  public final ConstraintLayout layoutCoins;

  @NonNull
  public final LinearLayout layoutContinue;

  @NonNull
  public final RelativeLayout layoutCurrentCoins;

  @NonNull
  public final RelativeLayout layoutCurrentWeapons;

  @NonNull
  public final LinearLayout layoutDropCount;

  @NonNull
  public final LinearLayout layoutFireAuto;

  @NonNull
  public final RelativeLayout layoutMe;

  @NonNull
  public final ConstraintLayout layoutMonsterDrawer;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final RelativeLayout layoutOrient;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final FrameLayout layoutWeaponsCard;

  @NonNull
  public final LinearLayout linearLayoutFive;

  @NonNull
  public final LinearLayout linearLayoutFour;

  @NonNull
  public final LinearLayout linearLayoutSix;

  @NonNull
  public final LinearLayout linearLayoutThree;

  /**
   * A LottieAnimationView, so its animation is started, stopped and queried through Lottie calls
   * on this reference.
   */
  @NonNull
  public final LottieAnimationView lottieCountdown;

  @NonNull
  public final CircleImageView myAvatar;

  @NonNull
  public final TextView networkDesc;

  @NonNull
  public final View pointContinue;

  @NonNull
  public final View ratioHolder;

  /**
   * A RecyclerView shows nothing until code assigns it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView signal;

  @NonNull
  public final ImageView soulProgress;

  @NonNull
  public final TextView textFour;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view the Group references in
   * the layout, which can override visibility set on those views one by one.
   */
  @NonNull
  public final Group tipGroup;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvCatchedMonsterCount;

  @NonNull
  public final TextView tvCatchedMonsterName;

  @NonNull
  public final StrokeGradientTextView tvCountDown;

  /**
   * TickerView from the ticker library animates changes of its text character by character, not as
   * a plain text swap.
   */
  @NonNull
  public final TickerView tvCurrentCoins;

  /**
   * Same TickerView type as tvCurrentCoins, so text set here animates the same way.
   */
  @NonNull
  public final TickerView tvCurrentWeapons;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvMaintance;

  @NonNull
  public final TextView tvMonsterProgress;

  @NonNull
  public final MarqueeTextView tvNotice;

  @NonNull
  public final TextView tvTip0;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final StrokeTextView viewerNum;

  /**
   * Protected and nullable: only a subclass writes it, and it stays null until setHandlers is
   * called, so getHandlers can return null.
   */
  @Nullable
  protected GameRoomActivity.ViewEventHandler mHandlers;

  /**
   * Takes one argument per view field, in the same order the fields are declared. The
   * implementation must pass views in exactly this order. Long runs share one type, such as the
   * ImageViews from btnChangeRooms to btnUp, so a shift by one would swap views silently with no
   * cast error. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivityGameRoomNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView a,
      ImageView b,
      View baseline,
      ImageView bgImg,
      ImageView bgLeft,
      ImageView bgRight,
      TextView btnCatchGhost,
      ImageView btnCatchGhostAnim,
      ImageView btnCatchRecord,
      ImageView btnChangeRooms,
      ImageView btnDown,
      ImageView btnLeft,
      ImageView btnRight,
      ImageView btnUp,
      ImageView c,
      ConstraintLayout controlLayout,
      ImageView d,
      ImageView drop,
      ImageView drop10,
      ImageView drop20,
      ImageView drop5,
      TextView dropLeftCount,
      ConstraintLayout dynamicStartLayout,
      FrameLayout frameLayoutTwo,
      ImageView gamePos,
      StrokeGradientTextView gradientTextView,
      View holder916,
      LotoNodePlayerView ijkFrontVideo,
      RelativeLayout ijkLayout,
      ImageView imageFour,
      ImageView imageOne,
      ImageView ivEnterGameTip,
      ImageView ivFireAuto,
      ImageView ivMonsterAvatar,
      ImageView ivShineBg,
      ImageView ivWeapons,
      ImageView joyCenter,
      ImageView joyCenter0,
      Joystick joystick,
      LinearLayout layoutCatchGhostContainer,
      FrameLayout layoutCatchedMonster,
      ConstraintLayout layoutCoins,
      LinearLayout layoutContinue,
      RelativeLayout layoutCurrentCoins,
      RelativeLayout layoutCurrentWeapons,
      LinearLayout layoutDropCount,
      LinearLayout layoutFireAuto,
      RelativeLayout layoutMe,
      ConstraintLayout layoutMonsterDrawer,
      LinearLayout layoutNotice,
      RelativeLayout layoutOrient,
      FrameLayout layoutProgress,
      ConstraintLayout layoutTwo,
      FrameLayout layoutWeaponsCard,
      LinearLayout linearLayoutFive,
      LinearLayout linearLayoutFour,
      LinearLayout linearLayoutSix,
      LinearLayout linearLayoutThree,
      LottieAnimationView lottieCountdown,
      CircleImageView myAvatar,
      TextView networkDesc,
      View pointContinue,
      View ratioHolder,
      RecyclerView recyclerView,
      ConstraintLayout rootLayout,
      View shadow,
      ImageView signal,
      ImageView soulProgress,
      TextView textFour,
      Group tipGroup,
      LinearLayout topLayout,
      TextView tvCatchedMonsterCount,
      TextView tvCatchedMonsterName,
      StrokeGradientTextView tvCountDown,
      TickerView tvCurrentCoins,
      TickerView tvCurrentWeapons,
      TextView tvDelay,
      TextView tvMaintance,
      TextView tvMonsterProgress,
      MarqueeTextView tvNotice,
      TextView tvTip0,
      TextView tvTip1,
      TextView tvTip2,
      View viewTwo,
      StrokeTextView viewerNum) {
    // Java requires the super call first, and the assignments below only copy references into the
    // final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.baseline = baseline;
    this.bgImg = bgImg;
    this.bgLeft = bgLeft;
    this.bgRight = bgRight;
    this.btnCatchGhost = btnCatchGhost;
    this.btnCatchGhostAnim = btnCatchGhostAnim;
    this.btnCatchRecord = btnCatchRecord;
    this.btnChangeRooms = btnChangeRooms;
    this.btnDown = btnDown;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnUp = btnUp;
    this.c = c;
    this.controlLayout = controlLayout;
    this.d = d;
    this.drop = drop;
    this.drop10 = drop10;
    this.drop20 = drop20;
    this.drop5 = drop5;
    this.dropLeftCount = dropLeftCount;
    this.dynamicStartLayout = dynamicStartLayout;
    this.frameLayoutTwo = frameLayoutTwo;
    this.gamePos = gamePos;
    this.gradientTextView = gradientTextView;
    this.holder916 = holder916;
    this.ijkFrontVideo = ijkFrontVideo;
    this.ijkLayout = ijkLayout;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.ivEnterGameTip = ivEnterGameTip;
    this.ivFireAuto = ivFireAuto;
    this.ivMonsterAvatar = ivMonsterAvatar;
    this.ivShineBg = ivShineBg;
    this.ivWeapons = ivWeapons;
    this.joyCenter = joyCenter;
    this.joyCenter0 = joyCenter0;
    this.joystick = joystick;
    this.layoutCatchGhostContainer = layoutCatchGhostContainer;
    this.layoutCatchedMonster = layoutCatchedMonster;
    this.layoutCoins = layoutCoins;
    this.layoutContinue = layoutContinue;
    this.layoutCurrentCoins = layoutCurrentCoins;
    this.layoutCurrentWeapons = layoutCurrentWeapons;
    this.layoutDropCount = layoutDropCount;
    this.layoutFireAuto = layoutFireAuto;
    this.layoutMe = layoutMe;
    this.layoutMonsterDrawer = layoutMonsterDrawer;
    this.layoutNotice = layoutNotice;
    this.layoutOrient = layoutOrient;
    this.layoutProgress = layoutProgress;
    this.layoutTwo = layoutTwo;
    this.layoutWeaponsCard = layoutWeaponsCard;
    this.linearLayoutFive = linearLayoutFive;
    this.linearLayoutFour = linearLayoutFour;
    this.linearLayoutSix = linearLayoutSix;
    this.linearLayoutThree = linearLayoutThree;
    this.lottieCountdown = lottieCountdown;
    this.myAvatar = myAvatar;
    this.networkDesc = networkDesc;
    this.pointContinue = pointContinue;
    this.ratioHolder = ratioHolder;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.shadow = shadow;
    this.signal = signal;
    this.soulProgress = soulProgress;
    this.textFour = textFour;
    this.tipGroup = tipGroup;
    this.topLayout = topLayout;
    this.tvCatchedMonsterCount = tvCatchedMonsterCount;
    this.tvCatchedMonsterName = tvCatchedMonsterName;
    this.tvCountDown = tvCountDown;
    this.tvCurrentCoins = tvCurrentCoins;
    this.tvCurrentWeapons = tvCurrentWeapons;
    this.tvDelay = tvDelay;
    this.tvMaintance = tvMaintance;
    this.tvMonsterProgress = tvMonsterProgress;
    this.tvNotice = tvNotice;
    this.tvTip0 = tvTip0;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.viewTwo = viewTwo;
    this.viewerNum = viewerNum;
  }

  public abstract void setHandlers(@Nullable GameRoomActivity.ViewEventHandler Handlers);

  @Nullable
  public GameRoomActivity.ViewEventHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivityGameRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves to the deprecated overload with the app-wide default component, which is null
    // unless set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_game_room_new and returns the binding already typed as
    // this class. It attaches the result to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityGameRoomNewBinding>inflateInternal(inflater, R.layout.activity_game_room_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component step as above, for the overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters from the root element's layout attributes are not built,
    // so the caller must add the returned root view to a hierarchy and supply them there.
    return ViewDataBinding.<ActivityGameRoomNewBinding>inflateInternal(inflater, R.layout.activity_game_room_new, null, false, component);
  }

  public static ActivityGameRoomNewBinding bind(@NonNull View view) {
    // For a view already inflated elsewhere; this wraps it instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameRoomNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class data binding builds, so the view must have been
    // inflated from activity_game_room_new for this cast to hold.
    return (ActivityGameRoomNewBinding)bind(component, view, R.layout.activity_game_room_new);
  }
}
