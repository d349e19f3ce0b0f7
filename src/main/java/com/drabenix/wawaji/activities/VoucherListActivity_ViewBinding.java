/*
 * Connects a VoucherListActivity to its layout. The constructor finds the pager and tab views by
 * id, stores them in the activity's fields, and sends clicks on the back view to the activity's
 * back method through a debouncing listener. unbind clears those fields and the listener, and it
 * can run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.magicbox.R;

public class VoucherListActivity_ViewBinding implements Unbinder {
  private VoucherListActivity target;

  private View backView;

  public VoucherListActivity_ViewBinding(final VoucherListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VoucherListActivity target = this.target;
    // target is set to null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;

    // backView is kept only so its listener, which captures the activity, can be detached here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
