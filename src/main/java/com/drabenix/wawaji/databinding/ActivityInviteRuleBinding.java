/*
 * Base type for the invite-rule screen's binding. Its static inflate and bind methods create a
 * binding for R.layout.activity_invite_rule or attach one to an existing view, and its constructor
 * receives the views found by the concrete binding. The no-component overloads pass
 * DataBindingUtil's default component to the overloads that take one.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.FitHeightImage;

public abstract class ActivityInviteRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  /**
   * The view arguments arrive in this order from the concrete binding's constructor, each already
   * cast to its layout type.
   */
  protected ActivityInviteRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, View guideAlignTop, Guideline guideCodeVerL, Guideline guideCodeVerR,
      FitHeightImage ivTopBg, ConstraintLayout layoutRuleBox, RelativeLayout topLayout,
      TextView tvRule1, TextView tvRule2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
  }

  @NonNull
  public static ActivityInviteRuleBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot false, root only supplies layout parameters, following
    // LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInviteRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding that the framework creates for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_invite_rule, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInviteRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and the view is not attached, so the root view's layout parameters are
    // not resolved against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_invite_rule, null, false, component);
  }

  public static ActivityInviteRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id and casts the result. The view is expected to be the root
    // of activity_invite_rule.
    return (ActivityInviteRuleBinding)bind(component, view, R.layout.activity_invite_rule);
  }
}
