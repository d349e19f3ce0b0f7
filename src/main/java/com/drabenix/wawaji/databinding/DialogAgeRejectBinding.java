/*
 * Abstract binding for the age-rejection dialog layout. It exposes the cancel text, the close
 * image and the confirm text, and it holds the AgeRejectHandlers whose callbacks the subclass
 * attaches to those views. The views are created either through the inflate overloads, which end
 * in inflateInternal with R.layout.dialog_age_reject, or through bind for a view already inflated
 * from that layout.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.AgeRejectDialogFragment;

public abstract class DialogAgeRejectBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView confirmText;

  /**
   * Holds the handler last passed to setHandlers. While it is null the three clickable views get
   * no listeners.
   */
  protected AgeRejectDialogFragment.AgeRejectHandlers mHandlers;

  /**
   * The description text, background layout and title text are passed in but not stored, so they
   * cannot be reached through this binding.
   */
  protected DialogAgeRejectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView descText, ImageView closeImage, ConstraintLayout layoutBg,
      TextView titleText, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.closeImage = closeImage;
    this.confirmText = confirmText;
  }

  /**
   * The subclass stores the handler, marks it dirty and schedules a rebind that attaches the close
   * and confirm listeners.
   */
  public abstract void setHandlers(@Nullable AgeRejectDialogFragment.AgeRejectHandlers handlers);

  @Nullable
  public AgeRejectDialogFragment.AgeRejectHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogAgeRejectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null when none has been installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAgeRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgeRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the dialog layout resource is fixed in this one place.
    return ViewDataBinding.<DialogAgeRejectBinding>inflateInternal(inflater, R.layout.dialog_age_reject, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAgeRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attach, so the caller owns placing the returned root.
    return ViewDataBinding.<DialogAgeRejectBinding>inflateInternal(inflater, R.layout.dialog_age_reject, null, false, component);
  }

  public static DialogAgeRejectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgeRejectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from dialog_age_reject.
    return (DialogAgeRejectBinding)bind(component, view, R.layout.dialog_age_reject);
  }
}
