/*
 * Declares the exit-confirm dialog's two buttons and its handlers variable. The Impl subclass
 * fills the buttons from the layout and makes setHandlers attach their click listeners. Obtain an
 * instance by inflate or bind, then call setHandlers.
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
 * Binding for dialog_game_exit_confirm: the confirm and close buttons.
 */
public abstract class DialogGameExitConfirmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView confirmButton;

  @NonNull
  public final android.widget.ImageView closeButton;

  /**
   * Written only by the subclass's setHandlers, which also requests the rebind that wires the
   * buttons.
   */
  @Bindable
  protected com.drabenix.wawaji.fragments.GameExitConfirmDialogFragment.GameExitConfirmHandlers mHandlers;

  /**
   * The buttons arrive already cast from the subclass's bindings array.
   */
  protected DialogGameExitConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView confirmButton,
      android.widget.ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  /**
   * Until an implementation's rebind runs after this, neither button has a click listener.
   */
  public abstract void setHandlers(@Nullable com.drabenix.wawaji.fragments.GameExitConfirmDialogFragment.GameExitConfirmHandlers handlers);

  @Nullable
  public com.drabenix.wawaji.fragments.GameExitConfirmDialogFragment.GameExitConfirmHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogGameExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only lends layout
    // params.
    return ViewDataBinding.<DialogGameExitConfirmBinding>inflateInternal(inflater, R.layout.dialog_game_exit_confirm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller places the root, as a dialog fragment does.
    return inflate(inflater, null, false);
  }

  public static DialogGameExitConfirmBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_game_exit_confirm.
    return (DialogGameExitConfirmBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_exit_confirm);
  }
}
