/*
 * Abstract binding for the dialog_magic_ball_fix layout that gives callers the close button, the
 * confirm text and the two radio images as final fields. bind wraps a view already inflated from
 * this layout, and inflate inflates the layout first. The short overloads add DataBindingUtil's
 * default component and delegate to deprecated overloads that pass the layout id to
 * ViewDataBinding and cast the result. The concrete subclass collects the views and calls the
 * protected constructor.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ScaleImageView;

public abstract class DialogMagicBallFixBinding extends ViewDataBinding {
  public final ScaleImageView close;

  public final TextView confirm;

  public final ImageView radio2;

  public final ImageView radio5;

  /**
   * Parameter order must stay in step with the concrete subclass, which fills each argument from a
   * fixed slot of its bindings array.
   */
  protected DialogMagicBallFixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleImageView close, TextView confirm, ImageView ivRepair, ConstraintLayout layoutBg,
      RelativeLayout layoutReasonFive, RelativeLayout layoutReasonTwo, ImageView radio2,
      ImageView radio5, TextView tvMessage1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.confirm = confirm;
    this.radio2 = radio2;
    this.radio5 = radio5;
  }

  public static DialogMagicBallFixBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static DialogMagicBallFixBinding bind(View view, Object component) {
    // The cast relies on ViewDataBinding creating a subclass of this type for the
    // dialog_magic_ball_fix layout id.
    return (DialogMagicBallFixBinding)bind(component, view, R.layout.dialog_magic_ball_fix);
  }

  public static DialogMagicBallFixBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMagicBallFixBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public static DialogMagicBallFixBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // With attachToParent false, parent may be null and the root is returned without being added
    // to it.
    return (DialogMagicBallFixBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_magic_ball_fix, parent, attachToParent, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public static DialogMagicBallFixBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return (DialogMagicBallFixBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_magic_ball_fix, null, false, component);
  }
}
