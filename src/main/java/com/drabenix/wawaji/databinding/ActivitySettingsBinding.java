/*
 * Holds typed references to the settings layout's rows, back image, title, music switch, divider
 * and top frame, together with the handler slot. It offers static inflate and bind helpers for
 * R.layout.activity_settings. The subclass implements setHandlers and turns the handlers into
 * click listeners on these views.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.SettingsActivity;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final SwitchCompat switchMusic;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final LinearLayout fifthRow;

  /**
   * Null until setHandlers runs; the subclass assigns it before scheduling a rebind.
   */
  protected SettingsActivity.SettingsHandlers mHandlers;

  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstRow, ImageView backImage, LinearLayout secondRow, View divider,
      TextView titleText, LinearLayout thirdRow, LinearLayout fourthRow, SwitchCompat switchMusic,
      FrameLayout topLayout, LinearLayout fifthRow) {
    // Passes the local field count through; each remaining argument is stored in the public final
    // field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.backImage = backImage;
    this.secondRow = secondRow;
    this.divider = divider;
    this.titleText = titleText;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.switchMusic = switchMusic;
    this.topLayout = topLayout;
    this.fifthRow = fifthRow;
  }

  /**
   * Implementations store the handlers and schedule a rebind so the row listeners follow them.
   */
  public abstract void setHandlers(@Nullable SettingsActivity.SettingsHandlers handlers);

  @Nullable
  public SettingsActivity.SettingsHandlers getHandlers() {
    // Returns null before any handler is set.
    return mHandlers;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToViewGroup,
      @Nullable Object bindingComponent) {
    // viewGroup supplies layout params, and attachToViewGroup decides whether the root is added to
    // it.
    return (ActivitySettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, viewGroup, attachToViewGroup, bindingComponent);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToViewGroup) {
    return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attachment; the caller places the root.
    return (ActivitySettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout.
    return (ActivitySettingsBinding)bind(bindingComponent, view, R.layout.activity_settings);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
