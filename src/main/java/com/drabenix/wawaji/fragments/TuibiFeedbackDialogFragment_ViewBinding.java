/*
 * Wires the feedback dialog's views into the target fragment's fields, routes their clicks back to
 * it, and undoes all of it in unbind. The constructor looks up each view by id in the inflated
 * source and casts it to the field's type. For the four reason rows and the close icon it also
 * keeps a private reference, so unbind can later detach the click listener. The reason rows call
 * the target's onViewClicked overload that takes the clicked view, while the close icon calls the
 * overload with no arguments. unbind may run once per binding; after it, neither the target nor
 * these views hold references to each other.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class TuibiFeedbackDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private TuibiFeedbackDialogFragment target;

  /**
   * Kept only so unbind can clear the click listener; the other row and close-icon view fields
   * below serve the same purpose.
   */
  private View layoutReasonOneView;

  private View layoutReasonTwoView;

  private View layoutReason3View;

  private View layoutReason4View;

  private View ivCloseView;

  /**
   * Each required lookup throws if the id is missing from source or the view is not of the
   * expected class, and the quoted text names the field and method in the message. A layout change
   * that drops or retypes one of these views therefore fails here, not later.
   */
  public TuibiFeedbackDialogFragment_ViewBinding(TuibiFeedbackDialogFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    View view;
    // Looked up once as a plain View and then cast for the field, so the same instance backs both
    // the field and the stored listener reference.
    view = Utils.findRequiredView(source, R.id.layout_reason_one, "field 'layoutReasonOne' and method 'onViewClicked'");
    target.layoutReasonOne = Utils.castView(view, R.id.layout_reason_one, "field 'layoutReasonOne'", RelativeLayout.class);
    layoutReasonOneView = view;
    // The debouncing listener drops further clicks until the main thread has run its re-enable
    // step, so a fast double tap on a row reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.layout_reason_three, "field 'layoutReason3' and method 'onViewClicked'");
    target.layoutReason3 = Utils.castView(view, R.id.layout_reason_three, "field 'layoutReason3'", RelativeLayout.class);
    layoutReason3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reason_four, "field 'layoutReason4' and method 'onViewClicked'");
    target.layoutReason4 = Utils.castView(view, R.id.layout_reason_four, "field 'layoutReason4'", RelativeLayout.class);
    layoutReason4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", ImageView.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", ImageView.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", ImageView.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", ImageView.class);
    // The view is found by the id et_content but is stored in the field etOther, so the id and the
    // field name differ here.
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etOther'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the reason rows, the close icon calls the overload without the view argument.
        target.onViewClicked();
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tvContentCount, "field 'tvContentCount'", TextView.class);
    target.layoutOtherContent = Utils.findRequiredViewAsType(source, R.id.layout_other_content, "field 'layoutOtherContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TuibiFeedbackDialogFragment target = this.target;
    // A second call throws instead of touching views whose references are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment even if a later step
    // throws.
    this.target = null;

    target.rootLayout = null;
    target.layoutReasonOne = null;
    target.layoutReasonTwo = null;
    target.layoutReason3 = null;
    target.layoutReason4 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.etOther = null;
    target.confirm = null;
    target.ivClose = null;
    target.tvTitle1 = null;
    target.tvContentCount = null;
    target.layoutOtherContent = null;

    // Removing each listener breaks the link from the view to the target that the anonymous
    // listener created; nulling the stored view afterwards releases the view itself.
    layoutReasonOneView.setOnClickListener(null);
    layoutReasonOneView = null;
    layoutReasonTwoView.setOnClickListener(null);
    layoutReasonTwoView = null;
    layoutReason3View.setOnClickListener(null);
    layoutReason3View = null;
    layoutReason4View.setOnClickListener(null);
    layoutReason4View = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
