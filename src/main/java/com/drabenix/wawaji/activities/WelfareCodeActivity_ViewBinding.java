/*
 * Binds the WelfareCodeActivity layout to the activity through ButterKnife: the constructor
 * assigns seven view fields by id and attaches click handlers for the commit and back buttons. A
 * missing or wrongly typed view throws at bind time. unbind nulls those fields, detaches both
 * listeners and may run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class WelfareCodeActivity_ViewBinding implements Unbinder {
  private WelfareCodeActivity target;

  /**
   * Kept so unbind can clear the listener after target.commit has been nulled.
   */
  private View viewCommit;

  private View viewBack;

  public WelfareCodeActivity_ViewBinding(final WelfareCodeActivity target, View source) {
    this.target = target;

    View view;
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.tvQqGroup = Utils.findRequiredViewAsType(source, R.id.tv_qq_group, "field 'tvQqGroup'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // This one lookup serves both the commit field and the commit() click handler.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    // The debouncing listener drops a fast repeat tap, so a double tap cannot send the code twice
    // through this handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.icon, "field 'icon'", ImageView.class);
    // back has a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WelfareCodeActivity target = this.target;
    // A repeated unbind call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.tvQqGroup = null;
    target.topTitle = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.commit = null;
    target.icon = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
