/*
 * Runs on the UI thread after a GhostCatchTimer finishes and asks the activity to animate that
 * timer's ghost slot.
 */
package com.drabenix.wawaji.mvp.view.acitvity

class ResetRunnable(private val timer: GhostCatchTimer) : Runnable {
    override fun run() {
        timer.listener.activity.apply {
            animateGhostSlot(
                timer.ghost,
                timer.slotView
            )
        }
    }
}
