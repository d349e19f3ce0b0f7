/*
 * Binds InviteInputActivity's code field, tip text, commit button and edit layout by id through
 * ButterKnife, and sends clicks on commit and back to the activity's commit and back methods.
 * unbind nulls the four fields, detaches both listeners and throws if the bindings were already
 * cleared.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class InviteInputActivity_ViewBinding implements Unbinder {
  private InviteInputActivity target;

  /**
   * The back view has no field in the activity, so it is kept here only for unbind to detach its
   * listener.
   */
  private View viewBack;

  private View viewCommit;

  public InviteInputActivity_ViewBinding(final InviteInputActivity target, View source) {
    this.target = target;

    View view;
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'tvTip'", TextView.class);
    // Commit is both a field and a click target, so it is looked up once, cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    // The debouncing listener drops a repeated tap that arrives before it re-enables, so a quick
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'layoutEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    InviteInputActivity target = this.target;
    // A second unbind throws here instead of nulling fields on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.tvTip = null;
    target.commit = null;
    target.layoutEdit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
