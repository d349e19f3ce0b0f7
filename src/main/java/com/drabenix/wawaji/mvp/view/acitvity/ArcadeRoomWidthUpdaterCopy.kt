/*
 * Animation update listener that sets the held view's width to the animator's current Int value on
 * each frame, keeping the height as wrap_content.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

class ArcadeRoomWidthUpdaterCopy(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Int
        // Fresh LinearLayout params replace the old ones, so any earlier margins or weight on the
        // view are dropped.
        val layoutParams = LinearLayout.LayoutParams(progress, LinearLayout.LayoutParams.WRAP_CONTENT)
        view.layoutParams=layoutParams
    }
}
