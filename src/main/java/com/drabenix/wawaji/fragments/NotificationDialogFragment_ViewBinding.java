/*
 * Attaches a NotificationDialogFragment to its inflated view: the constructor finds title, desc,
 * update and layoutBg by id and writes them into the fragment's fields, then wires update to
 * onConfirm and iv_close to onViewClicked with debouncing click listeners. The two clickable views
 * are kept here so that unbind can remove their listeners, and unbind also nulls the fragment's
 * four fields.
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

public class NotificationDialogFragment_ViewBinding implements Unbinder {
  private NotificationDialogFragment target;

  private View updateView;

  private View closeView;

  @UiThread
  public NotificationDialogFragment_ViewBinding(final NotificationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.desc, "field 'desc'", TextView.class);
    // update serves as both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and kept in updateView.
    view = Utils.findRequiredView(source, com.drabenix.magicbox.R.id.update, "field 'update' and method 'onConfirm'");
    target.update = Utils.castView(view, com.drabenix.magicbox.R.id.update, "field 'update'", TextView.class);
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
    NotificationDialogFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // again.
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
