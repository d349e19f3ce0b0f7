/*
 * Abstract binding for the age-submission dialog layout. It exposes the title, close image,
 * buttons layout, underage tip and birthday text as typed fields, and it holds the
 * AgeSubmitHandlers that a concrete subclass applies to the views. Creation follows the same path
 * as the other bindings: each inflate overload ends in inflateInternal with
 * R.layout.dialog_age_submit, and bind wraps a view already inflated from that layout.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.AgeSubmitDialogFragment;

public abstract class DialogAgeSubmitBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView underageTipText;

  @NonNull
  public final TextView birthdayText;

  /**
   * Holds the handler last given to setHandlers. It is null until a handler is set.
   */
  protected AgeSubmitDialogFragment.AgeSubmitHandlers mHandlers;

  /**
   * The hint text, background layout and footer text are received but not stored, so only the five
   * fields above can be reached through the binding.
   */
  protected DialogAgeSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView hintText, ImageView closeImage, LinearLayout buttonsLayout,
      ConstraintLayout layoutBg, TextView underageTipText, TextView footerText, TextView birthdayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.buttonsLayout = buttonsLayout;
    this.underageTipText = underageTipText;
    this.birthdayText = birthdayText;
  }

  /**
   * Implementations are expected to store the handler and request a rebind so the views pick it
   * up.
   */
  public abstract void setHandlers(@Nullable AgeSubmitDialogFragment.AgeSubmitHandlers handlers);

  @Nullable
  public AgeSubmitDialogFragment.AgeSubmitHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogAgeSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null when none has been installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAgeSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgeSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the dialog layout resource is fixed in one place.
    return ViewDataBinding.<DialogAgeSubmitBinding>inflateInternal(inflater, R.layout.dialog_age_submit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAgeSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root still has to be added to a
    // container.
    return ViewDataBinding.<DialogAgeSubmitBinding>inflateInternal(inflater, R.layout.dialog_age_submit, null, false, component);
  }

  public static DialogAgeSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgeSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from dialog_age_submit.
    return (DialogAgeSubmitBinding)bind(component, view, R.layout.dialog_age_submit);
  }
}
