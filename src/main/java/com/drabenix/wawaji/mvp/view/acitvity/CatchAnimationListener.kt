/*
 * When an earlier animation on a ghost ends, this starts an endless up-and-down float on the
 * ghost's badge view. It then stores that float on the ghost so it can be cancelled later.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.GhostItem

class CatchAnimationListener(private val ghost: GhostItem) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        val ta = TranslateAnimation(
            0f, 0f, 0f, -20f
        )// 向上位移20像素
        ta.duration = 500L
        // INFINITE with REVERSE makes each cycle rise over 500 ms and fall back over another 500
        // ms.
        ta.repeatCount = Animation.INFINITE
        ta.repeatMode = Animation.REVERSE
        ghost.badgeView?.startAnimation(ta)// 设置图片上下浮动
        ghost.translateAnimation = ta
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
