/*
 * Sets the given view to GONE once the animator it listens to ends, after the default end
 * handling.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideOnEndListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
    }
}
