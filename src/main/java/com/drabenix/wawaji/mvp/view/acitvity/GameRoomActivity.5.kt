package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import com.drabenix.magicbox.R
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.createIntent
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.message.MessageBean
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.utils.AppPreferences
import com.drabenix.wawaji.utils.DialogUtils
import com.drabenix.wawaji.utils.LogUtils
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserStore
import com.drabenix.wawaji.widget.Joystick

/**
 * 游戏房间
 */
class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), GameControlView {
    companion object {
        fun start(ctx: Context, room_id: String) {
            val intent = createIntent(GameRoomActivity::class)
            intent.putExtra("ROOM_ID", room_id)
            ctx.startActivity(intent)
        }
    }

    private var coinsNotEnoughShown: Boolean = false
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer2: CountDownTimer? = null
    private var lastActionTime: Long = 0
    private var isPlayingGame: Boolean = false
    private var isCatchEnabled: Boolean = false
    private var ghostCountText: String? = null
    private var catchIndex: Int = 0

    private lateinit var addView: View

    private var ghostIndex: Int = 0
    private var isFirstLoad: Boolean = true
    private var slotViews = arrayOfNulls<View>(4)
    private var catchGhostViews: MutableList<View> = ArrayList()
    private var catchGhostSlots: MutableList<GhostItem> = ArrayList()
    private var task: ThreadPool.SimpleTask<*>? = null
    var catchTimer: CountDownTimer? = null

    class TouchPoint(val x: Float, val y: Float) {

        /**
         * Only y is compared. Any y above 50 counts as beyond the threshold whatever x is.
         */
        fun isBeyondThreshold(): Boolean = y > 50
    }

    private fun setupJoystick() {
        binding.joystick.setJoystickListener(object : Joystick.JoystickListener {
            private var lastDirection: Int = -1
            private var firstMove = true
            private fun resetArrowImages() {
                binding.imageFourteen.setImageResource(R.drawable.jj_control)
                binding.imageEleven.setImageResource(R.drawable.jj_control)
                binding.imageTwelve.setImageResource(R.drawable.jj_control)
                binding.imageThirteen.setImageResource(R.drawable.jj_control)
            }

            override fun onJoystickUp() {
                firstMove = true
                LogUtils.logDebug("onJoyStickUp")
                resetArrowImages()
                binding.joyCenter0.visibility = View.INVISIBLE
                binding.joyCenter.visibility = View.INVISIBLE
                // Releasing the stick ends whatever direction was active. If the stick was
                // released from the dead zone, lastDirection is already -1 and -1 is sent.
                requestPlay(lastDirection)
                lastDirection = -1
            }

            override fun onJoystickMove(x: Float, y: Float) {
                // Readings below 0.2 are a dead zone near the centre. Leaving it ends the current
                // direction by sending requestPlay for it, so a later move into any direction
                // counts as new.
                if (y < 0.2) {
                    if (lastDirection != -1) {
                        resetArrowImages()
                        requestPlay(lastDirection)
                        lastDirection = -1
                    }
                    return
                } else if (firstMove) {
                    firstMove = false
                }

                when {
                    // x is treated as an angle in degrees. (-45, 45] maps to right (4), (45, 135]
                    // to up (1), (-135, -45] to down (2), and everything else, including the ±180
                    // edge, to left (3).
                    x > -45 && x <= 45 -> {
                        LogUtils.logDebug("drag right")
                        // Repeated moves in the same sector return early, so requestCatch fires
                        // once per sector change and not on every move event.
                        if (lastDirection == 4) return
                        resetArrowImages()
                        binding.imageThirteen.setImageResource(R.drawable.jj_control_r001)
                        // The previous direction is ended before the new one starts. On the first
                        // move lastDirection is still -1, and that value is passed as is.
                        requestPlay(lastDirection)
                        requestCatch(4)
                        lastDirection = 4
                    }
                    x > 45 && x <= 135 -> {
                        LogUtils.logDebug("drag up")
                        if (lastDirection == 1) return
                        resetArrowImages()
                        binding.imageFourteen.setImageResource(R.drawable.jj_control_r001)
                        requestPlay(lastDirection)
                        requestCatch(1)
                        lastDirection = 1
                    }
                    x > -135 && x <= -45 -> {
                        LogUtils.logDebug("drag down")
                        if (lastDirection == 2) return
                        resetArrowImages()
                        binding.imageEleven.setImageResource(R.drawable.jj_control_r001)
                        requestPlay(lastDirection)
                        requestCatch(2)
                        lastDirection = 2
                    }
                    else -> {
                        LogUtils.logDebug("drag left")
                        if (lastDirection == 3) return
                        resetArrowImages()
                        binding.imageTwelve.setImageResource(R.drawable.jj_control_r001)
                        requestPlay(lastDirection)
                        requestCatch(3)
                        lastDirection = 3
                    }
                }
            }

            override fun onJoystickDown() {
                LogUtils.logDebug("onDown")
                binding.joyCenter0.visibility = View.INVISIBLE
                binding.joyCenter.visibility = View.INVISIBLE
            }
        })
    }

