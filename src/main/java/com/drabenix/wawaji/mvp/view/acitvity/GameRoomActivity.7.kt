package com.drabenix.wawaji.mvp.view.acitvity

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.drabenix.magicbox.R
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.createIntent
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.message.MessageBean
import com.drabenix.wawaji.utils.ExpiringValue
import com.drabenix.wawaji.utils.MessageDialog
import com.drabenix.wawaji.utils.NamedCount
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserStore
import com.drabenix.wawaji.utils.glide.GlideApp
import org.greenrobot.eventbus.EventBus

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), GameControlView {
    private var retryCount = 0
    private var countDownTimer2: CountDownTimer? = null
    private var backgroundLoaded = false
    private var coins = 0
    private var continueAllowed = false
    private var loadTask: ThreadPool.SimpleTask<Any>? = null
    private var ghostCatching = false
    private var coinsNotEnoughShown = false
    private var isFinishing = false
    private var lastCatchId: String? = null
    private var ghostCount = 0
    private var controlFragment: WithdrawResultDialog? = null
    private var ghostIndex = 0
    private val cachedStrings = arrayOf("", "", "", "", "", "", "", "")
    private val slotStates = IntArray(16)
    private var active = true
    private var slotViews = arrayOfNulls<View>(4)
    private val catchedEntities = ArrayList<TouchPoint>()
    private val refreshRunnable = Runnable { hideNotice() }
    private var pendingTask: ThreadPool.SimpleTask<*>? = null
    private val scheduledRunnable: Runnable
    private val roomListener: RoomListener
    private val enableCatchGhostCountDown: CountDownTimer
    private val tickRunnable: Runnable

    companion object Launcher {
        fun start3(ctx: Context, room_id: String) {
            val intent = createIntent(GameRoomActivity::class)
            intent.putExtra("ROOM_ID", room_id)
            ctx.startActivity(intent)
        }
    }

    class TouchPoint(val posX: Float, val posY: Float) {
        fun isBeyondThreshold(): Boolean {
            return posY > 50
        }
    }

    fun startPlaying(position: Int) {
        // The position image is set only when a round is not already running. A repeated call
        // while playing keeps the first image. Positions 1 to 7 map directly, and every other
        // value, including 0 and negatives, shows the 8p image.
        if (!continueAllowed) {
            binding.ivPlayerPosition.setImageResource(
                when (position) {
                    1 -> R.drawable.qc_1p
                    2 -> R.drawable.qc_2p
                    3 -> R.drawable.qc_3p
                    4 -> R.drawable.qc_4p
                    5 -> R.drawable.qc_5p
                    6 -> R.drawable.qc_6p
                    7 -> R.drawable.qc_7p
                    else -> R.drawable.qc_8p
                }
            )
        }
        continueAllowed = true
        binding.btnChangeRooms.visibility = View.GONE
        binding.btnCatchRecord.visibility = View.GONE
        binding.layoutMe.visibility = View.VISIBLE
        // The avatar is loaded once per activity instance, not on every round.
        if (!backgroundLoaded) {
            GlideApp.with(this).load(UserStore.getPortrait()).circleCrop().into(binding.ivMyAvatar)
            backgroundLoaded = true
        }
        // Throws an IndexOutOfBoundsException when catchedEntities holds fewer than slotIndex
        // entries, so slotIndex is used here as a 1-based position. A point at or below posY 50
        // takes the coins dialog branch and leaves the control layout hidden.
        if (!catchedEntities[presenter.slotIndex - 1].isBeyondThreshold()) {
            if (coins != 180) GameCoinsNotEnoughDialogFragment.newInstanceWithPrice(0, 5).show(supportFragmentManager, "GameCoinsNotEnoughFragment")
        } else {
            binding.controlLayout.visibility = View.VISIBLE
        }
        binding.dynamicStartLayout.visibility = View.GONE
        onPlayingStarted()
    }

    override fun isPlaying3(): Boolean = continueAllowed
    override fun onRequestD(msg: MessageBean) {
        // A zero status is a failure. When actionFrom is 2, playback stops and the video layer is
        // made transparent.
        if (msg.KEY_STATUS == 0) {
            if (msg.actionFrom == 2) {
                presenter.setPlaying(false)
                if (player.isPlaying) player.stop()
                binding.ijkLayout.alpha = 0f
            }
            if (!TextUtils.isEmpty(msg.message)) ToastUtils.showShortToast(msg.message)
        } else {
            val user = UserBean().apply {
                this._id = msg.userId ?: ""
                this.avatar = msg.userAvatar
                this.nickname = msg.userName
                this.vip = msg.userVip ?: 0
            }
            if (msg.userId == UserStore.getId()) {
                if (msg.actionFrom == 1) ToastUtils.showShortToast("重连成功")
                val slots = msg.players
                if (slots != null) slots.forEach { pos ->
                    if (pos.pos in 1..slotStates.size) {
                        slotStates[pos.pos - 1] = 1
                        setViewerName(pos.pos - 1, pos._id)
                    }
                }
                val slotCount = presenter.room.game?.count
                if (slotCount != null && slotCount > 0) {
                    // positions within the game's range are marked as waiting
                    msg.gameEps?.takeWhile { id -> 0 < id && id <= slotCount && id <= slotStates.size }?.forEach { id -> slotStates[id - 1] = 2 }
                }
                // Only the first own-user message of this kind schedules the delayed start layout,
                // because active is cleared below. Later reconnect messages only refresh the slot
                // views.
                if (active) {
                    binding.dynamicStartLayout.postDelayed({
                        // The post runs one second later, and by then the activity may already be
                        // destroyed.
                        if (isDestroyed) return@postDelayed
                        binding.dynamicStartLayout.visibility = View.VISIBLE
                        binding.btnChangeRooms.visibility = View.VISIBLE
                        if (presenter.room.monsterEnable()) binding.btnCatchRecord.visibility = View.VISIBLE
                        // A positive blockTime hides the start layout again right after it was
                        // shown, while the room and record buttons stay visible.
                        if (msg.blockTime != null && msg.blockTime!! > 0.0) binding.dynamicStartLayout.visibility = View.GONE
                    }, 1000)
                }
                updateSlotViews()
                active = false
                // This posts the playing flag as it stands after the join handling.
                EventBus.getDefault().post(ExpiringValue(continueAllowed))
            } else {
                userAdapter.showUser(user)
            }
        }
    }

    override fun onRequestE(msg: MessageBean) {
        // Playback is stopped only for this user and only when actionFrom is 2. The game user is
        // added in every case.
        if (msg.actionFrom == 2 && UserStore.getId() == msg.userId) {
            presenter.setPlaying(false)
            if (player.isPlaying) player.stop()
            binding.ijkLayout.alpha = 0f
        }
        addGameUser(msg.userId)
    }

    fun setSelectedIndex(i: Int) {
        retryCount = i
    }

    override fun onRequestF(msg: MessageBean) {
        when (msg.event) {
            // Countdown events are acted on only for this user, during a round, and for this slot.
            // A countdown of 0 ends the round. A null countdown only clears the current timer.
            19 -> if (msg.userId == UserStore.getId() && continueAllowed) {
                if (msg.gamePos != null && msg.gamePos == presenter.slotIndex) {
                    hideCountdown()
                    msg.countDown?.apply {
                        if (this != 0) {
                            startCountDown(this.toLong())
                        } else {
                            if (!coinsNotEnoughShown) GameCoinsNotEnoughDialogFragment.newInstanceWithPrice(0, 2).show(supportFragmentManager, "GameCoinsNotEnoughFragment")
                            hideCountdown()
                            onGameStop()
                        }
                    }
                }
            }
            65 -> {
                val leftTime = msg.timestamp
            }
            20, 21 -> {
            }
            // A non-null result other than 1 counts as a failed catch. On success the rate and
            // related fields are passed through, and radix, soul and old must be non-null there,
            // or the !! throws.
            96 -> if (msg.result != null) {
                if (msg.result != 1) {
                    startCatchCountDown()
                    resetCatchState()
                    MessageDialog.create(this, "收魂失败", R.drawable.jj01_pop_ups_bg, 1, Gravity.CENTER).show()
                } else {
                    updateCatchGhost(msg.rate, msg.type, msg.name, msg.radix!!, msg.soul!!, msg.count, msg.icon, msg.old!!, msg.total)
                }
            }
            97 -> {
                val mode = msg.mode
                if (mode != 1) {
                    // Mode 1 records the detection and shows the ghost for this user. Modes 2 and
                    // 3 send an event 98 reply with this detectId and slot. All other modes are
                    // ignored.
                    if (mode != 2 && mode != 3) return
                    if (UserStore.isCurrentUser(msg.userId)) {
                        val msg2 = MessageBean()
                        msg2.action = 36
                        msg2.event = 98
                        msg2.roomId = presenter.room._id
                        msg2.userId = presenter.getUserId()
                        msg2.detectId = msg.detectId
                        msg2.gamePos = presenter.slotIndex
                        msg2.userName = presenter.getUserName()
                        presenter.sendMessage(msg2)
                    }
                } else {
                    lastCatchId = msg.detectId
                    if (UserStore.isCurrentUser(msg.userId)) addGhostView(msg.icon)
                }
            }
        }
    }

    fun setGhostCatching(catching: Boolean) {
        ghostCatching = catching
    }

    /**
     * Both presenter callbacks are cleared before continueAllowed is reset, so a late catch or
     * drop result does not reach a finished round.
     */
    override fun onGameStop() {
        presenter.setCatchCallback(null)
        presenter.setDropCallback(null)
        continueAllowed = false
        hideContinueLayoutView()
        cancelCatchCountDown()
        binding.btnCatchGhost.setEnabled(true)
        binding.layoutMe.visibility = View.GONE
        binding.btnChangeRooms.visibility = View.VISIBLE
        if (presenter.room.monsterEnable()) binding.btnCatchRecord.visibility = View.VISIBLE
        binding.dynamicStartLayout.visibility = View.VISIBLE
        binding.controlLayout.visibility = View.GONE
    }

    override fun onRequestG(msg: MessageBean) {
        // KEY_STATUS must be non-null here, or the !! throws.
        EventBus.getDefault().post(NamedCount(msg.roomId, msg.KEY_STATUS!!))
    }
}
