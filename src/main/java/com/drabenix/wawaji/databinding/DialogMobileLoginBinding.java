/*
 * Abstract binding for the dialog_mobile_login layout. It exposes the close, send-code and login
 * buttons and the mobile and code inputs as final fields, plus a protected LoginHandlers variable.
 * Instances come from bind on an already inflated view or from inflate. The short overloads add
 * DataBindingUtil's default component and delegate to deprecated ones that pass the layout id to
 * ViewDataBinding and cast the result. The handlers variable is written through the abstract
 * setHandlers and read back with getHandlers.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.MobileLoginDialogFragment;
import com.drabenix.wawaji.widget.MzFixedTextInputEditText;

public abstract class DialogMobileLoginBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final MzFixedTextInputEditText codeInput;

  public final TextView loginButton;

  public final MzFixedTextInputEditText mobileInput;

  public final TextView sendCodeButton;

  /**
   * Null until a setHandlers implementation stores a value; getHandlers returns it as stored.
   */
  protected MobileLoginDialogFragment.LoginHandlers handlers;

  /**
   * A concrete subclass fills these arguments in this order, so any change to it must be made on
   * both sides.
   */
  protected DialogMobileLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, MzFixedTextInputEditText mobileInput, TextInputLayout mobileLayout,
      TextView sendCodeButton, FrameLayout sendCodeLayout, TextInputLayout codeLayout,
      TextView loginButton, TextView tvDesc, MzFixedTextInputEditText codeInput,
      ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.mobileInput = mobileInput;
    this.sendCodeButton = sendCodeButton;
    this.loginButton = loginButton;
    this.codeInput = codeInput;
  }

  public static DialogMobileLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static DialogMobileLoginBinding bind(View view, Object component) {
    // The cast holds because ViewDataBinding creates a subclass of this type for the
    // dialog_mobile_login layout id.
    return (DialogMobileLoginBinding)bind(component, view, R.layout.dialog_mobile_login);
  }

  public static DialogMobileLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMobileLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public static DialogMobileLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // parent may be null when attachToParent is false; the root then comes back detached.
    return (DialogMobileLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_login, parent, attachToParent, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public static DialogMobileLoginBinding inflate(LayoutInflater inflater, Object component) {
    // Uses no parent and no attach, so the caller decides where the root goes.
    return (DialogMobileLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_login, null, false, component);
  }

  /**
   * Only declared here; what reaches the handlers field depends on the concrete subclass's
   * implementation.
   */
  public abstract void setHandlers(MobileLoginDialogFragment.LoginHandlers handlers);

  /**
   * Reads the protected field directly, so it reflects whatever the setter last stored.
   */
  public MobileLoginDialogFragment.LoginHandlers getHandlers() {
    return handlers;
  }
}
