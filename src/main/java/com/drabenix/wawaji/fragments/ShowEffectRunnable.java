/*
 * First stage of the coin effect: adds the given image view to the fragment's layoutAnim container
 * and plays a 200 ms pop that enlarges it and nudges it upward, after which FlyOutListener takes
 * over using startX and startY.
 */
package com.drabenix.wawaji.fragments;

import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.Loto;

class ShowEffectRunnable implements Runnable {

    final RoomLiveTuibiFragmentNew fragment;
    final ImageView view;
    /**
     * startX and startY are the view's starting position in pixels; FlyOutListener later subtracts
     * them from its fly-out targets.
     */
    final int startX;
    final int startY;

    ShowEffectRunnable(RoomLiveTuibiFragmentNew fragment, ImageView view, int startX, int startY) {
        this.fragment = fragment;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
            fragment.layoutAnim.addView(view);
            view.animate()
                    .setInterpolator(new AccelerateInterpolator())
                    .scaleX(1.3f)
                    .scaleY(1.3f)
                    .translationY(DensityUtils.dpToPx(fragment.getContext(), -Loto.nextInt(10)))
                    .setDuration(200)
                    .setListener(new FlyOutListener(this))
                    .start();
        }
    }
}
