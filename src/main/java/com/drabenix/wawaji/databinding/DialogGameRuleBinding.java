/*
 * Declares the rule dialog's title, rule text and close button, plus its handlers variable. The
 * Impl subclass fills the views from the layout and makes setHandlers hook up the close click.
 * Only the close button is bound; the title and rule text are plain fields with no bound value.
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
 * Binding for dialog_game_rule: the title, the rule text and the close button.
 */
public abstract class DialogGameRuleBinding extends ViewDataBinding {
  @NonNull
  public final com.drabenix.wawaji.widget.StrokeGradientText titleText;

  @NonNull
  public final android.widget.TextView ruleText;

  @NonNull
  public final android.widget.ImageView closeButton;

  /**
   * Written only by the subclass's setHandlers, which also requests the rebind that wires close.
   */
  @Bindable
  protected com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleHandlers mHandlers;

  /**
   * The three views arrive already cast from the subclass's bindings array.
   */
  protected DialogGameRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.drabenix.wawaji.widget.StrokeGradientText titleText,
      android.widget.TextView ruleText,
      android.widget.ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.ruleText = ruleText;
    this.closeButton = closeButton;
  }

  public abstract void setHandlers(@Nullable com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleHandlers handlers);

  @Nullable
  public com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogGameRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only lends layout
    // params.
    return ViewDataBinding.<DialogGameRuleBinding>inflateInternal(inflater, R.layout.dialog_game_rule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  public static DialogGameRuleBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_game_rule.
    return (DialogGameRuleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_rule);
  }
}
