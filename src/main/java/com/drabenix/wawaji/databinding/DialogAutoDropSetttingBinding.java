/*
 * Declares the binding base for the dialog_auto_drop_settting layout: public final references to
 * its views, the bindable handler field, and static factories that inflate or bind the layout. The
 * four-argument inflate and the two-argument bind pass the layout id and a component to
 * ViewDataBinding. The shorter overloads fill in DataBindingUtil's default component. Storing the
 * handler and requesting a rebind is left to the subclass's setHandler.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.AutoDropSettingDialogFragment;
import com.robinhood.ticker.TickerView;

public abstract class DialogAutoDropSetttingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutDroping;

  @NonNull
  public final ConstraintLayout layoutStartDrop;

  @NonNull
  public final SeekBar dropCoinsCountSeekBar;

  @NonNull
  public final SeekBar dropCoinsSpeedSeekBar;

  @NonNull
  public final TextView tvDropCoinCount;

  @NonNull
  public final TextView tvDropSpeed;

  @NonNull
  public final TextView tvDropingCoinCount;

  /**
   * A TickerView from the Robinhood ticker library rather than a plain TextView, so text changes
   * on it can be animated.
   */
  @NonNull
  public final TickerView tvDropingCoinLeftCount;

  @NonNull
  public final TextView tvDropingCoinSpeed;

  /**
   * Read by the subclass when it rebuilds the click listeners; stays null until setHandler is
   * called.
   */
  @Bindable
  protected AutoDropSettingDialogFragment.AutoDropSettingHandlers mHandler;

  /**
   * The subclass fills these parameters from its bindings array by index, so their order must
   * match its casts exactly.
   */
  protected DialogAutoDropSetttingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dropingBg, LinearLayoutCompat layoutDropCount,
      ConstraintLayout layoutDroping, ConstraintLayout layoutStartDrop,
      SeekBar dropCoinsCountSeekBar, SeekBar dropCoinsSpeedSeekBar, ImageView startDropBg,
      TextView tvDropCoinCount, TextView tvDropSpeed, TextView tvDropingCoinCount,
      TickerView tvDropingCoinLeftCount, TextView tvDropingCoinSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDroping = layoutDroping;
    this.layoutStartDrop = layoutStartDrop;
    this.dropCoinsCountSeekBar = dropCoinsCountSeekBar;
    this.dropCoinsSpeedSeekBar = dropCoinsSpeedSeekBar;
    this.tvDropCoinCount = tvDropCoinCount;
    this.tvDropSpeed = tvDropSpeed;
    this.tvDropingCoinCount = tvDropingCoinCount;
    this.tvDropingCoinLeftCount = tvDropingCoinLeftCount;
    this.tvDropingCoinSpeed = tvDropingCoinSpeed;
  }

  /**
   * The implementation stores the handler, raises a dirty bit and requests a rebind; setting the
   * field directly would skip the listener update.
   */
  public abstract void setHandler(
      @Nullable AutoDropSettingDialogFragment.AutoDropSettingHandlers handler);

  @Nullable
  public AutoDropSettingDialogFragment.AutoDropSettingHandlers getHandler() {
    return mHandler;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot follows the usual LayoutInflater
   * meaning.
   */
  @NonNull
  public static DialogAutoDropSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAutoDropSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoDropSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<DialogAutoDropSetttingBinding>inflateInternal(inflater, R.layout.dialog_auto_drop_settting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAutoDropSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params from a parent are
    // not applied.
    return ViewDataBinding.<DialogAutoDropSetttingBinding>inflateInternal(inflater, R.layout.dialog_auto_drop_settting, null, false, component);
  }

  /**
   * For a view that is already inflated from this layout; uses the default component.
   */
  public static DialogAutoDropSetttingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAutoDropSetttingBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view through ViewDataBinding's static bind using this
    // layout id; the cast relies on the view having been inflated from that layout.
    return (DialogAutoDropSetttingBinding)bind(component, view, R.layout.dialog_auto_drop_settting);
  }
}
