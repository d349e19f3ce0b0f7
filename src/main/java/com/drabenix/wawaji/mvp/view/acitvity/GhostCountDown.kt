package com.drabenix.wawaji.mvp.view.acitvity

import android.os.CountDownTimer

/**
 * Closes the game room's monster drawer 10 seconds after start; the 500 ms ticks do nothing.
 */
class GhostCountDown(private val activity: GameRoomActivity) : CountDownTimer(10000, 500) {
    /**
     * Nothing happens per tick; only onFinish acts.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        activity.hideMonsterDrawer()
    }
}
