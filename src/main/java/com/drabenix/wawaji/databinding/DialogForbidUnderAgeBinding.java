/*
 * Gives typed access to the dialog_forbid_under_age layout and exposes its message TextView as a
 * final field. The constructor also receives the layout's root LinearLayout. Static inflate
 * overloads go through ViewDataBinding.inflateInternal and bind overloads through
 * ViewDataBinding.bind, both keyed by R.layout.dialog_forbid_under_age. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public abstract class DialogForbidUnderAgeBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the concrete binding mapped for it.
   */
  @NonNull
  public final TextView message;

  protected DialogForbidUnderAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  @NonNull
  public static DialogForbidUnderAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogForbidUnderAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogForbidUnderAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogForbidUnderAgeBinding>inflateInternal(inflater, R.layout.dialog_forbid_under_age, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogForbidUnderAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogForbidUnderAgeBinding>inflateInternal(inflater, R.layout.dialog_forbid_under_age, null, false, component);
  }

  public static DialogForbidUnderAgeBinding bind(@NonNull View view) {
    // Use on a view tree already inflated from dialog_forbid_under_age; the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogForbidUnderAgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogForbidUnderAgeBinding)bind(component, view, R.layout.dialog_forbid_under_age);
  }
}
