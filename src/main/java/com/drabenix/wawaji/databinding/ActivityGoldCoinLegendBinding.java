/*
 * Holds typed references to the views of the activity_gold_coin_legend layout and to the handler
 * variable the layout binds. Callers get an instance from the static bind overloads, which wrap an
 * existing view tree, or from the inflate overloads, which inflate the layout. Each ends in a data
 * binding call that returns the generated subclass cast to this type. The constructor receives
 * every view by position and copies the stored ones into final fields. The handler is read through
 * getHandlers and set through the abstract setHandlers.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.GoldCoinLegendActivity;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.robinhood.ticker.TickerView;

public abstract class ActivityGoldCoinLegendBinding extends ViewDataBinding {
  /**
   * This class never assigns this field, so it stays null until a subclass stores a handler.
   */
  protected GoldCoinLegendActivity.ButtonHandler mHandlers;

  public final CheckBox cbAuto;

  public final CheckBox cbVolume;

  public final ConstraintLayout loadingLayout;

  public final ConstraintLayout playingTimerLayout;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  public final View bottomSpacer;

  public final View topSpacer;

  public final ImageView ivCoin;

  public final ImageView skillButton;

  public final ImageView catcherTitle;

  public final ImageView ivPanelToggle;

  public final ImageView aimToggle;

  public final ImageView settleButton;

  public final ImageView ivStart;

  public final ImageView ivNetworkState;

  public final ImageView backButton;

  public final ImageView ivDouble;

  public final ImageView secondDropOption;

  public final ImageView thirdDropOption;

  public final ImageView firstDropOption;

  public final ImageWithFrameView imgCatcher;

  public final RelativeLayout autoButton;

  public final RelativeLayout videoContainer;

  public final RecyclerView recyclerUserList;

  public final LotoNodePlayerView playerView;

  public final StrokeTextView tvRemember;

  public final StrokeTextView shootHint;

  public final StrokeTextView tvCountdown;

  public final StrokeTextView tvStroke1;

  public final LinearLayout lockButton;

  public final TextView tvCountdownWarning;

  public final StrokeTextView tvAutoCountdown;

  /**
   * A TickerView from the Robinhood ticker library, not a TextView subclass, so TextView-based
   * code cannot be applied to it directly.
   */
  public final TickerView tickerView;

  public final TextView tvDescA;

  public final TextView tvCatcherState;

  public final TextView tvUserCount;

  public final TextView tvNetworkState;

  public final TextView loadingDotFirst;

  public final TextView loadingDotSecond;

  public final TextView loadingDotThird;

  public final TextView tvPendingCoins;

  public final LinearLayout noticeLayout;

  public final LinearLayout panelVipItem;

  public final LinearLayout doubleButton;

  public final LinearLayout countdownLayout;

  public final LinearLayout panelSecondItem;

  public final LinearLayout dropMenu;

  public final LinearLayout coinButton;

  public final LinearLayout layoutGameSound;

  public final LinearLayout panelThirdItem;

  public final LinearLayout countdownWarningLayout;

  public final LinearLayout panelLayout;

  public final TextView tvNotice;

  /**
   * Several parameters are accepted but not stored: tvHint, divider, frameContent, layoutCoin
   * and icon. Callers must still pass the views in exactly this order, because
   * the arguments are positional and many share a type, so a swap would compile without error.
   */
  protected ActivityGoldCoinLegendBinding(Object bindingComponent, View root, int localFieldCount, CheckBox cbAuto, CheckBox cbVolume, ImageView backButton, TextView tvHint, TextView tvNetworkState, View divider, TextView loadingDotFirst, TextView loadingDotSecond, TextView loadingDotThird, ImageView secondDropOption, ImageView thirdDropOption, ImageView firstDropOption, TextView tvPendingCoins, ImageView ivDouble, ImageView ivCoin, ImageView skillButton, ImageView catcherTitle, ImageView ivPanelToggle, ImageView aimToggle, ImageView settleButton, ImageView ivStart, RelativeLayout autoButton, LinearLayout panelVipItem, LinearLayout countdownLayout, LinearLayout doubleButton, LinearLayout coinButton, LinearLayout dropMenu, LinearLayout panelSecondItem, LinearLayout panelThirdItem, LinearLayout layoutGameSound, ConstraintLayout playingTimerLayout, LinearLayout countdownWarningLayout, LinearLayout lockButton, LinearLayout panelLayout, RelativeLayout videoContainer, StrokeTextView tvStroke1, ConstraintLayout loadingLayout, LotoNodePlayerView playerView, TextView tvNotice, LinearLayout noticeLayout, ImageWithFrameView imgCatcher, FrameLayout frameContent, ImageView ivNetworkState, LinearLayout layoutCoin, StrokeTextView tvAutoCountdown, TickerView tickerView, StrokeTextView tvCountdown, TextView tvCountdownWarning, TextView tvDescA, TextView tvCatcherState, StrokeTextView tvRemember, StrokeTextView shootHint, View bottomSpacer, View topSpacer, ImageView icon, RecyclerView recyclerUserList, TextView tvUserCount) {
    // Every stored field is final and must be assigned exactly once here; adding a field without
    // an assignment will not compile.
    super(bindingComponent, root, localFieldCount);
    // Assignments follow parameter order, not field declaration order; the order here has no
    // effect because each line only copies a reference.
    this.cbAuto = cbAuto;
    this.cbVolume = cbVolume;
    this.backButton = backButton;
    this.tvNetworkState = tvNetworkState;
    this.loadingDotFirst = loadingDotFirst;
    this.loadingDotSecond = loadingDotSecond;
    this.loadingDotThird = loadingDotThird;
    this.secondDropOption = secondDropOption;
    this.thirdDropOption = thirdDropOption;
    this.firstDropOption = firstDropOption;
    this.tvPendingCoins = tvPendingCoins;
    this.ivDouble = ivDouble;
    this.ivCoin = ivCoin;
    this.skillButton = skillButton;
    this.catcherTitle = catcherTitle;
    this.ivPanelToggle = ivPanelToggle;
    this.aimToggle = aimToggle;
    this.settleButton = settleButton;
    this.ivStart = ivStart;
    this.autoButton = autoButton;
    this.panelVipItem = panelVipItem;
    this.countdownLayout = countdownLayout;
    this.doubleButton = doubleButton;
    this.coinButton = coinButton;
    this.dropMenu = dropMenu;
    this.panelSecondItem = panelSecondItem;
    this.panelThirdItem = panelThirdItem;
    this.layoutGameSound = layoutGameSound;
    this.playingTimerLayout = playingTimerLayout;
    this.countdownWarningLayout = countdownWarningLayout;
    this.panelLayout = panelLayout;
    this.videoContainer = videoContainer;
    this.tvStroke1 = tvStroke1;
    this.loadingLayout = loadingLayout;
    this.playerView = playerView;
    this.tvNotice = tvNotice;
    this.noticeLayout = noticeLayout;
    this.imgCatcher = imgCatcher;
    this.ivNetworkState = ivNetworkState;
    this.tvAutoCountdown = tvAutoCountdown;
    this.tickerView = tickerView;
    this.tvCountdown = tvCountdown;
    this.tvDescA = tvDescA;
    this.tvCatcherState = tvCatcherState;
    this.tvRemember = tvRemember;
    this.shootHint = shootHint;
    this.bottomSpacer = bottomSpacer;
    this.lockButton = lockButton;
    this.tvCountdownWarning = tvCountdownWarning;
    this.topSpacer = topSpacer;
    this.recyclerUserList = recyclerUserList;
    // Counting positions must include the unstored parameters: tvHint comes after backButton,
    // divider after tvNetworkState, frameContent after imgCatcher, layoutCoin after
    // ivNetworkState, and icon after topSpacer.
    this.tvUserCount = tvUserCount;
  }

  /**
   * Wraps an already inflated view with the default binding component; the view is expected to be
   * the root of activity_gold_coin_legend.
   */
  public static ActivityGoldCoinLegendBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoldCoinLegendBinding bind(View view, Object component) {
    // Passing the layout id makes the runtime build this layout's binding from the existing views
    // instead of inflating.
    return (ActivityGoldCoinLegendBinding)bind(component, view, R.layout.activity_gold_coin_legend);
  }

  public static ActivityGoldCoinLegendBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to the
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGoldCoinLegendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout parameters for the root; with
    // true, LayoutInflater adds the root to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoldCoinLegendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
    // Both component-taking inflate overloads pass the layout id so inflateInternal creates the
    // matching generated binding.
    return (ActivityGoldCoinLegendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gold_coin_legend, parent, attachToParent, component);
  }

  @Deprecated
  public static ActivityGoldCoinLegendBinding inflate(LayoutInflater inflater, Object component) {
    // Same as the overload above with a null parent and no attaching.
    return (ActivityGoldCoinLegendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gold_coin_legend, null, false, component);
  }

  public GoldCoinLegendActivity.ButtonHandler getHandlers() {
    // Returns whatever mHandlers holds, which is null until setHandlers has stored a value.
    return this.mHandlers;
  }

  /**
   * Abstract, so the concrete generated subclass decides how the handler is stored and when the
   * views see it.
   */
  public abstract void setHandlers(GoldCoinLegendActivity.ButtonHandler handlers);
}
