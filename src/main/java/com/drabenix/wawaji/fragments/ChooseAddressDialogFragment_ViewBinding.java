/*
 * Connects the fragment's refresh layout and list view, found by id in its inflated layout, and
 * detaches them again. Unbinding clears both fields and the stored target, and calling unbind a
 * second time throws IllegalStateException.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class ChooseAddressDialogFragment_ViewBinding implements Unbinder {
  private ChooseAddressDialogFragment target;

  public ChooseAddressDialogFragment_ViewBinding(ChooseAddressDialogFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseAddressDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
