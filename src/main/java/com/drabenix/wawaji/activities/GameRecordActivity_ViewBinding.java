/*
 * Binds GameRecordActivity's refresh layout, list and back button by id, and routes back-button
 * clicks through a debouncing listener to target.back(). unbind nulls the three fields and removes
 * that listener; calling it twice throws.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class GameRecordActivity_ViewBinding implements Unbinder {
  private GameRecordActivity target;

  private View backView;

  public GameRecordActivity_ViewBinding(final GameRecordActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The back view is looked up once and then cast, so the same instance serves both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept because unbind needs this view to detach its listener after the target's field has been
    // nulled.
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
    GameRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
