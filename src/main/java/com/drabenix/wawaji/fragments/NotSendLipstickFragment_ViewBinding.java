/*
 * Finds the fragment's refresh, list, bottom bar, description and commit views by id, stores them
 * in its fields and routes clicks on the commit view to the fragment's commit method. unbind
 * clears those fields and the click listener and may run only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class NotSendLipstickFragment_ViewBinding implements Unbinder {
  private NotSendLipstickFragment target;

  private View commitClickView;

  public NotSendLipstickFragment_ViewBinding(final NotSendLipstickFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", LinearLayout.class);
    View view;
    // The commit view is looked up once and used both as the field and as the click source; it is
    // kept in commitClickView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not call commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    NotSendLipstickFragment target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.bottomBar = null;
    target.desc = null;
    target.commit = null;

    // Detaching the listener stops the view from calling into the fragment after unbind.
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
