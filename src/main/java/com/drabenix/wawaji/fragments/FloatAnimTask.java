/*
 * First stage of a coin fly animation. It adds an ImageView to the fragment's animation layout,
 * then grows it to 1.3x while lifting it by a Loto.nextInt(10) dp offset over 200 ms. When this
 * stage ends, FlyAnimListener starts the second stage, and RemoveViewListener later takes the view
 * out again.
 */
package com.drabenix.wawaji.fragments;

import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.Loto;

class FloatAnimTask implements Runnable {
    final RoomLiveTuibiFragment fragment;
    final ImageView view;
    final int startX;
    final int startY;

    FloatAnimTask(RoomLiveTuibiFragment fragment, ImageView view, int startX, int startY) {
        this.fragment = fragment;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void run() {
        // Returns before adding the view when the activity is gone or destroyed, so no view is
        // added to a layout being torn down.
        if (this.fragment.getActivity() == null
                || this.fragment.getActivity().isDestroyed()) {
            return;
        }
        this.fragment.layoutAnim.addView(this.view);
        this.view.animate()
                .setInterpolator(new AccelerateInterpolator())
                .scaleX(1.3F)
                .scaleY(1.3F)
                .translationY(DensityUtils.dpToPx(this.fragment.getContext(), -Loto.nextInt(10)))
                .setDuration(200L)
                .setListener(new FlyAnimListener(this))
                .start();
    }
}
