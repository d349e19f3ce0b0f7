/*
 * Counts down a ghost's remaining time and writes whole seconds into its title on each tick. On
 * finish it fades the slot view out over 100 ms and then sets it GONE. It also hides the title and
 * cancels the ghost's scale and translate animations.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.CountDownTimer
import android.view.View
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.GhostItem

class CatchCountDownTimer(
    private val ghost: GhostItem,
    private val slotView: View,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        slotView.animate().alpha(0f)
            .setDuration(100)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    slotView.visibility = View.GONE
                }
            })
            .start()
        ghost.titleView?.visibility = View.GONE
        ghost.scaleAnimation?.cancel()
        ghost.translateAnimation?.cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2999 ms left shows "2s" and 999 ms shows "0s".
        ghost.titleView?.text = "${millisUntilFinished / 1000}s"
    }
}
