/*
 * Looks up the five views of a recent-record row by id in the row's view and assigns them to the
 * holder's fields, then nulls those fields again on unbind. Lookup throws if a view is missing or
 * has the wrong type, so the row layout must contain all five ids.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public class LipstickAwardFragment$RecentClawedViewHolder_ViewBinding implements Unbinder {
    private LipstickAwardFragment.RecentClawedViewHolder target;

    public LipstickAwardFragment$RecentClawedViewHolder_ViewBinding(LipstickAwardFragment.RecentClawedViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.portrait_round_image, "field 'imageView'", ImageView.class);
        target.portraitImage = Utils.findRequiredViewAsType(source, R.id.portrait_circle_image, "field 'portraitImage'", ImageWithFrameView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.timeAgo = Utils.findRequiredViewAsType(source, R.id.time_ago, "field 'timeAgo'", TextView.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    }

    @Override
    public void unbind() {
        LipstickAwardFragment.RecentClawedViewHolder target = this.target;
        // The binding is single use: target is cleared after this check, so a second unbind call
        // throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.portraitImage = null;
        target.userName = null;
        target.timeAgo = null;
        target.play = null;
    }
}
