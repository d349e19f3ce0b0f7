/*
 * Wires one row of the win feed to its HomeFragment.AwardViewHolder. The constructor finds three
 * required views and assigns them to the holder's fields, and it routes a tap on the row to
 * goRoom. unbind undoes both steps, and it may run only once.
 */
package com.drabenix.wawaji.fragments.maincn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;

/**
 * Binds one row of the win feed; a tap on the row opens the room on screen.
 */
public class HomeFragment$AwardViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.AwardViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from the row.
   */
  private View viewRootLayout;

  @UiThread
  public HomeFragment$AwardViewHolder_ViewBinding(final HomeFragment.AwardViewHolder target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is not in the row, and the error message names the
    // field.
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageWithFrameView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout' and method 'goRoom'");
    target.rootLayout = Utils.castView(view, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    viewRootLayout = view;
    // The debouncing listener drops a second tap that comes before the first has been handled, so
    // one quick double tap opens the room once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRoom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.AwardViewHolder target = this.target;
    // Clearing the target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.content = null;
    target.rootLayout = null;

    viewRootLayout.setOnClickListener(null);
    viewRootLayout = null;
  }
}
