/*
 * Attaches the image and root container of a horizontal award item to its holder by id, and clears
 * both references on unbind; the root is typed as ViewGroup so the adapter can resize it through
 * its layout params.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EggAwardDetailFragment$HorizontalAwardItemViewHolder_ViewBinding implements Unbinder {
    private EggAwardDetailFragment.HorizontalAwardItemViewHolder target;

    public EggAwardDetailFragment$HorizontalAwardItemViewHolder_ViewBinding(EggAwardDetailFragment.HorizontalAwardItemViewHolder target, View source) {
        this.target = target;

        target.ivEggAward = Utils.findRequiredViewAsType(source, R.id.iv_egg_award, "field 'ivEggAward'", ImageView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        EggAwardDetailFragment.HorizontalAwardItemViewHolder target = this.target;
        // Throws on a second unbind because the first one has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEggAward = null;
        target.root = null;
    }
}
