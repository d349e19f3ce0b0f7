/*
 * Animation update listener that sets the held view's width to the animator's current Int value on
 * each frame, keeping the height as wrap_content.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

class ArcadeRoomWidthUpdater(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must emit Int values, as ofInt does, or this cast throws.
        val progress = animation.animatedValue as Int
        val layoutParams = LinearLayout.LayoutParams(progress, LinearLayout.LayoutParams.WRAP_CONTENT)
        view.layoutParams=layoutParams
    }
}
