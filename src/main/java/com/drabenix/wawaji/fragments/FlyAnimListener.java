/*
 * Second stage of the coin animation, run when the grow stage ends. It moves the view toward a
 * point about 170 dp plus a Loto.nextInt(40) offset across and 160 dp down. It shrinks the view to
 * 0.3x and fades it to half alpha over 400 ms plus a Loto.nextInt(400) offset.
 */
package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AccelerateInterpolator;

import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.Loto;

class FlyAnimListener extends AnimatorListenerAdapter {
    final FloatAnimTask floatTask;

    FlyAnimListener(FloatAnimTask floatTask) {
        this.floatTask = floatTask;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.floatTask.fragment.getActivity() == null
                || this.floatTask.fragment.getActivity().isDestroyed()) return;
        // Subtracting startX and startY turns the fixed dp targets into translations from the
        // view's start coordinates, so coins head for the same area wherever they began.
        this.floatTask.view.animate()
                .setInterpolator(new AccelerateInterpolator())
                .translationX(DensityUtils.dpToPx(this.floatTask.fragment.getContext(), 170 + Loto.nextInt(40)) - this.floatTask.startX)
                .translationY(DensityUtils.dpToPx(this.floatTask.fragment.getContext(), 160.0F) - this.floatTask.startY)
                .scaleX(0.3F)
                .scaleY(0.3F)
                .alpha(0.5F)
                .setListener(new RemoveViewListener(this))
                .setDuration(400 + Loto.nextInt(400))
                .start();
    }
}
