/*
 * Holds typed references to the views of the activity_gem_boom layout and to the click-handler
 * variable that the layout binds. All the static bind and inflate overloads reduce to two data
 * binding calls. One wraps an already inflated view tree and the other inflates the layout; each
 * returns the generated subclass cast to this type. The constructor is the only place the final
 * view fields are set, so the subclass must supply every view by position. setHandlers is left
 * abstract so the subclass can store the handler and schedule a rebind.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.GemBoomActivity;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.robinhood.ticker.TickerView;

public abstract class ActivityGemBoomBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setHandlers and read by getHandlers and during executeBindings; null
   * until a handler is set.
   */
  protected GemBoomActivity.ClickHandlers handlers;

  public final ImageView bgLeft;

  public final CheckBox cbGameSound;

  public final TextView dot1;

  public final TextView dot2;

  public final TextView dot3;

  public final ImageView doubleScore;

  public final ImageView drop;

  public final ImageView drop10;

  public final ImageView drop20;

  public final ImageView drop5;

  public final TextView dropLeftCount;

  public final ImageView ivGo;

  public final ImageView ivSettle;

  public final ImageView ivStartBtn;

  public final ImageView ivStartGame;

  public final LinearLayout layoutDropCount;

  public final LinearLayout layoutGameSound;

  public final LinearLayout layoutLeft;

  public final LinearLayout layoutNetworkFail;

  public final LinearLayout layoutNotice;

  public final LinearLayout layoutOpt;

  public final LinearLayout layoutRule;

  public final RelativeLayout layoutTextBubble;

  public final RelativeLayout layoutVideo;

  public final LottieAnimationView lottieCountdown;

  public final ConstraintLayout maintance;

  public final LotoNodePlayerView nodePlayerView;

  public final ConstraintLayout rootLayout;

  /**
   * A binding for the included layout_land_game_top layout rather than a view; the subclass
   * forwards invalidation, pending-binding checks and the lifecycle owner to it.
   */
  public final LayoutLandGameTopBinding topLayout;

  public final TickerView tvCoinsCount;

  public final StrokeTextView tvCountDown;

  public final MarqueeTextView tvNotice;

  public final ImageView ivStart;

  public final ImageView ivShot;

  public final ImageView layoutGameBg;

  public final ImageView ivShiftTip;

  public final RelativeLayout layoutGo;

  /**
   * The constructor takes more views than it stores. The extra parameters (bgRight, content,
   * tvDelay) are accepted so the argument order matches, and
   * then they are dropped. Adding a field means adding both a parameter and an assignment.
   */
  protected ActivityGemBoomBinding(Object bindingComponent, View root, int localFieldCount, ImageView layoutGameBg, ImageView bgLeft, ImageView bgRight, CheckBox cbGameSound, TextView content, TextView dot1, TextView dot2, TextView dot3, ImageView doubleScore, ImageView drop, ImageView drop10, ImageView drop20, ImageView drop5, TextView dropLeftCount, ImageView ivShiftTip, ImageView ivGo, ImageView ivStartBtn, ImageView ivSettle, ImageView ivStartGame, LinearLayout layoutLeft, LinearLayout layoutDropCount, ConstraintLayout rootLayout, LinearLayout layoutNetworkFail, LinearLayout layoutRule, LinearLayout layoutGameSound, RelativeLayout layoutGo, LinearLayout layoutNotice, LinearLayout layoutOpt, RelativeLayout layoutTextBubble, RelativeLayout layoutVideo, LottieAnimationView lottieCountdown, ConstraintLayout maintance, LotoNodePlayerView nodePlayerView, LayoutLandGameTopBinding topLayout, TickerView tvCoinsCount, StrokeTextView tvCountDown, TextView tvDelay, MarqueeTextView tvNotice, ImageView ivStart, ImageView ivShot) {
    // localFieldCount is the number of observed slots the base class tracks; the subclass passes
    // 1, the slot used for topLayout.
    super(bindingComponent, root, localFieldCount);
    this.bgLeft = bgLeft;
    this.cbGameSound = cbGameSound;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.doubleScore = doubleScore;
    this.drop = drop;
    this.drop10 = drop10;
    this.drop20 = drop20;
    this.drop5 = drop5;
    this.dropLeftCount = dropLeftCount;
    this.ivGo = ivGo;
    this.ivStartBtn = ivStartBtn;
    this.ivSettle = ivSettle;
    this.ivStartGame = ivStartGame;
    this.layoutLeft = layoutLeft;
    this.layoutDropCount = layoutDropCount;
    this.rootLayout = rootLayout;
    this.layoutNetworkFail = layoutNetworkFail;
    this.layoutRule = layoutRule;
    this.layoutGameSound = layoutGameSound;
    this.layoutNotice = layoutNotice;
    this.layoutOpt = layoutOpt;
    this.layoutTextBubble = layoutTextBubble;
    this.layoutVideo = layoutVideo;
    this.lottieCountdown = lottieCountdown;
    this.maintance = maintance;
    this.nodePlayerView = nodePlayerView;
    this.topLayout = topLayout;
    // Registers this binding as the container of the included binding, linking the two.
    setContainedBinding(topLayout);
    this.tvCoinsCount = tvCoinsCount;
    this.tvCountDown = tvCountDown;
    this.tvNotice = tvNotice;
    this.ivStart = ivStart;
    this.ivShot = ivShot;
    this.layoutGameBg = layoutGameBg;
    this.ivShiftTip = ivShiftTip;
    this.layoutGo = layoutGo;
  }

  /**
   * Uses the default binding component; the view is expected to be the root of an inflated
   * activity_gem_boom layout.
   */
  public static ActivityGemBoomBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGemBoomBinding bind(View view, Object component) {
    // Passing the layout id makes the data binding runtime build this layout's binding from the
    // existing view tree instead of inflating a new one.
    return (ActivityGemBoomBinding)bind(component, view, R.layout.activity_gem_boom);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  public static ActivityGemBoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Following LayoutInflater rules, when attachToParent is false the parent only supplies layout
   * parameters for the root; when true the root is added to it during inflation.
   */
  public static ActivityGemBoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGemBoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
    // Every inflate overload ends here or in the next one; both pass the layout id so
    // inflateInternal creates the matching generated binding.
    return (ActivityGemBoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gem_boom, parent, attachToParent, component);
  }

  @Deprecated
  public static ActivityGemBoomBinding inflate(LayoutInflater inflater, Object component) {
    // Behaves like the overload above with a null parent and no attaching.
    return (ActivityGemBoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gem_boom, null, false, component);
  }

  public GemBoomActivity.ClickHandlers getHandlers() {
    // Returns the last handler set, or null before setHandlers has run.
    return this.handlers;
  }

  /**
   * The implementation stores the value and marks the listeners dirty; the views' click listeners
   * change only at the next executeBindings.
   */
  public abstract void setHandlers(GemBoomActivity.ClickHandlers handlers);
}
