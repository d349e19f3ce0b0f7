/*
 * When an earlier animator ends, this pulses the ghost's count view once. The view scales up to
 * 1.5 times and back in both axes over 400 ms.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.GhostItem

class ScaleEndListener(private val ghost: GhostItem) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val animatorX = ObjectAnimator.ofFloat(ghost.countView, "scaleX", 1f, 1.5f, 1f)
        val animatorY = ObjectAnimator.ofFloat(ghost.countView, "scaleY", 1f, 1.5f, 1f)
        AnimatorSet().apply {
            // with() starts both axes together, so the pulse stays uniform rather than stretching
            // one way first.
            play(animatorX).with(animatorY)
            duration = 400
            start()
        }
    }

}
