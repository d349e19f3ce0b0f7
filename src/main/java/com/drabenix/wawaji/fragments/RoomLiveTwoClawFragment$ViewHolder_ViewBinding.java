/*
 * Binds the list-item holder of the two-claw fragment: the constructor fills portrait and vipMark
 * from the item view, throwing if either id is missing or of the wrong type, and unbind clears
 * both fields, failing on a second call.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public class RoomLiveTwoClawFragment$ViewHolder_ViewBinding implements Unbinder {
    private RoomLiveTwoClawFragment.ViewHolder holder;

    public RoomLiveTwoClawFragment$ViewHolder_ViewBinding(RoomLiveTwoClawFragment.ViewHolder target, View source) {
        this.holder = target;

        target.portrait = Utils.findRequiredViewAsType(source, R.id.viewer_portrait, "field 'portrait'", ImageWithFrameView.class);
        target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", ImageView.class);
    }

    @Override
    public void unbind() {
        RoomLiveTwoClawFragment.ViewHolder holder = this.holder;
        // A null holder marks a binding that has already been cleared.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.portrait = null;
        holder.vipMark = null;
    }
}
