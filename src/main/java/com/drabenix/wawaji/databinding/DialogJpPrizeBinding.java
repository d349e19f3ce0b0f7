/*
 * Declares the binding for the dialog_jp_prize layout, exposing its LotoSlotMachine view and a
 * handlers variable of type JpPrizeDialogFragment.JpPrizeHandlers. DialogJpPrizeBindingImpl
 * implements setHandlers, and getHandlers returns the last value it stored. Instances come from
 * the inflate overloads or from bind on an inflated root, with the overloads that lack a component
 * argument passing DataBindingUtil's default one.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.JpPrizeDialogFragment;
import com.drabenix.wawaji.widget.LotoSlotMachine;

public abstract class DialogJpPrizeBinding extends ViewDataBinding {
  /**
   * Null until setHandlers is called; getHandlers returns this field as is.
   */
  protected JpPrizeDialogFragment.JpPrizeHandlers mHandlers;

  public final LotoSlotMachine slotMachine;

  protected DialogJpPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LotoSlotMachine slotMachine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slotMachine = slotMachine;
  }

  public abstract void setHandlers(@Nullable JpPrizeDialogFragment.JpPrizeHandlers handlers);

  @Nullable
  public JpPrizeDialogFragment.JpPrizeHandlers getHandlers() {
    return mHandlers;
  }

  public static DialogJpPrizeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJpPrizeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return (DialogJpPrizeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_jp_prize, root, attachToRoot, component);
  }

  public static DialogJpPrizeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJpPrizeBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the returned root is detached.
    return (DialogJpPrizeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_jp_prize, null, false, component);
  }

  public static DialogJpPrizeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJpPrizeBinding bind(View view, Object component) {
    // view must be the root of an inflated dialog_jp_prize layout.
    return (DialogJpPrizeBinding)bind(component, view, R.layout.dialog_jp_prize);
  }
}
