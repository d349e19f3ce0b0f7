/*
 * Declares typed fields for the views of the dialog_link_phone layout: phone number and
 * verification code inputs, a send-code text, a confirm text and a close image. The binding
 * declares no variables. Instances come from the inflate overloads or from bind on an inflated
 * root, the overloads without a component argument pass DataBindingUtil's default component, and
 * DialogLinkPhoneBindingImpl fills the fields.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public abstract class DialogLinkPhoneBinding extends ViewDataBinding {
  public final TextView confirmButton;

  public final EditText etPhoneNum;

  public final EditText etVerifyCode;

  public final ImageView closeButton;

  public final TextView tvSendCode;

  /**
   * Parameter order fixes which view lands in which field; DialogLinkPhoneBindingImpl passes its
   * slots in this order.
   */
  protected DialogLinkPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton, EditText etPhoneNum, EditText etVerifyCode, ImageView closeButton,
      TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.etPhoneNum = etPhoneNum;
    this.etVerifyCode = etVerifyCode;
    this.closeButton = closeButton;
    this.tvSendCode = tvSendCode;
  }

  public static DialogLinkPhoneBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkPhoneBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only lends
    // layout parameters.
    return (DialogLinkPhoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_link_phone, root, attachToRoot, component);
  }

  public static DialogLinkPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkPhoneBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the returned root is detached.
    return (DialogLinkPhoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_link_phone, null, false, component);
  }

  public static DialogLinkPhoneBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkPhoneBinding bind(View view, Object component) {
    // view must be the root of an inflated dialog_link_phone layout.
    return (DialogLinkPhoneBinding)bind(component, view, R.layout.dialog_link_phone);
  }
}
