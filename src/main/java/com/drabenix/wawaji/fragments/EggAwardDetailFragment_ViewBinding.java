/*
 * Looks up the fragment's award list RecyclerView in its root view and assigns it to the fragment,
 * then nulls it again on unbind; a second unbind throws because the target is already cleared.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EggAwardDetailFragment_ViewBinding implements Unbinder {
    private EggAwardDetailFragment target;

    public EggAwardDetailFragment_ViewBinding(EggAwardDetailFragment target, View source) {
        this.target = target;

        target.rvDollDesc = Utils.findRequiredViewAsType(source, R.id.rv_doll_desc, "field 'rvDollDesc'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EggAwardDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDollDesc = null;
    }
}
