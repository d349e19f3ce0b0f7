/*
 * Animation listener whose end callback is empty, so an animation finishing triggers no further
 * work.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ArcadeRoomAnimationEndCallback : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
    }
}
