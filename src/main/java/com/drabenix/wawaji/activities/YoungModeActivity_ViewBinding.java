/*
 * Connects a YoungModeActivity instance to views found under a source root. It looks up four views
 * into the activity's fields and routes clicks on the commit, back and verification views to the
 * activity's single show(View) handler. The three clickable views are kept in fields so unbind()
 * can detach their listeners, and a binding can be unbound only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class YoungModeActivity_ViewBinding implements Unbinder {
  private YoungModeActivity target;

  private View backView;

  private View gotoVerificationView;

  private View commitView;

  public YoungModeActivity_ViewBinding(final YoungModeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the stated class.
    // The quoted text names the field or method in that error.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'layoutTop'", RelativeLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // The commit view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'show'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    commitView = view;
    // Clicks pass through a debouncing listener, so a rapid repeat tap is dropped. show() tells
    // the three views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show(v);
      }
    });
    target.ll_forget_password = Utils.findRequiredViewAsType(source, R.id.ll_forget_password, "field 'll_forget_password'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'show'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_verification, "method 'show'");
    gotoVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show(v);
      }
    });
  }

  @Override
  public void unbind() {
    YoungModeActivity target = this.target;
    // target is cleared before anything else, so a second call fails here instead of clearing
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.tv_state = null;
    target.tv_commit = null;
    target.ll_forget_password = null;

    // Removing the listeners drops the references to the activity that each anonymous listener
    // holds through the captured target.
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
    gotoVerificationView.setOnClickListener(null);
    gotoVerificationView = null;
  }
}
