/*
 * Gives typed access to two text views of the dialog_game_topupconfirm layout and stores the
 * TopupConfirmHandlers object that the layout uses as its data variable. The static inflate and
 * bind methods create the binding in one of two ways: by inflating the layout, or by attaching to
 * a view already inflated from it. setHandlers is abstract, so the subclass decides how a new
 * handler reaches the views.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.TopupConfirmDialog;

public abstract class DialogGameTopupconfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @Bindable
  protected TopupConfirmDialog.TopupConfirmHandlers handlers;

  protected DialogGameTopupconfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView textView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Abstract so the subclass can mark the binding dirty and schedule a rebind, not just store the
   * value. getHandlers only reads the field.
   */
  public abstract void setHandlers(@Nullable TopupConfirmDialog.TopupConfirmHandlers handlers);

  @Nullable
  public TopupConfirmDialog.TopupConfirmHandlers getHandlers() {
    return handlers;
  }

  @NonNull
  public static DialogGameTopupconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component from
    // DataBindingUtil, so callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameTopupconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout parameters from a container and
    // is not attached anywhere until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameTopupconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this resource id and returns the binding object
    // tied to it.
    return ViewDataBinding.<DialogGameTopupconfirmBinding>inflateInternal(inflater, R.layout.dialog_game_topupconfirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogGameTopupconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGameTopupconfirmBinding>inflateInternal(inflater, R.layout.dialog_game_topupconfirm, null, false, component);
  }

  public static DialogGameTopupconfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameTopupconfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from dialog_game_topupconfirm, since the layout id picks
    // which binding type comes back.
    return (DialogGameTopupconfirmBinding)bind(component, view, R.layout.dialog_game_topupconfirm);
  }
}
