/*
 * Base type for the login screen's binding. It keeps references to seven of the views passed to
 * its constructor and a handler field, mHandlers, that the concrete binding assigns through the
 * abstract setHandlers. Static inflate and bind methods create a binding for
 * R.layout.activity_login or attach one to an existing view, and the overloads without a component
 * pass DataBindingUtil's default one.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.LoginActivity;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Protected so that the concrete binding can assign it in setHandlers. It stays null until a
   * handler is set.
   */
  @Bindable
  protected LoginActivity.ClickHandlers mHandlers;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * ivLeft, textView6, textView7 and textView8 are part of the parameter list that the concrete
   * binding supplies, in this order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView ivLeft, CheckBox checkBox, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, LinearLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.checkBox = checkBox;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView9 = textView9;
    this.layoutContainer = layoutContainer;
  }

  /**
   * Left to the concrete binding, which decides how a new handler reaches the views.
   */
  public abstract void setHandlers(@Nullable LoginActivity.ClickHandlers handlers);

  @Nullable
  public LoginActivity.ClickHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot false, root only supplies layout parameters, following
    // LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding that the framework creates for activity_login.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and the view is not attached, so the root view's layout parameters are
    // not resolved against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id and casts the result. The view is expected to be the root
    // of activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
