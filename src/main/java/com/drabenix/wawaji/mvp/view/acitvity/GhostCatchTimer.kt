/*
 * A lifecycle-aware countdown for a caught ghost. When it finishes, it posts a ResetRunnable to
 * the activity's UI thread, which re-animates this ghost's slot.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.View
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.GhostItem
import com.drabenix.wawaji.utils.LifecycleCountDownTimer

class GhostCatchTimer(
    val listener: CatchClickListener,
    val ghost: GhostItem,
    val slotView: View,
    millisInFuture: Long,
    countDownInterval: Long,
) :
    LifecycleCountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        listener.activity.runOnUiThread(ResetRunnable(this))
    }

}
