/*
 * Exposes typed fields for the dialog_newer_welfare layout: a confirm frame, the yhqWrap
 * container, text views for coins and tickets, and six indexed pairs of valYhq and yhqNum texts.
 * Construction takes twenty-seven views but keeps only sixteen of them as fields. The two
 * guidelines, the FitHeightImage background and the eight LinearLayout rows are received and
 * dropped. Inflation and binding follow the same overload chain as the other dialog bindings: they
 * resolve to R.layout.dialog_newer_welfare and use the default component when none is supplied.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.FitHeightImage;

public abstract class DialogNewerWelfareBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout confirmLayout;

  /**
   * Holds all six yhq rows, so callers can show or hide them as one group.
   */
  @NonNull
  public final ConstraintLayout yhqWrap;

  @NonNull
  public final TextView valCoins;

  @NonNull
  public final TextView valTickets;

  /**
   * valYhq1 through valYhq6 pair by index with yhqNum1 through yhqNum6. In the layout's slot
   * order, each valYhqN comes right after its yhqNumN.
   */
  @NonNull
  public final TextView valYhq1;

  @NonNull
  public final TextView valYhq2;

  @NonNull
  public final TextView valYhq3;

  @NonNull
  public final TextView valYhq4;

  @NonNull
  public final TextView valYhq5;

  @NonNull
  public final TextView valYhq6;

  @NonNull
  public final TextView yhqNum1;

  @NonNull
  public final TextView yhqNum2;

  @NonNull
  public final TextView yhqNum3;

  @NonNull
  public final TextView yhqNum4;

  @NonNull
  public final TextView yhqNum5;

  @NonNull
  public final TextView yhqNum6;

  /**
   * The parameter order is fixed by this list, and the Impl must pass views in exactly this order.
   * Many arguments share a type, so a swapped pair would still compile and would only show up as
   * wrong text on screen.
   */
  protected DialogNewerWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout confirmLayout, Guideline guide1, Guideline guide2, FitHeightImage ivBg,
      LinearLayout layoutCoins, LinearLayout layoutTickets, LinearLayout layoutYhq1,
      LinearLayout layoutYhq2, LinearLayout layoutYhq3, LinearLayout layoutYhq4,
      LinearLayout layoutYhq5, LinearLayout layoutYhq6, ConstraintLayout yhqWrap, TextView valCoins,
      TextView valTickets, TextView valYhq1, TextView valYhq2, TextView valYhq3, TextView valYhq4,
      TextView valYhq5, TextView valYhq6, TextView yhqNum1, TextView yhqNum2, TextView yhqNum3,
      TextView yhqNum4, TextView yhqNum5, TextView yhqNum6) {
    // The base class must be set up before the fields are assigned. The local field count passed
    // here is the one the Impl supplies, which is 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmLayout = confirmLayout;
    this.yhqWrap = yhqWrap;
    this.valCoins = valCoins;
    this.valTickets = valTickets;
    this.valYhq1 = valYhq1;
    this.valYhq2 = valYhq2;
    this.valYhq3 = valYhq3;
    this.valYhq4 = valYhq4;
    this.valYhq5 = valYhq5;
    this.valYhq6 = valYhq6;
    this.yhqNum1 = yhqNum1;
    this.yhqNum2 = yhqNum2;
    this.yhqNum3 = yhqNum3;
    this.yhqNum4 = yhqNum4;
    this.yhqNum5 = yhqNum5;
    this.yhqNum6 = yhqNum6;
  }

  @NonNull
  public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, like the one-argument overload of the other
    // dialog bindings.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads take the component explicitly. inflateInternal inflates
   * R.layout.dialog_newer_welfare and returns the binding the library attached to it.
   */
  @NonNull
  @Deprecated
  public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewerWelfareBinding>inflateInternal(inflater, R.layout.dialog_newer_welfare, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with false gives a detached tree that the caller sizes and attaches
    // itself, for example as a dialog's content view.
    return ViewDataBinding.<DialogNewerWelfareBinding>inflateInternal(inflater, R.layout.dialog_newer_welfare, null, false, component);
  }

  public static DialogNewerWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewerWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_newer_welfare, so the library's result is this
    // binding type.
    return (DialogNewerWelfareBinding)bind(component, view, R.layout.dialog_newer_welfare);
  }
}
