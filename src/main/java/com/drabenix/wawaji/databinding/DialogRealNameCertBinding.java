/*
 * Gives typed access to the views of the dialog_real_name_cert layout and holds the click-handler
 * variable for them. Callers get an instance through the static inflate or bind methods, which
 * pass that layout resource to the data binding library and cast the result to this abstract type.
 * The handler is supplied through setHandlers, which a subclass implements so that setting it also
 * schedules the listener update.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.wawaji.widget.FitHeightImage;

public abstract class DialogRealNameCertBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout awardLayout;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView secondaryButton;

  /**
   * Written only through the subclass's setHandlers, which marks it dirty; getHandlers returns it
   * as is and gives null before any handler is set.
   */
  @Bindable
  protected RealNameCertDialogFragment.RealNameClickHandlers mHandlers;

  /**
   * Receives every view the layout lookup found, in the subclass's positional order, but keeps
   * only the award row and the two button text views as fields.
   */
  protected DialogRealNameCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryButton, TextView secondaryButton, TextView publicDialogTitle,
      Guideline guide1, FitHeightImage mainDialogBg, ConstraintLayout layoutBg,
      LinearLayout awardLayout, TextView tvRealnameAward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardLayout = awardLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setHandlers(RealNameCertDialogFragment.RealNameClickHandlers handlers);

  public RealNameCertDialogFragment.RealNameClickHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogRealNameCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null when no default component has been
    // installed, and null is accepted here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRealNameCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_real_name_cert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRealNameCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRealNameCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_real_name_cert, null, false, component);
  }

  public static DialogRealNameCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRealNameCertBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from dialog_real_name_cert, since the result is cast to
    // this layout's binding type.
    return (DialogRealNameCertBinding)bind(component, view, R.layout.dialog_real_name_cert);
  }
}
