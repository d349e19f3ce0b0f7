/*
 * Connects a YoungModeForgetActivity instance to its views. It fills the two text fields, the
 * number label, the code button and the commit button, and routes clicks on the code, commit and
 * back views to the activity's show(View). The three clickable views are also kept here so
 * unbind() can detach their listeners, and a binding can be unbound only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class YoungModeForgetActivity_ViewBinding implements Unbinder {
  private YoungModeForgetActivity target;

  private View backView;

  private View getCodeView;

  private View commitView;

  public YoungModeForgetActivity_ViewBinding(final YoungModeForgetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the stated class,
    // naming the field in the error.
    target.tv_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tv_phonenum'", TextView.class);
    target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The code button is both a field and a click source, so it is looked up once and then cast;
    // the cast fails with an error naming the field if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'show'");
    target.btn_getCode = Utils.castView(view, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'show'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    commitView = view;
    // Clicks go through a debouncing listener, so rapid repeat taps are dropped; show() then tells
    // the source apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'show'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show(v);
      }
    });
  }

  @Override
  public void unbind() {
    YoungModeForgetActivity target = this.target;
    // target is cleared before the fields, so a second call fails here instead of clearing views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phonenum = null;
    target.et_phonenum = null;
    target.et_password = null;
    target.btn_getCode = null;
    target.tv_commit = null;

    // Removing the listeners drops the references to the activity that each anonymous listener
    // holds through the captured target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
