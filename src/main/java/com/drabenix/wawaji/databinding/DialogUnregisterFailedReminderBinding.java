package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.UnregisterFailedDialogFragment;

/**
 * @generated
 * @see DialogUnregisterFailedReminderBindingImpl
 */
public abstract class DialogUnregisterFailedReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  protected UnregisterFailedDialogFragment.UnregisterFailedHandlers mHandlers;

  protected DialogUnregisterFailedReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirmButton, ConstraintLayout layoutBg, TextView tvDesc,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
  }

  public abstract void setHandlers(@Nullable UnregisterFailedDialogFragment.UnregisterFailedHandlers handlers);

  @Nullable
  public UnregisterFailedDialogFragment.UnregisterFailedHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogUnregisterFailedReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUnregisterFailedReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnregisterFailedReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_unregister_failed_reminder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogUnregisterFailedReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_unregister_failed_reminder, null, false, component);
  }

  public static DialogUnregisterFailedReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnregisterFailedReminderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogUnregisterFailedReminderBinding)bind(component, view, R.layout.dialog_unregister_failed_reminder);
  }
}
