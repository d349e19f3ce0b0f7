/*
 * Attaches the fragment's swipe-refresh container and list to its fields when the layout is bound,
 * which must happen before initViews uses them. unbind detaches them and throws if it is called a
 * second time.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class SendingFragment_ViewBinding implements Unbinder {
  private SendingFragment target;

  public SendingFragment_ViewBinding(SendingFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind hit the already-cleared check.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
