/*
 * Connects EggDescActivity's annotated fields and click handlers to views found under a given
 * root, and undoes that in unbind. The constructor looks up each required view, casts it into the
 * activity's fields, keeps the three clickable views in its own fields, and attaches debouncing
 * listeners that forward to onTab1, onTab2 and onBack. unbind clears the target, nulls the
 * activity's view fields and removes those listeners, and it can run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EggDescActivity_ViewBinding implements Unbinder {
  private EggDescActivity target;

  /**
   * view2131297782, view2131297783 and view2131296435 hold the tab1, tab2 and back views, so
   * unbind can detach their listeners later.
   */
  private View view2131297782;

  private View view2131297783;

  private View view2131296435;

  public EggDescActivity_ViewBinding(final EggDescActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // findRequiredView throws if the id is absent under source, and this description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onTab1'");
    target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextView.class);
    view2131297782 = view;
    // The debouncing listener drops clicks that arrive in quick succession and passes the rest to
    // the activity's onTab1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onTab2'");
    target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextView.class);
    view2131297783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EggDescActivity target = this.target;
    // The target is nulled on the first call, so any second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.viewPager = null;
    target.tab1 = null;
    target.tab2 = null;

    view2131297782.setOnClickListener(null);
    view2131297782 = null;
    view2131297783.setOnClickListener(null);
    view2131297783 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
