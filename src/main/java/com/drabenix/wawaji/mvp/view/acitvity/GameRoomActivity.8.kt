package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import cn.nodemedia.NodePlayer
import com.drabenix.magicbox.R
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.fragments.GameWithdrawDialogFragment
import com.drabenix.wawaji.mvp.adapter.GameUserAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.createIntent
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.message.MessageBean
import com.drabenix.wawaji.utils.ActivityHelper
import com.drabenix.wawaji.utils.AppPreferences
import com.drabenix.wawaji.utils.ExpiringValue
import com.drabenix.wawaji.utils.MessageDialog
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserStore
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(),
    GameControlView {
    companion object {
        fun start(ctx: Context, room_id: String) {
            val intent = createIntent(GameRoomActivity::class).apply {
                this.putExtra("ROOM_ID", room_id)
            }
            ctx.startActivity(intent)
        }
    }

    val player: NodePlayer by lazy { NodePlayer(this) }

    val userAdapter: GameUserAdapter by lazy { GameUserAdapter() }

    fun setCatchGhostActive(z: Boolean) {
        catchGhostActive = z
    }

    fun setPlayerPaused(z: Boolean) {
        playerPaused = z
    }

    override fun onRequestH(msg: MessageBean) {
        val dropLog = "onUserDrop: $msg"
        // A maintained room or machine ends handling before any user, coin or slot state is
        // touched.
        if (msg.roomMaintained != null && msg.roomMaintained != 0) {
            showProgress()
            return
        }
        if (msg.gameMaintained != null && msg.gameMaintained != 0) {
            ToastUtils.showShortToast("机位维护中")
            return
        }
        // A message with no user id, or with status 0, is a refusal; its text is shown only when
        // one is given, and nothing else changes.
        if (msg.KEY_USER_ID == null || msg.status != null && msg.status == 0) {
            if (!TextUtils.isEmpty(msg.message)) {
                ToastUtils.showShortToast(msg.message)
            }
            return
        }
        // Bill, grab id, heartbeat and coins are applied only when the message is about the
        // current user; other users' messages only update the slot views below.
        if (msg.KEY_USER_ID == UserStore.getId()) {
            mPresenter.updateBillId(msg.billId)
            mPresenter.updateGrabId(msg.grabId)
            // A heartbeat of 0 or null keeps the presenter's current duration.
            if (msg.KEY_HB_DURATION != null && msg.KEY_HB_DURATION != 0L) {
                mPresenter.updateHeartbeatDuration(msg.KEY_HB_DURATION!!)
            }
            // Coins are required here; a message for this user without a coin value throws.
            UserStore.setCoins(msg.KEY_USER_COINS!!)
            binding.tvCurrentCoins.text = "" + UserStore.getCoins()
            if (binding.lottieCountdown.visibility == View.VISIBLE) {
                binding.lottieCountdown.visibility = View.GONE
            }
            hideCountdown()
            // With no position in the message the user's own slot falls back to 1, but the shared
            // slot update below is then skipped.
            showSlotState(msg.KEY_GAME_POS ?: 1)
            // The control stays disabled from afterCreate until this user's own request succeeds.
            binding.d.isEnabled = true
        }
        if (msg.KEY_GAME_POS != null) {
            // KEY_GAME_POS is 1-based while slotStates and viewer names are 0-based; a position of
            // 0 would index -1 and throw.
            slotStates[msg.KEY_GAME_POS!! - 1] = 1
            setViewerName(msg.KEY_GAME_POS!! - 1, msg.KEY_USER_ID!!)
            updateSlotViews()
        }
    }

    fun getRoundIndex(): Int {
        return retryCount
    }

    override fun onRequestI(msg: MessageBean?) {
        player.setAudioEnable(!AppPreferences.getMute())
        binding.ijkLayout.alpha = 1.0f
        val rtmp = mPresenter.roomsBean.rtmp
        player.setInputUrl(rtmp.pullurl)
        player.start()
    }

    fun getLastUserId(): String? {
        return lastCatchId
    }

    override fun onStatusError(msg: MessageBean) {
        // Status messages without a result are ignored, as are any whose event is not 98.
        if (msg.result == null) {
            return
        }
        if (msg.event == 98) {
            when (msg.mode) {
                1 -> {
                    // Any result other than 1 counts as a failed catch: the matching view fades
                    // over 1100 ms and is hidden when the fade ends, then the failure dialog is
                    // shown.
                    if (msg.result != 1) {
                        for (index in 0 until binding.layoutCatchGhostContainer.childCount) {
                            if (addView.id == catchGhostSlots[index].index) {
                                addView.animate().alpha(0f).setDuration(1100)
                                    .setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator?) {
                                            addView.visibility = View.GONE
                                        }
                                    }).start()
                            }
                        }
                        onCatchGhostFinished()
                        MessageDialog.create(this, "收魂失败", R.drawable.jj01_pop_ups_bg, 1, 17).show()
                        return
                    }
                    // radix, soul and old must be present on a successful catch or this call
                    // throws.
                    updateCatchGhost(
                        msg.rate,
                        msg.type,
                        msg.name,
                        msg.radix!!,
                        msg.soul!!,
                        msg.KEY_COUNT,
                        msg.icon,
                        msg.old!!,
                        msg.total
                    )
                }

                2 -> {
                    // Modes 2 and 3 act only on success; a failure there changes nothing.
                    if (msg.result == 1) {
                        showWeaponsGain(msg.icon, msg.KEY_COUNT!!)
                        addCatchedGhost(msg.thumb, msg.name, msg.KEY_COUNT!!)
                    }
                }

                3 -> {
                    if (msg.result == 1) {
                        showWeaponsGain(msg.icon, msg.KEY_COUNT!!)
                        catchCount++
                        roomId = msg.thumb
                    }
                }
            }
        }
    }

    @Throws(JSONException::class)
    override fun onJsonReceived(json: JSONObject) {
        // Only the current user's message posts the continue flag; getString throws if user_id is
        // absent.
        if (json.getString("user_id") == UserStore.getId()) {
            EventBus.getDefault().post(ExpiringValue(continueAllowed))
        }
    }

    override fun showGameResult() {
        // All pending start, notice and continue tasks are cancelled before the drop state is
        // reset, so none fires after the result.
        cancelStartTask()
        cancelNoticeTask()
        cancelContinueTask()
        resetDropState()
    }

    override fun showPrize() {
        binding.controlLayout.visibility = View.GONE
        // With continue not allowed the control layout is still hidden but no continue point is
        // shown.
        if (!continueAllowed) return
        // getGamePos is 1-based, like KEY_GAME_POS.
        val point = points[mPresenter.getGamePos() - 1]
        binding.layoutContinue.visibility = View.VISIBLE
        val layoutParams =
            binding.pointContinue.layoutParams as ConstraintLayout.LayoutParams
        // Point positions are percentages of the view size
        if (point.isBeyondThreshold()) {
            // Below 50 the point is mirrored: a posX of 30 becomes a bias of 0.7 rather than 0.3,
            // so the control sits on the opposite side.
            layoutParams.horizontalBias = point.posX / 100f
            layoutParams.verticalBias = point.posY / 100f
        } else {
            layoutParams.horizontalBias = 1f - point.posX / 100f
            layoutParams.verticalBias = 1f - point.posY / 100f
        }
        binding.pointContinue.layoutParams = layoutParams
    }

    override fun showCoinBalance() {
        (supportFragmentManager?.findFragmentByTag("GameWithDrawFragment") as GameWithdrawDialogFragment?)?.dismiss()
    }

    override fun getRoomNoticeMode(): Int {
        // The notice mode follows the continue flag: 1 when allowed, 0 otherwise.
        return if (continueAllowed) 1 else 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_room_new
    }

    override fun afterCreate() {
        super.afterCreate()
        ActivityHelper.addActivity(this)
        setFullScreenFlags()
        val id = intent.getStringExtra("ROOM_ID")
        // Without a room id there is nothing to load, so the activity closes after a notice.
        if (id == null) {
            ToastUtils.showToastWithDuration(
                WaApplication.getInstance().getString(R.string.room_info_abnormal),
                Toast.LENGTH_SHORT
            )
            finish()
        } else {
            mPresenter.loadRoom(id)
        }

        findViewById<ImageView>(com.drabenix.magicbox.R.id.iv_fire_auto).setOnClickListener {
            binding.imageOne.setImageResource(R.drawable.selector_fire_bt_2)
            startAutoFire()
        }
        binding.d.isEnabled = false
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun initNavigationBar() {
    }

    override fun isStatusBarTransparent(): Boolean {
        return false
    }

    fun getGameTimer(): CountDownTimer? {
        return gameTimer
    }

    fun isContinueAllowed(): Boolean {
        return continueAllowed
    }

    fun getViewerNames(): Array<String> {
        return viewerNames
    }

    fun getRemainingTime(): Long {
        return remainingTime
    }

    fun getDropCounter(): AtomicInteger {
        return dropCounter
    }

    class TouchPoint(val posX: Float, val posY: Float) {
        /**
         * Strictly above half the height; a posY of exactly 50 is treated as below.
         */
        fun isBeyondThreshold(): Boolean {
            return posY > 50
        }
    }

}
