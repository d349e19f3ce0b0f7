/*
 * Second stage of the coin effect: when the initial pop animation ends, the view flies to a
 * randomized point, shrinking and fading on the way, and RemoveViewListenerNew then detaches it.
 */
package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AccelerateInterpolator;

import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.Loto;

class FlyOutListener extends AnimatorListenerAdapter {

    final ShowEffectRunnable showEffect;

    FlyOutListener(ShowEffectRunnable showEffect) {
        this.showEffect = showEffect;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Once the host activity is gone or destroyed, the guard stops the effect, so no fly-out
        // starts.
        if (showEffect.fragment.getActivity() != null && !showEffect.fragment.getActivity().isDestroyed()) {
            // The dp targets are converted to pixels, and subtracting startX and startY turns them
            // into translations relative to where the view began; the duration is 400 ms plus a
            // random amount.
            showEffect.view.animate()
                    .setInterpolator(new AccelerateInterpolator())
                    .translationX(DensityUtils.dpToPx(showEffect.fragment.getContext(), Loto.nextInt(40) + 170) - showEffect.startX)
                    .translationY(DensityUtils.dpToPx(showEffect.fragment.getContext(), 160.0F) - showEffect.startY)
                    .scaleX(0.3f)
                    .scaleY(0.3f)
                    .alpha(0.5f)
                    .setListener(new RemoveViewListenerNew(this))
                    .setDuration(Loto.nextInt(400) + 400)
                    .start();
        }
    }
}
