/*
 * On every frame of a ValueAnimator, writes the current animated value as a string into the
 * ghost's count view.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.ValueAnimator
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.GhostItem

class TextUpdateListener(private val ghost: GhostItem) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        ghost.countView?.text = animation.animatedValue.toString()
    }
}
