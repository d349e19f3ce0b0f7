/*
 * Abstract binding for the dialog_mail_pack layout that carries one variable, a
 * MailPackDialogFragment.ClaimHandler kept in the protected handles field. The concrete subclass's
 * setHandles stores the handler and wires it to the confirm button's click, and getHandles reads
 * the field back. Callers get the confirm button and the mail pack RecyclerView as fields. bind
 * and inflate add DataBindingUtil's default component in their short forms and delegate to
 * deprecated overloads that pass the layout id to ViewDataBinding and cast the result.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.MailPackDialogFragment;

public abstract class DialogMailPackBinding extends ViewDataBinding {
  public final TextView confirmButton;

  public final RecyclerView rvMailPack;

  /**
   * Null until setHandles runs; getHandles returns it as stored.
   */
  protected MailPackDialogFragment.ClaimHandler handles;

  /**
   * The subclass fills these from its bindings array: ivDesc slot 4, ivMailPack 5, layoutBg 2,
   * rvMailPack 3 and confirmButton 1, so the order here must match that call.
   */
  protected DialogMailPackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivDesc, ImageView ivMailPack, ConstraintLayout layoutBg, RecyclerView rvMailPack,
      TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMailPack = rvMailPack;
    this.confirmButton = confirmButton;
  }

  public static DialogMailPackBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static DialogMailPackBinding bind(View view, Object component) {
    // The cast relies on ViewDataBinding building a subclass of this type for the dialog_mail_pack
    // layout id.
    return (DialogMailPackBinding)bind(component, view, R.layout.dialog_mail_pack);
  }

  public static DialogMailPackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMailPackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public static DialogMailPackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // With attachToParent false, the root is returned detached and parent may be null.
    return (DialogMailPackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mail_pack, parent, attachToParent, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public static DialogMailPackBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent and without attaching.
    return (DialogMailPackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mail_pack, null, false, component);
  }

  /**
   * In the concrete subclass this stores the handler in handles, sets a dirty bit and requests a
   * rebind, so the confirm button's listener changes on the next executeBindings.
   */
  public abstract void setHandles(MailPackDialogFragment.ClaimHandler handles);

  public MailPackDialogFragment.ClaimHandler getHandles() {
    return handles;
  }
}
