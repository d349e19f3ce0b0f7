/*
 * Animation listener with an empty end callback; attaching it adds no behaviour when the animation
 * completes.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ArcadeRoomAnimationEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {

    }
}
