/*
 * Looks up the view pager and the tab layout by id in the fragment's inflated view and assigns
 * them to the fragment's fields. unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.magicbox.R;

public class SynthetizeBallsFragment_ViewBinding implements Unbinder {
  private SynthetizeBallsFragment target;

  public SynthetizeBallsFragment_ViewBinding(SynthetizeBallsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, if the id is missing or the view has the
    // wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SynthetizeBallsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
  }
}
