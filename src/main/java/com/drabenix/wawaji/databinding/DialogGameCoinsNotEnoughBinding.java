/*
 * Declares the view fields of the not-enough-coins dialog and its handlers variable. The generated
 * Impl subclass fills the fields from the layout and turns setHandlers into click listeners.
 * Callers get an instance from inflate or bind, then call setHandlers so the buttons react.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

/**
 * Binding for dialog_game_coins_not_enough: the message, the confirm, close and recharge buttons.
 */
public abstract class DialogGameCoinsNotEnoughBinding extends ViewDataBinding {
  /**
   * The root of the layout; the subclass passes index 0 of its bindings array here.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutBg;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.ImageView dismissButton;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.ImageView rechargeButton;

  /**
   * Held here but written only by the subclass's setHandlers, which also schedules the rebind that
   * wires the buttons.
   */
  @Bindable
  protected com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment.GameCoinsNotEnoughHandlers mHandlers;

  /**
   * Each view arrives already cast by the subclass from its bindings array; _localFieldCount is
   * how many observable fields the binding watches.
   */
  protected DialogGameCoinsNotEnoughBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout layoutBg,
      android.widget.TextView messageText,
      android.widget.ImageView dismissButton,
      android.widget.ImageView closeButton,
      android.widget.ImageView rechargeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBg = layoutBg;
    this.messageText = messageText;
    this.dismissButton = dismissButton;
    this.closeButton = closeButton;
    this.rechargeButton = rechargeButton;
  }

  /**
   * Implementations store the handlers and request a rebind; until then the buttons have no click
   * listeners.
   */
  public abstract void setHandlers(@Nullable com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment.GameCoinsNotEnoughHandlers handlers);

  @Nullable
  public com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment.GameCoinsNotEnoughHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogGameCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component; when attachToRoot is false the parent only
    // supplies layout params.
    return ViewDataBinding.<DialogGameCoinsNotEnoughBinding>inflateInternal(inflater, R.layout.dialog_game_coins_not_enough, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root view itself, as a dialog does.
    return inflate(inflater, null, false);
  }

  public static DialogGameCoinsNotEnoughBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_game_coins_not_enough and casts the result to this
    // type.
    return (DialogGameCoinsNotEnoughBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_coins_not_enough);
  }
}
