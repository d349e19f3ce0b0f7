/*
 * Declares the typed binding for the activity_arcade_room layout: a large set of direct view
 * references plus one bindable click-handler variable. The constructor receives the views as
 * positional arguments and keeps a subset of them as public final fields. The static inflate and
 * bind methods pass the layout id to ViewDataBinding, which builds the concrete binding and
 * returns it cast to this type. Applying handlers to the views is left to the abstract
 * setHandlers.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity;
import com.drabenix.wawaji.widget.Joystick;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.robinhood.ticker.TickerView;

/**
 * Each view field is final and assigned exactly once, in the constructor, so callers can hold the
 * references for the life of the binding.
 */
public abstract class ActivityArcadeRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arcadeImage2;

  @NonNull
  public final ImageView arcadeImage3;

  @NonNull
  public final ImageView arcadeImage6;

  @NonNull
  public final ImageView arcadeImage7;

  @NonNull
  public final ImageView arcadeImage9;

  @NonNull
  public final ImageView arcadeImage10;

  @NonNull
  public final ImageView arcadeImage11;

  @NonNull
  public final ImageView arcadeImage12;

  @NonNull
  public final ConstraintLayout constraintPanel0;

  @NonNull
  public final ImageView arcadeImage14;

  @NonNull
  public final TextView arcadeText15;

  @NonNull
  public final ImageView arcadeImage16;

  @NonNull
  public final ImageView arcadeImage17;

  @NonNull
  public final ConstraintLayout constraintPanel1;

  /**
   * LotoNodePlayerView, Joystick, MarqueeTextView and StrokeTextView are the app's own widgets
   * from com.drabenix.wawaji.widget. This class only holds references to them and calls nothing on
   * them.
   */
  @NonNull
  public final LotoNodePlayerView playerView;

  @NonNull
  public final RelativeLayout relativePanel2;

  @NonNull
  public final ImageView arcadeImage22;

  @NonNull
  public final Joystick joystick;

  @NonNull
  public final ConstraintLayout constraintPanel3;

  @NonNull
  public final FrameLayout framePanel4;

  @NonNull
  public final LinearLayout linearPanel5;

  @NonNull
  public final FrameLayout framePanel8;

  @NonNull
  public final LinearLayout linearPanel9;

  @NonNull
  public final FrameLayout framePanel10;

  @NonNull
  public final LinearLayout linearPanel14;

  /**
   * Lottie views play Lottie animation files. Nothing in this class starts, stops or loads an
   * animation.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ConstraintLayout constraintPanel15;

  @NonNull
  public final ConstraintLayout constraintPanel16;

  /**
   * This class sets no adapter or layout manager on the RecyclerView. A RecyclerView shows no
   * items until both are set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView arcadeImage26;

  @NonNull
  public final ImageView arcadeImage27;

  @NonNull
  public final ImageView arcadeImage28;

  @NonNull
  public final ImageView arcadeImageA;

  @NonNull
  public final TextView arcadeTextA;

  @NonNull
  public final ImageView arcadeImageB;

  @NonNull
  public final ImageView arcadeImageC;

  @NonNull
  public final TextView arcadeTextB;

  @NonNull
  public final TextView arcadeTextC;

  @NonNull
  public final TextView arcadeTextD;

  @NonNull
  public final TextView arcadeTextE;

  @NonNull
  public final StrokeTextView strokeTextA;

  @NonNull
  public final StrokeTextView strokeTextB;

  /**
   * The ticker library's TickerView animates changes to its text. Its value is never set here, so
   * callers must set it.
   */
  @NonNull
  public final TickerView tickerView;

  @NonNull
  public final TextView arcadeTextF;

  @NonNull
  public final TextView arcadeTextG;

  @NonNull
  public final TextView arcadeTextH;

  @NonNull
  public final MarqueeTextView marqueeTextView;

  @NonNull
  public final StrokeTextView strokeTextC;

  @NonNull
  public final StrokeTextView strokeTextD;

  @NonNull
  public final View arcadeDividerView;

  @NonNull
  public final StrokeTextView strokeTextE;

  /**
   * Written by subclasses through setHandlers and returned unchanged by getHandlers.
   */
  @Bindable
  protected ArcadeRoomActivity.ClickHandlers handlers;

  /**
   * Arguments are matched only by position, and many share a type such as ImageView or TextView. A
   * caller that shifts one argument still compiles but wires the wrong view. Several arguments,
   * such as arcadeDivider1, arcadeImage4 and linearPanel19, are accepted but not stored, so no
   * field exposes those views.
   */
  protected ActivityArcadeRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View arcadeDivider1, ImageView arcadeImage2, ImageView arcadeImage3,
      ImageView arcadeImage4, ImageView arcadeImage5,
      ImageView arcadeImage6, ImageView arcadeImage7, ImageView arcadeImage8, ImageView arcadeImage9,
      ImageView arcadeImage10, ImageView arcadeImage11, ImageView arcadeImage12, ImageView arcadeImage13,
      ConstraintLayout constraintPanel0, ImageView arcadeImage14, TextView arcadeText15,
      ImageView arcadeImage16, ImageView arcadeImage17, ConstraintLayout constraintPanel1,
      LotoNodePlayerView playerView, RelativeLayout relativePanel2, ImageView arcadeImage19,
      ImageView arcadeImage20, ImageView arcadeImage21, ImageView arcadeImage22,
      ImageView arcadeImage23, Joystick joystick, ConstraintLayout constraintPanel3,
      FrameLayout framePanel4, LinearLayout linearPanel5, RelativeLayout relativePanel6,
      FrameLayout framePanel7, FrameLayout framePanel8, LinearLayout linearPanel9,
      FrameLayout framePanel10, ConstraintLayout constraintPanel11,
      LinearLayout linearPanel12, LinearLayout linearPanel13, LinearLayout linearPanel14,
      LottieAnimationView lottieView, ConstraintLayout constraintPanel15,
      ConstraintLayout constraintPanel16, RecyclerView recyclerView,
      ConstraintLayout constraintPanel18, ImageView arcadeImage26, ImageView arcadeImage27,
      ImageView arcadeImage28, ImageView arcadeImageA, TextView arcadeTextA,
      ImageView arcadeImageB, ImageView arcadeImageC, TextView arcadeTextB,
      TextView arcadeTextC, TextView arcadeTextD, TextView arcadeTextE,
      StrokeTextView strokeTextA, StrokeTextView strokeTextB, TickerView tickerView,
      TextView arcadeTextF, TextView arcadeTextG, TextView arcadeTextH,
      MarqueeTextView marqueeTextView, StrokeTextView strokeTextC, StrokeTextView strokeTextD,
      View arcadeDividerView, StrokeTextView strokeTextE, LinearLayout linearPanel19) {
    // _localFieldCount tells the base class how many observable fields to track. The views are
    // stored only after the base is set up.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into the field of the same name. Arguments with no
    // matching field are dropped.
    this.arcadeImage2 = arcadeImage2;
    this.arcadeImage3 = arcadeImage3;
    this.arcadeImage6 = arcadeImage6;
    this.arcadeImage7 = arcadeImage7;
    this.arcadeImage9 = arcadeImage9;
    this.arcadeImage10 = arcadeImage10;
    this.arcadeImage11 = arcadeImage11;
    this.arcadeImage12 = arcadeImage12;
    this.constraintPanel0 = constraintPanel0;
    this.arcadeImage14 = arcadeImage14;
    this.arcadeText15 = arcadeText15;
    this.arcadeImage16 = arcadeImage16;
    this.arcadeImage17 = arcadeImage17;
    this.constraintPanel1 = constraintPanel1;
    this.playerView = playerView;
    this.relativePanel2 = relativePanel2;
    this.arcadeImage22 = arcadeImage22;
    this.joystick = joystick;
    this.constraintPanel3 = constraintPanel3;
    this.framePanel4 = framePanel4;
    this.linearPanel5 = linearPanel5;
    this.framePanel8 = framePanel8;
    this.linearPanel9 = linearPanel9;
    this.framePanel10 = framePanel10;
    this.linearPanel14 = linearPanel14;
    this.lottieView = lottieView;
    this.constraintPanel15 = constraintPanel15;
    this.constraintPanel16 = constraintPanel16;
    this.recyclerView = recyclerView;
    this.arcadeImage26 = arcadeImage26;
    this.arcadeImage27 = arcadeImage27;
    this.arcadeImage28 = arcadeImage28;
    this.arcadeImageA = arcadeImageA;
    this.arcadeTextA = arcadeTextA;
    this.arcadeImageB = arcadeImageB;
    this.arcadeImageC = arcadeImageC;
    this.arcadeTextB = arcadeTextB;
    this.arcadeTextC = arcadeTextC;
    this.arcadeTextD = arcadeTextD;
    this.arcadeTextE = arcadeTextE;
    this.strokeTextA = strokeTextA;
    this.strokeTextB = strokeTextB;
    this.tickerView = tickerView;
    this.arcadeTextF = arcadeTextF;
    this.arcadeTextG = arcadeTextG;
    this.arcadeTextH = arcadeTextH;
    this.marqueeTextView = marqueeTextView;
    this.strokeTextC = strokeTextC;
    this.strokeTextD = strokeTextD;
    this.arcadeDividerView = arcadeDividerView;
    this.strokeTextE = strokeTextE;
  }

  /**
   * Implementations decide how a new handler object reaches the views. Null is allowed by the
   * annotation.
   */
  public abstract void setHandlers(@Nullable ArcadeRoomActivity.ClickHandlers handlers);

  @Nullable
  public ArcadeRoomActivity.ClickHandlers getHandlers() {
    return handlers;
  }

  /**
   * Inflates without a parent. It uses the default component and takes the two-argument path,
   * which passes a null root and attachToRoot set to false.
   */
  @NonNull
  public static ActivityArcadeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArcadeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArcadeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_arcade_room and returns the binding built for it, cast to
    // this abstract class.
    return (ActivityArcadeRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_arcade_room, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityArcadeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with root fixed to null and attachToRoot fixed to false.
    return (ActivityArcadeRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_arcade_room, null, false, component);
  }

  public static ActivityArcadeRoomBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArcadeRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the base class's static bind with the layout id, so the binding built for
    // activity_arcade_room is returned for view and cast to this type.
    return (ActivityArcadeRoomBinding)bind(component, view, R.layout.activity_arcade_room);
  }
}
