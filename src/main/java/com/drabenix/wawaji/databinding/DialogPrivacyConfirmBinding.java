/*
 * Declares the privacy confirmation dialog's binding. It exposes one content TextView and holds
 * the PrivacyConfirmDialog.ClickHandler that its click bindings call. Storing that handler is left
 * to the subclass's setHandler. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the dialog_privacy_confirm layout.
 * Overloads lacking a component argument supply DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.dialog.PrivacyConfirmDialog;

public abstract class DialogPrivacyConfirmBinding extends ViewDataBinding {
  public final TextView tvPrivacyContent;

  /**
   * Null until setHandler runs; getHandler hands back this reference unchanged.
   */
  protected PrivacyConfirmDialog.ClickHandler mHandler;

  protected DialogPrivacyConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPrivacyContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrivacyContent = tvPrivacyContent;
  }

  public abstract void setHandler(PrivacyConfirmDialog.ClickHandler handler);

  public PrivacyConfirmDialog.ClickHandler getHandler() {
    return mHandler;
  }

  /**
   * No parent is given, so the returned root is not attached anywhere and the caller must place
   * it.
   */
  public static DialogPrivacyConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated layout to root; false uses root only for layout
   * parameters.
   */
  public static DialogPrivacyConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyConfirmBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_confirm, null, false, bindingComponent);
  }

  @Deprecated
  public static DialogPrivacyConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_confirm, root, attachToRoot, bindingComponent);
  }

  /**
   * Works only on a view inflated from dialog_privacy_confirm, since that layout id tells
   * ViewDataBinding.bind which binding to create.
   */
  public static DialogPrivacyConfirmBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyConfirmBinding bind(View view,
      Object bindingComponent) {
    return (DialogPrivacyConfirmBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_privacy_confirm);
  }
}
