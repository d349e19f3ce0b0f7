package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SPUtils
import com.drabenix.wawaji.activities.BaseActivity
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.fragments.TopupDialogFragment
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.createIntent
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.message.MessageBean
import com.drabenix.wawaji.utils.AppPreferences
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.BaseSettleEvent
import com.drabenix.wawaji.utils.CloseWithdrawDialogEvent
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.ExitRoomEvent
import com.drabenix.wawaji.utils.LogUtils
import com.drabenix.wawaji.utils.RotateBackEvent
import com.drabenix.wawaji.utils.RotateEvent
import com.drabenix.wawaji.utils.ShowInGameTopupEvent
import com.drabenix.wawaji.utils.SwitchState
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.TopupSuccessEvent
import com.drabenix.wawaji.utils.UserStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(),
        GameControlView {

    companion object {
        fun start(ctx: Context, room_id: String) {
            val intent = createIntent(GameRoomActivity::class)
            intent.putExtra("ROOM_ID", room_id)
            ctx.startActivity(intent)
        }
    }

    private val refreshRunnable = Runnable { hideNotice() }
    private val hideRunnable = Runnable {
        binding.linearLayoutThree.visibility = View.GONE
    }
    private val dismissRunnable = Runnable {
        binding.linearLayoutFour.visibility = View.GONE
    }

    private var active = true
    private var dropTask: ThreadPool.SimpleTask<Any>? = null
    private var attachedView: View? = null
    private var slotViews = arrayOfNulls<View>(4)
    private val points = ArrayList<TouchPoint>()

    fun hideMonsterDrawer() {
        runOnUiThread {
            // 173 dp is converted to pixels and negated so the drawer slides left by its own
            // width.
            val translation = -DensityUtils.dp2px(this, 173f).toFloat()
            binding.layoutMonsterDrawer.apply {
                animate().translationX(translation)
                        .setDuration(500)
                        .setListener(object : AnimatorListenerAdapter() {

                            // The drawer ends off screen at the same translation it animated to,
                            // gone, and the catch button is re-enabled only once the slide has
                            // finished.
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                binding.btnCatchGhost.isEnabled = true
                                binding.layoutCatchedMonster.isVisible = false
                                visibility = View.GONE
                                translationX = translation
                            }
                        })
                        .start()
            }
        }
    }

    private lateinit var countdownTimer: CountDownTimer
    private lateinit var pendingTask: ThreadPool.SimpleTask<*>
    private lateinit var catchedEntities: MutableMap<String, CatchedEntity>
    private lateinit var catchedHistory: MutableMap<String, CatchedEntity>
    private var catchCount = 0

    private var ghostCatching = false
    private var coinsNotEnoughShown = false
    private var isFinishing = false
    private lateinit var catchGhostTimer: CountDownTimer
    private lateinit var enableCatchGhostCountDown: CountDownTimer

    fun startCatchCountDown() {
        // Cancelling first means a second call restarts the countdown from the beginning instead
        // of stacking two runs.
        cancelCatchCountDown()
        enableCatchGhostCountDown.start()
    }

    fun bindCoinClick() {
        binding.tvCurrentCoins.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // Clicks on the coin counter are timed against a stored start time; a click that
                // comes at least getStartTime2() ms after it only resets the start time.
                val now = SystemClock.uptimeMillis()
                if (now.minus(getStartTime()) >= getStartTime2()) {
                    setStartTime(now)
                    return
                }

                // A click inside that window toggles textFour, so a quick second click after a
                // reset shows or hides it.
                binding.textFour.isVisible = !binding.textFour.isVisible
            }

        })
    }

    fun cancelCatchCountDown() {
        enableCatchGhostCountDown.cancel()
    }

    fun cancelGhostTimer() {
        catchGhostTimer.cancel()
    }

    private var coins = 0
    private var continueAllowed = false
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeWithdrawDialog(event: CloseWithdrawDialogEvent) {
        // Closing the withdraw dialog drops both the current catches and their history and resets
        // the counter together, so the three stay in step.
        catchedEntities.clear()
        catchedHistory.clear()
        catchCount = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exit(event: ExitRoomEvent?) {
        presenter.leaveRoom()
        finish()
    }

    override fun finish() {
        // The rotation flag is cleared on every finish path, including exit events and back
        // presses, so a new room does not open rotated.
        AppPrefs.setRotate(false)
        super.finish()
    }

    override fun getActivity(): BaseActivity<*> = this

    override fun createPresenter() = GameRoomPresenter(this)

    override fun onBackPressed() {
        // While continueAllowed is set, back asks for confirmation instead of leaving straight
        // away.
        if (continueAllowed) {
            showExitConfirm()
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseSettle(event: BaseSettleEvent?) {
        // Action 36 with event 21 carries the user, seat position and room id for the base
        // settlement message.
        presenter.sendMessage(MessageBean()
                .setAction(36)
                .setUserId(presenter.userId)
                .setUserName(presenter.userName)
                .setGamePos(presenter.gamePos)
                .setRoomId(presenter.roomsBean._id)
                .setEvent(21))
    }

    override fun onDestroy() {
        LogUtils.d("RoomLiveGameFragment onDestroy")
        // The connection and player are released before the timers and tasks are cancelled; the
        // posted runnables are removed so none runs against the destroyed views.
        presenter.disconnect()
        player.release()
        presenter.clearCallbacks()
        binding.linearLayoutFive.removeCallbacks(refreshRunnable)
        binding.linearLayoutFour.removeCallbacks(dismissRunnable)
        countdownTimer.cancel()
        cancelDropTask()
        cancelStartCountdown()
        cancelStartTask()
        cancelNoticeTask()
        resetDropState()
        cancelGhostTimer()
        cancelContinueTask()
        binding.linearLayoutThree.removeCallbacks(hideRunnable)
        hideCountdown()
        pendingTask.cancel()
        // Unregistering is guarded because unregistering an object that is not registered with
        // EventBus is an error.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d("onPause")
        // While paused the flag stays set and audio is muted; if the stream is still playing,
        // countdownTimer runs until the activity resumes and cancels it.
        coinsNotEnoughShown = true
        player.setAudioEnable(false)
        if (player.isPlaying) countdownTimer.start()
    }

    override fun onResume() {
        super.onResume()
        coinsNotEnoughShown = false
        player.setAudioEnable(!AppPreferences.isMute())
        countdownTimer.cancel()
        // The stream is restarted from the room's pull URL only when the isFinishing flag was set
        // and the player has stopped; the flag is then cleared.
        if (isFinishing) {
            if (!player.isPlaying) {
                presenter.roomsBean.rtmp.run {
                    player.setInputUrl(pullurl)
                    player.start()
                }
            }
            isFinishing = false
        }
    }

    // Turns the room view upside down.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRotate(event: RotateEvent?) {
        // gamePos is 1-based here; a position of 0 or below has no entry in points, so the method
        // returns before indexing.
        if (presenter.gamePos - 1 < 0) return
        // A touch point whose y is above 50 blocks the rotation, and the same check guards the
        // reverse path in onRotateBack.
        if (points[presenter.gamePos - 1].isBeyondThreshold) return
        // coins doubles as the current rotation in degrees (0 or 180); returning when it is
        // already 180 keeps repeated events from restarting the animation.
        if (coins == 180) return
        coins = 180
        AppPrefs.setRotate(true)
        binding.run {
            dynamicStartLayout.isVisible = false
            // viewTwo and linearLayoutSix slide up together, but only linearLayoutSix's end
            // callback flips the root, so the flip happens while that layout is off its resting
            // place.
            viewTwo.animate().translationY(-300f).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            viewTwo.animate().translationY(0f)
                                    .setDuration(300)
                                    .setListener(null).start()
                        }
                    }).start()
            linearLayoutSix.animate().translationY(-300f).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The whole root layout is rotated, not just the video, so every child
                            // including controls ends up upside down.
                            rootLayout.rotation = 180f
                            linearLayoutSix.animate().translationY(0f).setDuration(300)
                                    .setListener(object : AnimatorListenerAdapter() {

                                        override fun onAnimationEnd(animation: Animator) {
                                            super.onAnimationEnd(animation)
                                            // controlLayout fades in from alpha 0 only after both
                                            // slide-back steps finish, so it appears already in
                                            // the rotated frame.
                                            controlLayout.alpha = 0f
                                            controlLayout.isVisible = true
                                            controlLayout.animate().alpha(1f).setDuration(300).start()
                                        }
                                    }).start()
                        }
                    }).start()
        }
    }

    // Turns the room view back to its normal orientation.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRotateBack(event: RotateBackEvent?) {
        if (presenter.gamePos - 1 < 0) return
        if (points[presenter.gamePos - 1].isBeyondThreshold) return
        // When coins is already 0 the view is upright, so a repeated back event does nothing.
        if (coins == 0) return
        coins = 0
        AppPrefs.setRotate(false)
        binding.run {
            dynamicStartLayout.isVisible = false
            viewTwo.animate().translationY(-300f).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            viewTwo.animate().translationY(0f)
                                    .setDuration(300)
                                    .setListener(null).start()
                        }
                    }).start()
            linearLayoutSix.animate().translationY(-300f).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            rootLayout.rotation = 0f
                            linearLayoutSix.animate().translationY(0f).setDuration(300)
                                    .setListener(object : AnimatorListenerAdapter() {

                                        override fun onAnimationEnd(animation: Animator) {
                                            super.onAnimationEnd(animation)
                                            // dynamicStartLayout is hidden at the start of both
                                            // rotations and shown again only here, so while
                                            // rotated it stays hidden.
                                            dynamicStartLayout.isVisible = true
                                        }
                                    }).start()
                        }
                    }).start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSoundChange(event: SwitchState) {
        // The event's enabled state means muted, so audio is turned on when it is false.
        player.setAudioEnable(!event.isEnabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopupSuccess(event: TopupSuccessEvent?) {
        binding.tvCurrentCoins.text = "${UserStore.getCoins()}"
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        setFullScreenFlags()
        // The screen is kept on once the window gains focus; the flag is not removed when focus is
        // lost.
        if (hasFocus) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A transparent status bar is set only above API 21.
        if (Build.VERSION.SDK_INT > 21) {
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInGameTopup(event: ShowInGameTopupEvent?) {
        // In young mode the top-up dialog is not shown and a short toast appears instead.
        if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
            TopupDialogFragment.newInstance().show(supportFragmentManager, "InGameTopupFragment")
        } else {
            ToastUtils.showShortToast("青少年模式下该功能不可用")
        }
    }

    /**
     * index starts at -1 so an item with no assigned slot can be told apart from slot 0.
     */
    inner class GhostItem {
        var scaleAnimation: ScaleAnimation? = null
        var translateAnimation: TranslateAnimation? = null
        var imageView: ImageView? = null
        var badgeView: ImageView? = null
        var titleView: TextView? = null
        var countView: TextView? = null
        var countDown: CountDownTimer? = null
        var index = -1
    }

    class TouchPoint(val x: Float, val y: Float) {

        val isBeyondThreshold: Boolean
            get() = y > 50
    }

}
