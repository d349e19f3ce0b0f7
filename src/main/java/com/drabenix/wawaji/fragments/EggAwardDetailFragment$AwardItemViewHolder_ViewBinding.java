/*
 * Binds and releases the two views of an award item holder: the constructor looks up the image and
 * name views by id in the given item view and stores them in the holder, and unbind clears them
 * again.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EggAwardDetailFragment$AwardItemViewHolder_ViewBinding implements Unbinder {
    private EggAwardDetailFragment.AwardItemViewHolder target;

    public EggAwardDetailFragment$AwardItemViewHolder_ViewBinding(EggAwardDetailFragment.AwardItemViewHolder target, View source) {
        this.target = target;

        target.ivEggAward = Utils.findRequiredViewAsType(source, R.id.iv_egg_award, "field 'ivEggAward'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        EggAwardDetailFragment.AwardItemViewHolder target = this.target;
        // A second unbind call fails here, because the first one has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEggAward = null;
        target.tvName = null;
    }
}
