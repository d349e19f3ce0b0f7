/*
 * Declares the privacy dialog's binding. It exposes the content and title TextViews and holds the
 * PrivacyDialog.PrivacyHandlers object that the layout's clicks call into. Storing that handler is
 * left to the subclass's setHandlers. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the dialog_privacy layout.
 * Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.dialog.PrivacyDialog;

public abstract class DialogPrivacyBinding extends ViewDataBinding {
  public final TextView tvPrivacyContent;

  public final TextView tvPrivacyTitle;

  /**
   * Written only by the subclass's setHandlers; getHandlers returns it unchanged, which is null
   * until a handler is set.
   */
  protected PrivacyDialog.PrivacyHandlers mHandlers;

  protected DialogPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPrivacyContent, TextView tvPrivacyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvPrivacyTitle = tvPrivacyTitle;
  }

  public abstract void setHandlers(PrivacyDialog.PrivacyHandlers handlers);

  public PrivacyDialog.PrivacyHandlers getHandlers() {
    return mHandlers;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * view itself.
   */
  public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  public static DialogPrivacyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy, null, false, bindingComponent);
  }

  @Deprecated
  public static DialogPrivacyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must be the root of a dialog_privacy layout, because that layout id is what
   * ViewDataBinding.bind uses to choose the binding.
   */
  public static DialogPrivacyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyBinding bind(View view, Object bindingComponent) {
    return (DialogPrivacyBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_privacy);
  }
}
