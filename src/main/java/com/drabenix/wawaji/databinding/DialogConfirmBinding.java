/*
 * Provides the entry points for inflating or binding the dialog_confirm layout. Its concrete
 * binding supplies cancel and confirm buttons plus content and title texts. Each factory ends in
 * ViewDataBinding.inflateInternal or bind, keyed by R.layout.dialog_confirm. DataBindingUtil's
 * default component is filled in when the caller gives none, and the class declares no public view
 * fields.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public abstract class DialogConfirmBinding extends ViewDataBinding {
  /**
   * The concrete binding passes the views in this order: cancel from slot 3, confirm from slot 4,
   * content from slot 2 and title from slot 1.
   */
  protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, Button confirm, TextView content, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root before the binding is returned.
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, null, false, component);
  }

  public static DialogConfirmBinding bind(@NonNull View view) {
    // Wraps a view inflated from dialog_confirm, and the cast below assumes the view came from
    // that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogConfirmBinding)bind(component, view, R.layout.dialog_confirm);
  }
}
