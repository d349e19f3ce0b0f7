/*
 * Declares the quit dialog's binding, with two ScaleImageView action buttons and the
 * QuitDialog.QuitHandlers they call. The constructor receives a background ImageView but keeps
 * only the two action views, so no background field is exposed. Storing the handler is left to the
 * subclass's setHandlers. The static factories pass the dialog_quit layout to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, using DataBindingUtil's default
 * component when none is given.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.QuitDialog;
import com.drabenix.wawaji.widget.ScaleImageView;

public abstract class DialogQuitBinding extends ViewDataBinding {
  public final ScaleImageView ivFirstAction;

  public final ScaleImageView ivSecondAction;

  /**
   * Set only through the subclass's setHandlers; getHandlers returns it as stored, null before
   * that.
   */
  protected QuitDialog.QuitHandlers mHandlers;

  protected DialogQuitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ScaleImageView ivFirstAction, ScaleImageView ivSecondAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirstAction = ivFirstAction;
    this.ivSecondAction = ivSecondAction;
  }

  public abstract void setHandlers(QuitDialog.QuitHandlers handlers);

  public QuitDialog.QuitHandlers getHandlers() {
    return mHandlers;
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root itself.
   */
  public static DialogQuitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the view is not added to it.
   */
  public static DialogQuitBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuitBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_quit, null, false, bindingComponent);
  }

  @Deprecated
  public static DialogQuitBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_quit, root, attachToRoot, bindingComponent);
  }

  /**
   * Expects the root of a dialog_quit layout, because bind resolves the binding from that layout
   * id.
   */
  public static DialogQuitBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuitBinding bind(View view, Object bindingComponent) {
    return (DialogQuitBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_quit);
  }
}
