/*
 * Holds typed references to the views of the activity_magic_ball_new layout, plus the click
 * handler variable that the concrete binding subclass wires to them. Callers get an instance from
 * the inflate overloads, which all end in ViewDataBinding.inflateInternal with that layout id, or
 * from bind on a view already inflated from it. The subclass supplies setClick; the mClick field
 * and getClick here hold the current handler for reads. The included title bar has its own
 * binding, titleLayout, which the constructor attaches to this one.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.MagicBallActivityNew;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.ScaleImageView;
import com.drabenix.wawaji.widget.StrokeGradientText;
import com.robinhood.ticker.TickerView;

@SuppressWarnings("ALL")
public abstract class ActivityMagicBallNewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbGameSound;

  @NonNull
  public final StrokeGradientText countdown;

  @NonNull
  public final TextView dot1;

  @NonNull
  public final TextView dot2;

  @NonNull
  public final TextView dot3;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final LinearLayout vipScale;

  @NonNull
  public final ScaleImageView scaleBall;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final ImageView gameDetail;

  @NonNull
  public final LinearLayout layoutOpt;

  /**
   * Current click handler, null until setClick is called. The implementation in this package reads
   * it at click time, so replacing it takes effect on the next tap.
   */
  @Bindable
  protected MagicBallActivityNew.ClickHandler mClick;

  @NonNull
  public final LayoutTtqTitleBinding titleLayout;

  @NonNull
  public final ConstraintLayout maintance;

  @NonNull
  public final LotoNodePlayerView nodePlayerView;

  @NonNull
  public final TextView notify;

  @NonNull
  public final LinearLayout notifyLayout;

  @NonNull
  public final TextView rate;

  @NonNull
  public final ScaleImageView scaleLeft;

  @NonNull
  public final ScaleImageView scaleRight;

  @NonNull
  public final TickerView tvCoinsCount;

  @NonNull
  public final TextView tvPrice;

  /**
   * Receives each view already cast from the layout's binding array and stores the ones this class
   * exposes. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ActivityMagicBallNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbGameSound, RelativeLayout centerLayout, TextView content,
      StrokeGradientText countdown, TextView dot1, TextView dot2, TextView dot3, ImageView iconLeft,
      LinearLayout gameArea, ScaleImageView scaleBall, ImageView iconTop, ImageView iconBottom,
      ImageView gameDetail, ConstraintLayout layout, LinearLayout vipScale,
      LinearLayout layoutOpt, LayoutTtqTitleBinding titleLayout, ConstraintLayout maintance,
      LotoNodePlayerView nodePlayerView, TextView notify, LinearLayout notifyLayout, TextView rate,
      ScaleImageView scaleLeft, ScaleImageView scaleRight, TickerView tvCoinsCount, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbGameSound = cbGameSound;
    this.countdown = countdown;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.iconLeft = iconLeft;
    this.vipScale = vipScale;
    this.scaleBall = scaleBall;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
    this.gameDetail = gameDetail;
    this.layoutOpt = layoutOpt;
    this.titleLayout = titleLayout;
    // Marks the included title binding as contained in this one, so its rebinds are driven from
    // this binding rather than scheduled on their own.
    setContainedBinding(this.titleLayout);
    this.maintance = maintance;
    this.nodePlayerView = nodePlayerView;
    this.notify = notify;
    this.notifyLayout = notifyLayout;
    this.rate = rate;
    this.scaleLeft = scaleLeft;
    this.scaleRight = scaleRight;
    this.tvCoinsCount = tvCoinsCount;
    this.tvPrice = tvPrice;
  }

  /**
   * The concrete binding also records the change, so the title layout gets the same handler on the
   * next binding pass. Passing null makes taps do nothing.
   */
  public abstract void setClick(@Nullable MagicBallActivityNew.ClickHandler mClick);

  @Nullable
  public MagicBallActivityNew.ClickHandler getClick() {
    // Returns whatever setClick stored last, or null if it was never called.
    return mClick;
  }

  @NonNull
  public static ActivityMagicBallNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityMagicBallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMagicBallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, which inflate
    // R.layout.activity_magic_ball_new and return its binding typed to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_magic_ball_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMagicBallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root view is not attached to anything.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_magic_ball_new, null, false, component);
  }

  public static ActivityMagicBallNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMagicBallNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_magic_ball_new, since that layout id
    // selects which binding class is built.
    return (ActivityMagicBallNewBinding)bind(component, view, R.layout.activity_magic_ball_new);
  }
}
