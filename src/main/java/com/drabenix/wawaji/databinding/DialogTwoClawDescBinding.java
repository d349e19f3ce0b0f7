/*
 * Defines the typed binding for the dialog_two_claw_desc layout, exposing two images, a rounded
 * container, a description text and one bindable TwoClawDescDialog.DismissHandler. Callers create
 * it through inflate or bind. Each overload lacking a component argument fills in
 * DataBindingUtil's default component and forwards, ending at inflateInternal or bind with this
 * layout id. The handler is supplied through setHandlers, which a subclass implements so that
 * storing it also schedules a rebind; getHandlers only reads the stored value.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.TwoClawDescDialog;
import com.drabenix.wawaji.widget.RoundCornerConstraintLayout;

public abstract class DialogTwoClawDescBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final ImageView ivDesc2;

  @NonNull
  public final RoundCornerConstraintLayout roundLayout;

  @NonNull
  public final TextView tvDesc;

  /**
   * Null until setHandlers assigns it; the subclass turns it into the click listener of the close
   * view.
   */
  @Bindable
  protected TwoClawDescDialog.DismissHandler mHandlers;

  /**
   * tip1 and tip2 arrive from the subclass but are not kept, so only the four views assigned below
   * are reachable as fields.
   */
  protected DialogTwoClawDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDesc, ImageView ivDesc2, RoundCornerConstraintLayout roundLayout, TextView tip1,
      TextView tip2, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDesc = ivDesc;
    this.ivDesc2 = ivDesc2;
    this.roundLayout = roundLayout;
    this.tvDesc = tvDesc;
  }

  /**
   * Implementations store the value in mHandlers and request a rebind so the new handler reaches
   * the views.
   */
  public abstract void setHandlers(@Nullable TwoClawDescDialog.DismissHandler handlers);

  @Nullable
  public TwoClawDescDialog.DismissHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogTwoClawDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTwoClawDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTwoClawDescBinding>inflateInternal(inflater, R.layout.dialog_two_claw_desc, null, false, component);
  }

  @NonNull
  public static DialogTwoClawDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTwoClawDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTwoClawDescBinding>inflateInternal(inflater, R.layout.dialog_two_claw_desc, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTwoClawDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTwoClawDescBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTwoClawDescBinding)bind(component, view, R.layout.dialog_two_claw_desc);
  }
}
