/*
 * Defines the typed binding for the dialog_unregister_account_confirm layout, exposing its cancel
 * and confirm TextViews and one bindable UnregisterConfirmDialog.ConfirmHandler stored as
 * mHandles. Every inflate or bind overload lacking a component argument fetches DataBindingUtil's
 * default component and forwards. Creation therefore always ends in inflateInternal or bind with
 * this layout id. The handler is supplied through the abstract setHandles and read back with
 * getHandles.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.UnregisterConfirmDialog;

public abstract class DialogUnregisterAccountConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  /**
   * Null until setHandles assigns it; getHandles returns it as is.
   */
  @Bindable
  protected UnregisterConfirmDialog.ConfirmHandler mHandles;

  /**
   * container, titleText and messageText arrive but are not stored, so only cancelText and
   * confirmText are reachable as fields.
   */
  protected DialogUnregisterAccountConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelText, TextView confirmText, ConstraintLayout container,
      TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  /**
   * A subclass assigns mHandles here and requests a rebind so the change reaches the views.
   */
  public abstract void setHandles(@Nullable UnregisterConfirmDialog.ConfirmHandler handles);

  @Nullable
  public UnregisterConfirmDialog.ConfirmHandler getHandles() {
    return mHandles;
  }

  @NonNull
  public static DialogUnregisterAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnregisterAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUnregisterAccountConfirmBinding>inflateInternal(inflater, R.layout.dialog_unregister_account_confirm, null, false, component);
  }

  @NonNull
  public static DialogUnregisterAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnregisterAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUnregisterAccountConfirmBinding>inflateInternal(inflater, R.layout.dialog_unregister_account_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnregisterAccountConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnregisterAccountConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind resolving this layout id to a binding of this type for the given
    // view.
    return (DialogUnregisterAccountConfirmBinding)bind(component, view, R.layout.dialog_unregister_account_confirm);
  }
}
