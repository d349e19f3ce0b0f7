/*
 * Finds the activity's seven required views and stores them in its fields, and makes the back
 * button call onBack through a debouncing click listener. unbind clears the fields and detaches
 * that listener.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.RoomViewPager;

public class RoomDescActivity_ViewBinding implements Unbinder {
  private RoomDescActivity target;

  /**
   * Kept only so unbind can remove the click listener set below.
   */
  private View backButton;

  public RoomDescActivity_ViewBinding(final RoomDescActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.bottomCard = Utils.findRequiredViewAsType(source, R.id.bottom_card, "field 'bottomCard'", CardView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", RoomViewPager.class);
    target.topCard = Utils.findRequiredViewAsType(source, R.id.top_card, "field 'topCard'", CardView.class);
    target.roomCount = Utils.findRequiredViewAsType(source, R.id.room_count, "field 'roomCount'", TextView.class);
    target.roomRecycler = Utils.findRequiredViewAsType(source, R.id.rooms_recycler, "field 'roomRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backButton = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomDescActivity target = this.target;
    // Unbinding works only once: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.bottomCard = null;
    target.tabs = null;
    target.viewPager = null;
    target.topCard = null;
    target.roomCount = null;
    target.roomRecycler = null;

    // The listener holds the activity, so it is removed to drop that reference.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
