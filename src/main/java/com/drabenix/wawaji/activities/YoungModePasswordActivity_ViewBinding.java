/*
 * Connects YoungModePasswordActivity's annotated fields to views in the given layout and routes
 * clicks on the commit, back and forgot-password views to its show method through debouncing
 * listeners. unbind clears those fields, detaches the listeners and can run only once per binding.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.PhoneCode;

public class YoungModePasswordActivity_ViewBinding implements Unbinder {
  private YoungModePasswordActivity target;

  /**
   * Kept so unbind can remove the listeners these views were given.
   */
  private View commit;
    private View backView;
  private View commit2;

  public YoungModePasswordActivity_ViewBinding(final YoungModePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the view is missing or of the wrong
    // type.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_tip_input = Utils.findRequiredViewAsType(source, R.id.tv_tip_input, "field 'tv_tip_input'", TextView.class);
    target.ll_forget_password = Utils.findRequiredViewAsType(source, R.id.ll_forget_password, "field 'll_forget_password'", LinearLayout.class);

    target.pc_input_1 = Utils.findRequiredViewAsType(source, R.id.pc_input_1, "field 'pc_input_1'", PhoneCode.class);
    target.pc_input_2 = Utils.findRequiredViewAsType(source, R.id.pc_input_2, "field 'pc_input_2'", PhoneCode.class);
    target.pc_input_0 = Utils.findRequiredViewAsType(source, R.id.pc_input_0, "field 'pc_input_0'", PhoneCode.class);
    // tv_commit is looked up once and serves both as the commit field and as a click source for
    // show.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commit' and method 'show'");

    target.commit  = Utils.castView(view, R.id.tv_commit, "field 'commit'", TextView.class);

    this.commit = view;
    // The debouncing listener filters rapid repeated clicks before calling show, so a double tap
    // does not run the commit logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.back, "method 'show'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.show(p0);
          }
      });
    view = Utils.findRequiredView(source, R.id.tv_goto_verification, "method 'show'");
    this.commit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YoungModePasswordActivity target = this.target;
    // target doubles as the bound marker; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_state = null;
    target.tv_tip_input = null;
    target.ll_forget_password = null;

    target.pc_input_1 = null;
    target.pc_input_2 = null;
    target.pc_input_0 = null;
    target.commit = null;

      // Detaching the listeners drops the views' references to the activity through the anonymous
      // listeners.
      this.commit.setOnClickListener(null);
      this.commit = null;
      backView.setOnClickListener(null);
      backView = null;
      this.commit2.setOnClickListener(null);
    this.commit2 = null;
  }
}
