/*
 * Binds LevelEggFragment to its layout using the ids refresh, recycler_view, bottom_bar, desc and
 * commit. The constructor stores each view in the fragment and sends commit taps to commit().
 * unbind clears the fields and the listener once, and a repeated call throws.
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

public class LevelEggFragment_ViewBinding implements Unbinder {
    private LevelEggFragment target;

    private View commitView;

    public LevelEggFragment_ViewBinding(final LevelEggFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws at bind time instead of leaving a null field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
        target.descLayout = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descLayout'", LinearLayout.class);
        // One lookup serves both the commit field and its click handler.
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        commitView = view;
        // Taps arriving in quick succession are filtered before they reach commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    public void unbind() {
        LevelEggFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail fast.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.bottomBar = null;
        target.descLayout = null;
        target.commit = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
