/*
 * Connects the landscape feedback dialog's views to its fields and click handlers, and disconnects
 * them in unbind. The two reason rows forward the tapped view to onViewClicked(View), which picks
 * the reason by the view's id. The close icon calls the parameterless onViewClicked, which
 * dismisses the dialog. The row and close-icon views are kept here so unbind can clear their
 * listeners after nulling the target's fields.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class TuibiFeedbackLandDialogFragment_ViewBinding implements Unbinder {
  private TuibiFeedbackLandDialogFragment target;

  private View layoutReasonOneView;

  private View layoutReasonTwoView;

  private View ivCloseView;

  /**
   * Every lookup is required: a missing id, or a view of another class, throws at bind time with
   * the field named in the message.
   */
  public TuibiFeedbackLandDialogFragment_ViewBinding(TuibiFeedbackLandDialogFragment target,
      View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_reason_one, "field 'layoutReasonOne' and method 'onViewClicked'");
    target.layoutReasonOne = Utils.castView(view, R.id.layout_reason_one, "field 'layoutReasonOne'", RelativeLayout.class);
    layoutReasonOneView = view;
    // Debounced, so a click that arrives before the main thread re-enables clicks is dropped
    // rather than reaching selectReason twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reason_two, "field 'layoutReasonTwo' and method 'onViewClicked'");
    target.layoutReasonTwo = Utils.castView(view, R.id.layout_reason_two, "field 'layoutReasonTwo'", RelativeLayout.class);
    layoutReasonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", ImageView.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", ImageView.class);
    // confirm gets no listener here because the fragment attaches its own in initViews.
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
  }

  @Override
  public void unbind() {
    TuibiFeedbackLandDialogFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.layoutReasonOne = null;
    target.layoutReasonTwo = null;
    target.radio1 = null;
    target.radio2 = null;
    target.confirm = null;
    target.ivClose = null;
    target.tvTitle1 = null;

    // Clearing the listeners removes the anonymous listeners' hold on the fragment.
    layoutReasonOneView.setOnClickListener(null);
    layoutReasonOneView = null;
    layoutReasonTwoView.setOnClickListener(null);
    layoutReasonTwoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
