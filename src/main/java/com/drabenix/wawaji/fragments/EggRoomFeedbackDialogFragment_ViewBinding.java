/*
 * Wires an EggRoomFeedbackDialogFragment to its inflated layout. The constructor looks up each
 * required view in source by id, stores it in the fragment's fields, and attaches click listeners
 * that call back into the fragment. The five reason rows and the close icon are also kept in this
 * object's own fields, so unbind can detach their listeners after it clears the fragment's view
 * references. The constructor needs a source that contains every listed id, and unbind may run
 * only once.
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

public class EggRoomFeedbackDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private EggRoomFeedbackDialogFragment target;

  /**
   * Kept so unbind can remove the close icon's listener; the reason-row fields below serve the
   * same purpose for each row.
   */
  private View closeView;

  private View reasonOneView;

  private View reasonFourView;

  private View reasonThreeView;

  private View reasonTwoView;

  private View reasonFiveView;

  public EggRoomFeedbackDialogFragment_ViewBinding(final EggRoomFeedbackDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, so a layout lacking any of these ids fails here rather than leaving a null
    // field.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_reason_one, "field 'layoutReasonOne' and method 'onViewClicked'");
    target.layoutReasonOne = Utils.castView(view, R.id.layout_reason_one, "field 'layoutReasonOne'", RelativeLayout.class);
    reasonOneView = view;
    // The debouncing listener drops extra clicks that arrive right after one is handled, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view lets the fragment's one handler tell the five reason rows apart
        // by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reason_two, "field 'layoutReasonTwo' and method 'onViewClicked'");
    target.layoutReasonTwo = Utils.castView(view, R.id.layout_reason_two, "field 'layoutReasonTwo'", RelativeLayout.class);
    reasonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reason_three, "field 'layoutReasonThree' and method 'onViewClicked'");
    target.layoutReasonThree = Utils.castView(view, R.id.layout_reason_three, "field 'layoutReasonThree'", RelativeLayout.class);
    reasonThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reason_four, "field 'layoutReasonFour' and method 'onViewClicked'");
    target.layoutReasonFour = Utils.castView(view, R.id.layout_reason_four, "field 'layoutReasonFour'", RelativeLayout.class);
    reasonFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reason_five, "field 'layoutReasonFive' and method 'onViewClicked'");
    target.layoutReasonFive = Utils.castView(view, R.id.layout_reason_five, "field 'layoutReasonFive'", RelativeLayout.class);
    reasonFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio icons and the confirm text are bound as fields only and get no listener here.
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", ImageView.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", ImageView.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", ImageView.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", ImageView.class);
    target.radio5 = Utils.findRequiredViewAsType(source, R.id.radio5, "field 'radio5'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the reason rows, the close icon calls the no-argument overload of onViewClicked,
        // so no view is passed to identify it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field makes a repeated unbind throw instead
    // of clearing twice.
    EggRoomFeedbackDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the view hierarchy once the binding
    // ends.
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
    target.confirm = null;
    target.ivClose = null;

    // Removing each listener detaches the anonymous listener, which holds the fragment, from its
    // view; the field is then cleared as well.
    reasonOneView.setOnClickListener(null);
    reasonOneView = null;
    reasonTwoView.setOnClickListener(null);
    reasonTwoView = null;
    reasonThreeView.setOnClickListener(null);
    reasonThreeView = null;
    reasonFourView.setOnClickListener(null);
    reasonFourView = null;
    reasonFiveView.setOnClickListener(null);
    reasonFiveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
