/*
 * Last step of the coin animation. When the fly stage ends, it removes the coin view from the
 * fragment's animation layout, unless the activity is already gone or destroyed.
 */
package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RemoveViewListener extends AnimatorListenerAdapter {
    final FlyAnimListener flyListener;

    RemoveViewListener(FlyAnimListener flyListener) {
        this.flyListener = flyListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.flyListener.floatTask.fragment.getActivity() == null
                || this.flyListener.floatTask.fragment.getActivity().isDestroyed()) return;
        this.flyListener.floatTask.fragment.layoutAnim.removeView(this.flyListener.floatTask.view);
    }
}
