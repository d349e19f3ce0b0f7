/*
 * Gives typed access to the dialog_game_withdraw layout's views: an avatar image, two plain text
 * views and two stroked text views. It also stores the GameWithdrawHandlers data variable. The
 * static inflate and bind methods create the binding either by inflating the layout or by
 * attaching to a view already inflated from it. setHandlers is left abstract for the subclass.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.GameWithdrawDialogFragment;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.wawaji.widget.StrokeTextView;

public abstract class DialogGameWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView myAvatar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final StrokeTextView alreadyWithdrawText;

  @NonNull
  public final StrokeGradientTextView coinsText;

  @Bindable
  protected GameWithdrawDialogFragment.GameWithdrawHandlers handlers;

  /**
   * The subclass passes the view arguments already cast to their widget types. _localFieldCount is
   * the number of observable fields the binding watches.
   */
  protected DialogGameWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutMe, CircleImageView myAvatar, TextView firstText, TextView secondText,
      StrokeTextView alreadyWithdrawText, StrokeGradientTextView coinsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myAvatar = myAvatar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.alreadyWithdrawText = alreadyWithdrawText;
    this.coinsText = coinsText;
  }

  /**
   * Abstract so each subclass decides whether storing a handler should also schedule a rebind.
   * getHandlers just returns the field.
   */
  public abstract void setHandlers(@Nullable GameWithdrawDialogFragment.GameWithdrawHandlers handlers);

  @Nullable
  public GameWithdrawDialogFragment.GameWithdrawHandlers getHandlers() {
    return handlers;
  }

  @NonNull
  public static DialogGameWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil so callers do not need the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, so the caller must attach the returned root itself, for
    // example as dialog content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this resource id and returns the binding object
    // associated with it.
    return ViewDataBinding.<DialogGameWithdrawBinding>inflateInternal(inflater, R.layout.dialog_game_withdraw, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogGameWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<DialogGameWithdrawBinding>inflateInternal(inflater, R.layout.dialog_game_withdraw, null, false, component);
  }

  public static DialogGameWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_game_withdraw, because the layout id decides which binding
    // type is returned.
    return (DialogGameWithdrawBinding)bind(component, view, R.layout.dialog_game_withdraw);
  }
}
