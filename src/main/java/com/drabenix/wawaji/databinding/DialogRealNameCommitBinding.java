/*
 * Gives typed access to the dialog_real_name_commit layout: the close image, the name and
 * card-number edit fields, and the description and title text views, plus the click-handler
 * variable for them. The static inflate and bind methods pass that layout resource to the data
 * binding library and cast the result to this abstract type. setHandlers is left to a subclass, so
 * that setting a handler also schedules the listener update.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.RealNameCommitDialogFragment;
import com.drabenix.wawaji.widget.FitHeightImage;

public abstract class DialogRealNameCommitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText cardNumberEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView titleView;

  /**
   * May be null until setHandlers is called; getHandlers returns it as is.
   */
  @Bindable
  protected RealNameCommitDialogFragment.ClickHandler mHandlers;

  /**
   * The arguments follow the layout's positional order, not the field names: etCardNum is stored
   * as cardNumberEdit, etName as nameEdit, desc as descView and commitTitle as titleView. The
   * guideline, background, container and label views are received but not kept.
   */
  protected DialogRealNameCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TextView commitTitle, TextView desc, EditText etCardNum, EditText etName,
      Guideline guide1, FitHeightImage ivBg, ConstraintLayout layoutBg, RelativeLayout layoutCardNum,
      RelativeLayout layoutName, TextView tvCardNum, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.cardNumberEdit = etCardNum;
    this.nameEdit = etName;
    this.descView = desc;
    this.titleView = commitTitle;
  }

  public abstract void setHandlers(RealNameCommitDialogFragment.ClickHandler handlers);

  public RealNameCommitDialogFragment.ClickHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogRealNameCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when none has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRealNameCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_real_name_commit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRealNameCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRealNameCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_real_name_commit, null, false, component);
  }

  public static DialogRealNameCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRealNameCommitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from dialog_real_name_commit for this cast to hold.
    return (DialogRealNameCommitBinding)bind(component, view, R.layout.dialog_real_name_commit);
  }
}
