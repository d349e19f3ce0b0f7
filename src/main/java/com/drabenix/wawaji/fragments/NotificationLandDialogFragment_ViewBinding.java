/*
 * Hooks a NotificationLandDialogFragment up to its view: title, desc, update and layoutBg are
 * found by id and stored in the fragment, update is routed to onConfirm and iv_close to
 * onViewClicked, each through a DebouncingOnClickListener. References to the two clickable views
 * stay in this object because unbind needs them to detach the listeners after nulling the
 * fragment's fields.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenix.magicbox.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationLandDialogFragment_ViewBinding implements Unbinder {
  private NotificationLandDialogFragment target;

  private View updateView;

  private View closeView;

  @UiThread
  public NotificationLandDialogFragment_ViewBinding(final NotificationLandDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, com.drabenix.magicbox.R.id.update, "field 'update' and method 'onConfirm'");
    target.update = Utils.castView(view, com.drabenix.magicbox.R.id.update, "field 'update'", TextView.class);
    // updateView and closeView are the only views this binding keeps, one for each listener it
    // sets.
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.layoutBg = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.layout_bg, "field 'layoutBg'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.drabenix.magicbox.R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationLandDialogFragment target = this.target;
    // Once target has been cleared, calling unbind again fails with IllegalStateException rather
    // than touching the already nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.update = null;
    target.layoutBg = null;

    updateView.setOnClickListener(null);
    updateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
