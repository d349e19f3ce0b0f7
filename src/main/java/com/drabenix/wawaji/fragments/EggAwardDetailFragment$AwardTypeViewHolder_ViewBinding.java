/*
 * Wires the five views of an award type row into its holder from the inflated row view, and drops
 * those references again on unbind. Each lookup is required, so a layout missing one of these ids
 * fails while the holder is being built.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EggAwardDetailFragment$AwardTypeViewHolder_ViewBinding implements Unbinder {
    private EggAwardDetailFragment.AwardTypeViewHolder target;

    public EggAwardDetailFragment$AwardTypeViewHolder_ViewBinding(EggAwardDetailFragment.AwardTypeViewHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.img_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvEggName = Utils.findRequiredViewAsType(source, R.id.tv_egg_name, "field 'tvEggName'", TextView.class);
        // The count label is looked up under the id named count, not tv_count.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'tvCount'", TextView.class);
        target.ivEgg = Utils.findRequiredViewAsType(source, R.id.iv_egg, "field 'ivEgg'", ImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        EggAwardDetailFragment.AwardTypeViewHolder target = this.target;
        // Unbind works only once; the target is nulled before its fields, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvEggName = null;
        target.tvCount = null;
        target.ivEgg = null;
        target.rootLayout = null;
    }
}
