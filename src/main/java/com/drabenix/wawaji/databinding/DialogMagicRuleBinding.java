/*
 * Abstract binding for the dialog_magic_rule layout whose only exposed view is an H5GameWebView.
 * bind wraps an inflated view, and inflate inflates the layout first. The short overloads add
 * DataBindingUtil's default component and delegate to deprecated overloads that hand the layout id
 * to ViewDataBinding and cast the result. The concrete subclass finds the web view and passes it
 * to the protected constructor.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.H5GameWebView;

public abstract class DialogMagicRuleBinding extends ViewDataBinding {
  public final H5GameWebView webView;

  protected DialogMagicRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      H5GameWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes the view from slot 1 of its bindings array.
    this.webView = webView;
  }

  public static DialogMagicRuleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static DialogMagicRuleBinding bind(View view, Object component) {
    // The cast holds because ViewDataBinding builds a subclass of this type for the
    // dialog_magic_rule layout id.
    return (DialogMagicRuleBinding)bind(component, view, R.layout.dialog_magic_rule);
  }

  public static DialogMagicRuleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMagicRuleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public static DialogMagicRuleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // parent may be null when attachToParent is false; then the root is returned detached.
    return (DialogMagicRuleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_magic_rule, parent, attachToParent, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public static DialogMagicRuleBinding inflate(LayoutInflater inflater, Object component) {
    // Uses a null parent and no attach, leaving placement of the root to the caller.
    return (DialogMagicRuleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_magic_rule, null, false, component);
  }
}
