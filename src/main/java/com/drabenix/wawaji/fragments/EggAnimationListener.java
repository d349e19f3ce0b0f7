/*
 * Listener for the end of an egg animation: it re-enables the fragment's egg layout and starts the
 * fragment's egg countdown.
 */
package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.format.DateUtils;

class EggAnimationListener extends AnimatorListenerAdapter {
    final RoomLiveEggTempFragment fragment;

    EggAnimationListener(RoomLiveEggTempFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        RoomLiveEggTempFragment roomLiveEggTempFragment = fragment;
        roomLiveEggTempFragment.layoutEgg.setEnabled(true);
        // 5 * SECOND_IN_MILLIS is 5000 ms, the length passed to the countdown.
        roomLiveEggTempFragment.startEggCountDown(5 * DateUtils.SECOND_IN_MILLIS);
    }
}