    private fun startTimeoutTimer() {
        // Runs for 10 s in total, and onTick does nothing. On expiry it discards the pending catch
        // state, resets the weapon count shown to "0" and stops catchTimer.
        countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                catchGhostViews.clear()
                catchGhostSlots.clear()
                catchIndex = 0
                binding.tvCurrentWeapons.text = "0"
                weaponsDialog?.dismiss()
                catchTimer?.cancel()
            }
        }.start()
    }

    private fun tryStartCatch() {
        // The VIP check comes before the coin check, so a player short on both only sees the VIP
        // toast.
        if (UserStore.getVip() < presenter.roomsBean.vip) {
            ToastUtils.showShortToast("贵族等级不足~")
            return
        }
        if (UserStore.getCoins() < presenter.roomsBean.price) {
            // Drop state is reset before the dialog shows, so the room does not stay in a started
            // state when coins are short.
            resetDropState()
            // The existing fragment is looked up but a new dialog is always created
            val existing = supportFragmentManager.findFragmentByTag("GameCoinsNotEnoughFragment") as GameCoinsNotEnoughDialogFragment?
            val dialog = GameCoinsNotEnoughDialogFragment.newInstanceWithPrice(presenter.roomsBean.price, 0)
            // coinsNotEnoughShown stops a second dialog stacking on repeated taps. It is cleared
            // only by the dismiss listener, and that listener is attached to the new instance even
            // when that instance was never shown.
            if (!coinsNotEnoughShown) {
                dialog.show(supportFragmentManager, "GameCoinsNotEnoughFragment")
                coinsNotEnoughShown = true
            }
            dialog.setOnDismissListener {
                coinsNotEnoughShown = false
            }
            return
        }
        // The continue prompt and the countdown animation are cleared before the start message
        // goes out, so neither stays on screen during the new round.
        if (binding.layoutContinue.visibility == View.VISIBLE) {
            hideContinueLayoutView()
        }
        if (binding.lottieCountdown.visibility == View.VISIBLE) {
            binding.lottieCountdown.visibility = View.GONE
        }

        val data = presenter.roomsBean
        val msgPushRequest = MessageBean()
        msgPushRequest.setUserId(UserStore.getUserId())
        // Action 35 marks this message as the start-game request, and it carries the bill, grab
        // and position ids that the presenter holds.
        msgPushRequest.setAction(35)
        msgPushRequest.setUserAvatar(presenter.userAvatar)
        msgPushRequest.setUserName(presenter.userName)
        msgPushRequest.setRoomId(data._id)
        msgPushRequest.setBillId(presenter.billId)
        msgPushRequest.setGrabId(presenter.grabId)
        msgPushRequest.setTimestamp(System.currentTimeMillis())
        msgPushRequest.setUserVip(presenter.userVip)
        msgPushRequest.setDollId(data.doll?._id)
        msgPushRequest.setDollName(data.doll?.name)
        msgPushRequest.setGamePos(presenter.gamePos)
        msgPushRequest.setRoomType(data.type)
        msgPushRequest.setRoomSubtype(data.subtype)

        presenter.sendMessage(msgPushRequest)
    }

    override fun onRetry() {
        binding.dynamicStartLayout.visibility = View.GONE
    }

    override fun onRequestA(result: MessageBean) {
        // The socket is closed with normal-closure code 1000 only when the message comes from
        // source 2 and reports maintenance. Reconnect is turned off first so the close is not
        // followed by an automatic reconnect.
        if (result.actionFrom == 2 && result.roomMaintained != null) {
            presenter.setReconnect(false)
            if (player.isPlaying) player.stop()
            binding.ijkLayout.alpha = 0f
            val webSocket = presenter.webSocket
            webSocket?.close(1000, "room_out")
        }
        // Playback stops on every such message, including when the branch above has already
        // stopped it.
        if (player.isPlaying) player.stop()
    }

    override fun showProgress() {
        DialogUtils.showMessageDialog(this, WaApplication.getInstance().getString(R.string.machine_in_repairing), false, WaApplication.getInstance().getString(R.string.confirm)) { _, _ -> finish() }
    }

    fun setLastActionTime(time: Long) {
        lastActionTime = time
    }

    fun animateGhostSlot(viewHolder: GhostItem, view: View) {
        val ghostCaptured = ObjectAnimator.ofFloat(viewHolder.imageView, "alpha", 1f, 0f)
        val countViewHidden = ObjectAnimator.ofFloat(viewHolder.countView, "alpha", 1f, 0f)
        val badgeViewHidden = ObjectAnimator.ofFloat(viewHolder.badgeView, "alpha", 1f, 0f)
        with(AnimatorSet()) {
            // The three fades run together over 500 ms. Once they finish, the passed view is made
            // INVISIBLE, not GONE, so it keeps its layout space.
            duration = 500L
            this.play(ghostCaptured).with(countViewHidden).with(badgeViewHidden)
            addListener(HideOnEndListener(view))
            start()
        }
    }

    override fun onRequestB(result: MessageBean) {
        when (result.event) {
            // Event 17 hides the stream (alpha 0) and the start controls and shows the maintenance
            // label. Event 18 below reverses each of these and restarts the pull stream.
            17 -> {
                if (player.isPlaying) player.stop()
                onGameStop()
                binding.dynamicStartLayout.visibility = View.GONE
                binding.tvMaintance.visibility = View.VISIBLE
                binding.ijkLayout.alpha = 0f
                binding.bgLeft.visibility = View.GONE
                binding.bgRight.visibility = View.GONE
            }
            18 -> {
                // Audio is reapplied from the mute preference before the stream restarts.
                player.setAudioEnable(!AppPreferences.isMute())
                binding.ijkLayout.alpha = 1f
                binding.dynamicStartLayout.visibility = View.VISIBLE
                binding.bgLeft.visibility = View.VISIBLE
                binding.bgRight.visibility = View.VISIBLE
                player.setInputUrl(presenter.roomsBean.rtmp.pullurl)
                player.start()
                binding.tvMaintance.visibility = View.GONE
            }
            33 -> {
                when {
                    result.noticeType != null -> {
                        val noticeTitle = result.noticeTitle
                        val noticeContent = result.noticeContent
                        val noticeLink = result.noticeLink
                        // A notice without an end time throws here and is not shown.
                        val noticeEndTime = result.noticeEndTime ?: throw NullPointerException()
                        showNotice(noticeTitle, noticeContent, noticeLink, noticeEndTime)
                    }
                }
            }
        }
    }

    override fun showUserInfo(result: UserBean) {
        userAdapter.addUser(result)
        updateViewerCount()
    }

    fun updateCatchGhost(
        motorState: Int?,
        event: Int?,
        currentStep: String?,
        nowStepsTarget: Int,
        totalSteps: Int,
        order: Int?,
        postureId: String?,
        lastSteps: Int,
        stepsTarget: Int?,
    ) {
        updateCatchedSoul(lastSteps, totalSteps, currentStep, postureId, nowStepsTarget)
        val childCount = binding.layoutCatchGhostContainer.childCount
        for (index in 0 until childCount) {
            // Assumes catchGhostSlots holds at least as many entries as the container has child
            // views; a shorter list throws IndexOutOfBoundsException here.
            val ghost = catchGhostSlots[index]
            // Only the slot whose index matches the id of addView is animated. addView is
            // lateinit, so this throws if it was never assigned before the first update.
            if (addView.id == ghost.index) {
                ghost.countView?.visibility = View.VISIBLE
                // The counter wraps around after nowStepsTarget
                ghostIndex =
                    if (totalSteps > lastSteps) {
                        // Steps walked since the last update when the counter has not wrapped,
                        // e.g. lastSteps 3 and totalSteps 8 give 5.
                        totalSteps - lastSteps
                    } else {
                        // The counter has wrapped past nowStepsTarget, so the distance is split
                        // across the wrap. With nowStepsTarget 10, lastSteps 8 and totalSteps 2
                        // this gives 4. Equal totalSteps and lastSteps also take this branch and
                        // yield a full nowStepsTarget.
                        nowStepsTarget - lastSteps + totalSteps
                    }
                // Counts up from 0 to the step difference over 850 ms. ScaleEndListener then fades
                // the slot out, so the fade always starts after the count finishes.
                val valueAnimator = ValueAnimator.ofInt(0, ghostIndex)
                valueAnimator.duration = 850
                valueAnimator.addUpdateListener(TextUpdateListener(ghost))
                valueAnimator.addListener(ScaleEndListener(ghost))
                valueAnimator.start()
            }
        }
    }

    private inner class TextUpdateListener(private val ghost: GhostItem) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val animValue = animation.animatedValue as Int

            updateCountView(ghost, animValue.toString())
        }

        private fun updateCountView(ghost: GhostItem, value: String) {
            // The text is never empty here because it comes from an Int, so the count always reads
            // as "-n".
            ghost.countView?.text = if (value.isEmpty()) {
                ""
            } else {
                "-$value"
            }
        }
    }

    private inner class HideOnEndListener(private val item: View?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            item?.visibility = View.INVISIBLE
        }
    }

    inner class ScaleEndListener(private val item: GhostItem) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            animateGhostSlot(item, addView)
        }
    }
}
