/*
 * Attaches the views of one top-up list row to a TopupFragment.ViewHolder and later releases them.
 * The constructor looks up each required child of the row view by id and type and stores it in the
 * holder's matching field. unbind clears those fields and the target, and works only once.
 */
package com.drabenix.wawaji.fragments.maincn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class TopupFragment$ViewHolder_ViewBinding implements Unbinder {
    private TopupFragment.ViewHolder target;

    public TopupFragment$ViewHolder_ViewBinding(TopupFragment.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws if the id is absent from the row view or the found view is not of the
        // requested class; the quoted field name is used in that error.
        viewHolder.itemLayout = Utils.findRequiredViewAsType(view, R.id.item_layout, "field 'itemLayout'", ConstraintLayout.class);
        viewHolder.coinsNum = Utils.findRequiredViewAsType(view, R.id.coins_num, "field 'coinsNum'", TextView.class);
        viewHolder.vip = Utils.findRequiredViewAsType(view, R.id.iv_vip, "field 'vip'", ImageView.class);
        viewHolder.price = Utils.findRequiredViewAsType(view, R.id.price, "field 'price'", TextView.class);
        viewHolder.tvTag = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
        viewHolder.desc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'desc'", TextView.class);
    }

    @Override
    public void unbind() {
        TopupFragment.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.itemLayout = null;
            viewHolder.coinsNum = null;
            viewHolder.vip = null;
            viewHolder.price = null;
            viewHolder.tvTag = null;
            viewHolder.desc = null;
            return;
        }
        // Reached only when target is already null, so a second unbind fails loudly.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
