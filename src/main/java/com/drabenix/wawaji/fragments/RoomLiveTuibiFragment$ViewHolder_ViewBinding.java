/*
 * ButterKnife binding for the fragment's ViewHolder. The constructor looks up viewer_portrait in
 * source and assigns it to holder.portrait. unbind clears that field and drops the holder
 * reference.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public class RoomLiveTuibiFragment$ViewHolder_ViewBinding implements Unbinder {

    private RoomLiveTuibiFragment.ViewHolder holder;

    public RoomLiveTuibiFragment$ViewHolder_ViewBinding(RoomLiveTuibiFragment.ViewHolder holder, View source) {
        this.holder = holder;

        holder.portrait = Utils.findRequiredViewAsType(source, R.id.viewer_portrait, "field 'portrait'", ImageWithFrameView.class);
    }

    @Override
    public void unbind() {
        RoomLiveTuibiFragment.ViewHolder holder = this.holder;
        // The first unbind nulls the holder, so any second call throws instead of clearing twice.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.portrait = null;
    }
}
