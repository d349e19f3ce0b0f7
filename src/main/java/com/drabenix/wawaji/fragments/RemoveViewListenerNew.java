/*
 * Final stage of the coin effect: after the fly-out animation ends, removes the animated view from
 * the fragment's layoutAnim container, provided the host activity still exists and is not
 * destroyed.
 */
package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RemoveViewListenerNew extends AnimatorListenerAdapter {

    final FlyOutListener flyOutListener;

    RemoveViewListenerNew(FlyOutListener flyOutListener) {
        this.flyOutListener = flyOutListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (flyOutListener.showEffect.fragment.getActivity() != null && !flyOutListener.showEffect.fragment.getActivity().isDestroyed()) {
            flyOutListener.showEffect.fragment.layoutAnim.removeView(flyOutListener.showEffect.view);
        }
    }
}
