/*
 * Gives typed access to the action text, close image and primary button of the dialog_record_tip
 * layout, and holds the click-handler variable they are bound to. The static inflate and bind
 * methods pass that layout resource to the data binding library and cast the result to this
 * abstract type, using the default component when none is given. A subclass implements setHandlers
 * so that setting a handler also schedules the listener update.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.dialog.RecordTipDialog;

public abstract class DialogRecordTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView primaryButton;

  /**
   * Null until setHandlers runs; getHandlers returns it unchanged.
   */
  @Bindable
  protected RecordTipDialog.ClickHandlers mHandlers;

  /**
   * All three views passed in are kept; the parameter order primaryButton, closeButton, actionText
   * must match what the subclass passes.
   */
  protected DialogRecordTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryButton, ImageView closeButton, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.closeButton = closeButton;
    this.actionText = actionText;
  }

  public abstract void setHandlers(RecordTipDialog.ClickHandlers handlers);

  public RecordTipDialog.ClickHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogRecordTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRecordTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_record_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecordTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRecordTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent view is given, so the returned root is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_record_tip, null, false, component);
  }

  public static DialogRecordTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecordTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from dialog_record_tip, since the result is cast to this
    // binding type.
    return (DialogRecordTipBinding)bind(component, view, R.layout.dialog_record_tip);
  }
}
