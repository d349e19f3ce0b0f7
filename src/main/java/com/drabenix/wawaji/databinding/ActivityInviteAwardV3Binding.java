/*
 * Declares the view fields and factory methods for the activity_invite_award_v3 layout and leaves
 * applying the handlers variable to a subclass through the abstract setHandlers. Every inflate
 * overload ends in inflateInternal with that layout id, using DataBindingUtil's default component
 * when none is given. bind attaches to a view that is already inflated. Either way, the binding
 * that is created fills these fields through the protected constructor.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.InviteAwardV3Activity;
import com.drabenix.wawaji.widget.FitHeightImage;
import com.drabenix.wawaji.widget.InviteMarqueeView;

public abstract class ActivityInviteAwardV3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final InviteMarqueeView marqueeView;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textNinth;

  /**
   * The InviteAwardHandlers last given to setHandlers; null until one is set. getHandlers returns
   * it as it is.
   */
  protected InviteAwardV3Activity.InviteAwardHandlers mHandlers;

  /**
   * Receives the layout's views in a fixed parameter order and keeps twelve of them as public
   * fields. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ActivityInviteAwardV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textFirst, TextView textSecond, View guidelineTopLine,
      Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineLeft,
      Guideline guidelineRight, TextView textThird, TextView textStartFifth, TextView textEndFifth,
      TextView textFourth, FitHeightImage imageNineBg, ConstraintLayout constraintNineSide,
      ConstraintLayout constraintMiddle, LinearLayout linearLayoutNine, LinearLayout linearLayout13,
      InviteMarqueeView marqueeView, TextView textFifth, RelativeLayout relativeLayout,
      TextView textSixth, TextView textSeventh, TextView textEighth, TextView textNinth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.marqueeView = marqueeView;
    this.textFifth = textFifth;
    this.relativeLayout = relativeLayout;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
  }

  /**
   * Implemented by the concrete binding; a null argument is allowed by the annotation.
   */
  public abstract void setHandlers(
      @Nullable InviteAwardV3Activity.InviteAwardHandlers handlers);

  @Nullable
  public InviteAwardV3Activity.InviteAwardHandlers getHandlers() {
    return mHandlers;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityInviteAwardV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot straight through, so LayoutInflater's usual rules for a parent
   * and for attaching apply.
   */
  @NonNull
  public static ActivityInviteAwardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as Object and hands it to inflateInternal along with the fixed layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityInviteAwardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteAwardV3Binding>inflateInternal(inflater, R.layout.activity_invite_award_v3, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityInviteAwardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteAwardV3Binding>inflateInternal(inflater, R.layout.activity_invite_award_v3, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ActivityInviteAwardV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteAwardV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_invite_award_v3, the layout id passed
    // alongside it.
    return (ActivityInviteAwardV3Binding)bind(component, view, R.layout.activity_invite_award_v3);
  }
}
