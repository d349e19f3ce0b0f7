/*
 * Handles a tap on a catch button. It finds the ghost whose index equals the tapped view's parent
 * id and sends a catch message through the presenter. It then stops that ghost's float, scale and
 * countdown, shows and starts its frame animation, and starts a lifecycle-bound GhostCatchTimer.
 * When that timer finishes, it re-animates the slot on the UI thread.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.GhostItem
import com.drabenix.wawaji.network.message.MessageBean

class CatchClickListener(val activity: GameRoomActivity) : View.OnClickListener {
    override fun onClick(v: View) {

        // The button's parent is the slot view, and its id is what gets matched against each
        // ghost's index.
        val slotView = v.parent as View
        // The loop runs once per container child, so getViewers() must hold at least that many
        // entries, each a GhostItem.
        val childCoun = (activity.binding as ActivityGameRoomNewBinding).layoutCatchGhostContainer.childCount
        for (i in 0 until childCoun) {
            val ghost =
                activity.getViewers()[i] as GhostItem
            if (slotView.id == ghost.index) {
                ghost.badgeView?.isEnabled = false
                //抓住自己emit消息
                val message = MessageBean()
                message.action = 36
                message.event = 98
                message.roomId = activity.presenter.room._id
                message.userId = activity.presenter.userId
                message.detectId = activity.getLastUserId()
                message.gamePos = activity.presenter.gamePos
                message.userName = activity.presenter.userName
                activity.presenter.sendMessage(message)
                ghost.translateAnimation?.cancel()
                ghost.scaleAnimation?.cancel()
                ghost.titleView?.visibility = View.GONE
                ghost.countDown?.cancel()
                ghost.imageView?.visibility = View.VISIBLE
                // This cast needs a non-null image view whose drawable is an AnimationDrawable;
                // otherwise it throws.
                val animationDrawable = ghost.imageView?.drawable as AnimationDrawable
                animationDrawable.start()

                // The timer observes the activity lifecycle and runs 1900 ms with 500 ms ticks
                // before its finish resets the slot.
                val timer = GhostCatchTimer(
                    this, ghost, slotView,
                    1900, 500
                ).apply { activity.lifecycle.addObserver(this) }
                timer.start()
            }
        }
    }
}
