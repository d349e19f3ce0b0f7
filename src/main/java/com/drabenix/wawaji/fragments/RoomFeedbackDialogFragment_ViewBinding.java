/*
 * Connects RoomFeedbackDialogFragment's annotated fields and click handlers to the views of its
 * inflated layout, the work ButterKnife.bind performs for that fragment. The constructor looks up
 * each view by id, stores it in the fragment and installs click listeners that call back into the
 * fragment's two onViewClicked overloads. unbind reverses all of this, and may run only once per
 * binding.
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

public class RoomFeedbackDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private RoomFeedbackDialogFragment target;

  /**
   * Clickable views are also kept here so unbind can still remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View viewReasonOne;

  private View viewReasonTwo;

  private View viewReasonThree;

  private View viewReasonFour;

  private View viewReasonFive;

  private View viewClose;

  public RoomFeedbackDialogFragment_ViewBinding(final RoomFeedbackDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout mismatch shows up at bind time rather than
    // as a later null.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_reason_one, "field 'layoutReasonOne' and method 'onViewClicked'");
    target.layoutReasonOne = Utils.castView(view, R.id.layout_reason_one, "field 'layoutReasonOne'", RelativeLayout.class);
    viewReasonOne = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is reset,
    // then forwards the row view to onViewClicked(View), which turns its id into a reason index.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reason_two, "field 'layoutReasonTwo' and method 'onViewClicked'");
    target.layoutReasonTwo = Utils.castView(view, R.id.layout_reason_two, "field 'layoutReasonTwo'", RelativeLayout.class);
    viewReasonTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reason_three, "field 'layoutReasonThree' and method 'onViewClicked'");
    target.layoutReasonThree = Utils.castView(view, R.id.layout_reason_three, "field 'layoutReasonThree'", RelativeLayout.class);
    viewReasonThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reason_four, "field 'layoutReasonFour' and method 'onViewClicked'");
    target.layoutReasonFour = Utils.castView(view, R.id.layout_reason_four, "field 'layoutReasonFour'", RelativeLayout.class);
    viewReasonFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reason_five, "field 'layoutReasonFive' and method 'onViewClicked'");
    target.layoutReasonFive = Utils.castView(view, R.id.layout_reason_five, "field 'layoutReasonFive'", RelativeLayout.class);
    viewReasonFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio icons, tip and confirm views get no listeners here; the fragment attaches the
    // confirm and tip listeners itself in initViews.
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", ImageView.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", ImageView.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", ImageView.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", ImageView.class);
    target.radio5 = Utils.findRequiredViewAsType(source, R.id.radio5, "field 'radio5'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // The close icon calls the no-argument overload, which just dismisses the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoomFeedbackDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.layoutReasonOne = null;
    target.layoutReasonTwo = null;
    target.layoutReasonThree = null;
    target.layoutReasonFour = null;
    target.layoutReasonFive = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.radio5 = null;
    target.tvTip = null;
    target.confirm = null;
    target.ivClose = null;

    // Listeners are removed through the kept references because the fragment's fields were already
    // set to null above.
    viewReasonOne.setOnClickListener(null);
    viewReasonOne = null;
    viewReasonTwo.setOnClickListener(null);
    viewReasonTwo = null;
    viewReasonThree.setOnClickListener(null);
    viewReasonThree = null;
    viewReasonFour.setOnClickListener(null);
    viewReasonFour = null;
    viewReasonFive.setOnClickListener(null);
    viewReasonFive = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
