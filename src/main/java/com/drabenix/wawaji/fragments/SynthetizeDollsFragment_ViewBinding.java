/*
 * Looks up the view pager and the tab layout by id and assigns them to the fragment's fields.
 * unbind nulls both fields and throws if it is called twice.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.magicbox.R;

public class SynthetizeDollsFragment_ViewBinding implements Unbinder {
  private SynthetizeDollsFragment target;

  public SynthetizeDollsFragment_ViewBinding(SynthetizeDollsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, if the id is missing or the view has the
    // wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SynthetizeDollsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
  }
}
