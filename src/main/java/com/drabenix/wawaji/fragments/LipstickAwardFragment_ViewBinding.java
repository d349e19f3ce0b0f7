/*
 * Finds the fragment's swipe-refresh layout and recycler view by id in its root view and assigns
 * them to its fields, then nulls them on unbind; a missing or mistyped view throws at lookup.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class LipstickAwardFragment_ViewBinding implements Unbinder {
    private LipstickAwardFragment target;

    public LipstickAwardFragment_ViewBinding(LipstickAwardFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recentAwardRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recentAwardRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LipstickAwardFragment target = this.target;
        // Single use: target is cleared after this check, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recentAwardRecycler = null;
    }
}
