package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import com.drabenix.magicbox.R
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.fragments.GameExitConfirmDialogFragment
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.createIntent
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.utils.AppPreferences
import com.drabenix.wawaji.utils.LogUtils
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ThreadPool.SimpleTask
import java.util.concurrent.TimeUnit

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), GameControlView {

    companion object {
        private const val SLOT_BUTTON_COUNT = 16
        private const val EXIT_DIALOG_TAG = "GameExitConfirmFragment"
        private const val KEY_ROOM_ID = "ROOM_ID"
        fun start(ctx: Context, room_id: String) {
            val intent = createIntent(GameRoomActivity::class)
            intent.putExtra(KEY_ROOM_ID, room_id)
            ctx.startActivity(intent)
        }
    }

    private var countDownTimer: CountDownTimer? = null
    private var catchGhostActive = false
    private var loadTask: SimpleTask<Any>? = null
    private var continueTask: SimpleTask<Any>? = null
    private var sendTask: SimpleTask<Any>? = null
    private var lastActionTime2 = 0L
    private var roomId: String? = null
    private val textValues = arrayOf("", "", "", "", "", "", "", "")
    private val slotStates = IntArray(SLOT_BUTTON_COUNT)
    private var firstEntry = true
    private var autoFireActive = false
    private var dropTask: SimpleTask<Any>? = null
    private var pendingTask: SimpleTask<*>? = null

    /**
     * One view per group of four slot buttons, so updateSlotViews reads only the first
     * SLOT_BUTTON_COUNT / 4 entries of slotStates.
     */
    private var slotViews = arrayOfNulls<View>(SLOT_BUTTON_COUNT / 4)

    private fun showExitConfirm() {
        val fragment = supportFragmentManager.findFragmentByTag(EXIT_DIALOG_TAG) as GameExitConfirmDialogFragment?
        if (fragment?.isVisible == true) return
        val dlg = GameExitConfirmDialogFragment.newInstance()
        dlg.show(supportFragmentManager, EXIT_DIALOG_TAG)
    }

    private val dismissRunnable = Runnable {
        binding.layoutFireAuto.visibility = View.GONE
    }


    // --- Fire / double button handling ---

    @SuppressLint("ClickableViewAccessibility")
    private fun bindFireButtons() {
        // Fire button with long press & double tap detection
        binding.a.setOnTouchListener(object : View.OnTouchListener {
            private var downTime = 0L
            private var lastUpTime = 0L
            // Starts above doubleTapWindow so the very first release can never count as a double
            // tap.
            private var prevDuration = 1000L
            private val doubleTapWindow = 500

            private val longPressRunnable = object : Runnable {
                override fun run() {
                    if (!isDestroyed) fireShot(this@GameRoomActivity)
                }
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogUtils.logDebug("Fire DOWN")
                        downTime = System.currentTimeMillis()
                        binding.a.setImageResource(R.drawable.fire_bt01)
                        // If the finger stays down for 1000 ms a shot fires; ACTION_UP and
                        // ACTION_CANCEL remove this callback, so a shorter press never triggers
                        // it.
                        binding.a.postDelayed(longPressRunnable, 1000L)
                        startFire(this@GameRoomActivity)
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.a.removeCallbacks(longPressRunnable)
                        val timeSinceLastUp = System.currentTimeMillis() - lastUpTime
                        // Counts as a double tap only when this release comes under 500 ms after
                        // the previous one and the previous gap was also under 500 ms; the second
                        // test keeps a third quick tap from firing again straight away.
                        if (timeSinceLastUp < doubleTapWindow && prevDuration < doubleTapWindow) {
                            fireShot(this@GameRoomActivity)
                        }
                        // Must be computed before lastUpTime is overwritten, because it stores the
                        // gap between the previous release and this one for the next tap's check.
                        prevDuration = System.currentTimeMillis() - lastUpTime
                        lastUpTime = System.currentTimeMillis()
                        binding.a.setImageResource(R.drawable.fire_bt)
                        stopFire(this@GameRoomActivity)
                        // A press shorter than 400 ms also sends action 4 on top of the start and
                        // stop calls.
                        if (System.currentTimeMillis() - downTime < 400) {
                            presenter.sendAction(4)
                        }
                        return true
                    }

                    else -> binding.a.setImageResource(R.drawable.fire_bt01)
                }
                return true
            }
        })

        // Double button
        binding.b.setOnTouchListener(object : View.OnTouchListener {
            private var lastUpTime = 0L

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (binding.tipGroup.visibility == View.VISIBLE) binding.tipGroup.visibility = View.GONE
                        // Despite its name, this holds the press-down time, and the 400 ms
                        // short-press test on release is measured from it.
                        lastUpTime = System.currentTimeMillis()
                        binding.b.setImageResource(R.drawable.double_bt01)
                        startDouble(this@GameRoomActivity)
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.b.setImageResource(R.drawable.double_bt)
                        stopDouble(this@GameRoomActivity)
                        // A short press also sends the double command
                        if (System.currentTimeMillis() - lastUpTime < 400) {
                            presenter.sendAction(5)
                        }
                        return true
                    }

                    else -> binding.b.setImageResource(R.drawable.double_bt01)
                }
                return true
            }
        })

        // Drop button
        binding.drop.setOnTouchListener(object : View.OnTouchListener {
            private var lastUpTime = 0L
            // Same 500 ms double-tap rule as the fire button, here opening the drop count instead
            // of firing.
            private var prevDuration = 1000L
            private val doubleTapWindow = 500

            private val longPressRunnable = object : Runnable {
                override fun run() {
                    if (!isDestroyed) showDropCount(this@GameRoomActivity)
                }
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (binding.tipGroup.visibility == View.VISIBLE) binding.tipGroup.visibility = View.GONE
                        // Holding for 1000 ms shows the drop count; releasing earlier removes this
                        // callback.
                        binding.drop.postDelayed(longPressRunnable, 1000L)
                        binding.drop.setImageResource(R.drawable.upperscore_bt01)
                        startDrop(this@GameRoomActivity)
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.drop.removeCallbacks(longPressRunnable)
                        val timeSinceLastUp = System.currentTimeMillis() - lastUpTime
                        if (timeSinceLastUp < doubleTapWindow && prevDuration < doubleTapWindow) {
                            showDropCount(this@GameRoomActivity)
                        }
                        prevDuration = System.currentTimeMillis() - lastUpTime
                        lastUpTime = System.currentTimeMillis()
                        binding.drop.setImageResource(R.drawable.upperscore_bt)
                        stopDrop(this@GameRoomActivity)
                        return true
                    }

                    else -> binding.drop.setImageResource(R.drawable.upperscore_bt01)
                }
                return true
            }
        })
    }

    private fun enableDropButton() {
        // The button is disabled here while its remaining count is shown and pulsed.
        binding.drop.isEnabled = false
        binding.dropLeftCount.visibility = View.VISIBLE
        startPulseAnimation()
    }

    // --- Background tasks ---

    private fun scheduleFireTask() {
        // Any earlier start task is cancelled first so repeated calls never leave two fixed-rate
        // tasks running.
        cancelStartTask()
        loadTask = object : SimpleTask<Any>() {
            override fun doInBackground(): Any = runTask()
            private fun runTask() {
                setCatchGhostActive(true)
                presenter.sendActionState(4, 1)
            }
        }
        hideCountdown()
        // After a 500 ms delay this repeats every 3,000,000 ms, which is 50 minutes, so in
        // practice it runs once unless cancelled and started again.
        ThreadPool.executeAtFixedRate(loadTask!!, 500, 3000000, TimeUnit.MILLISECONDS)
    }

    private fun startPulseAnimation() {
        // Cancels any earlier pulse task first so two pulse tasks never run at once.
        cancelDropTask()

        dropTask = object : SimpleTask<Any>() {
            override fun doInBackground(): Any = runTask()
            private fun runTask() {
                val pulseRunnable = object : Runnable {
                    override fun run() {
                        if (isDestroyed) return
                        // Scales the count to 1.3 over 140 ms, then back to 1 when that ends; the
                        // later setDuration(100) replaces the 50, so the return lasts 100 ms.
                        binding.dropLeftCount.animate()
                            .scaleX(1.3f).scaleY(1.3f)
                            .setDuration(140)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    binding.dropLeftCount.animate()
                                        .scaleX(1f).scaleY(1f)
                                        .setDuration(50)
                                        .setListener(null)
                                        .setDuration(100)
                                        .start()
                                }
                            })
                            .start()
                    }
                }
                // The task runs on a pool thread, so the view animation is posted to the view's
                // own thread.
                binding.dropLeftCount.post(pulseRunnable)
            }
        }
        // Runs once, 250 ms from now.
        ThreadPool.executeWithDelay(dropTask!!, 250, TimeUnit.MILLISECONDS)
    }

    private fun startCountdownTask() {
        // Cancels the previous tick task so calling this again never doubles the refresh rate.
        cancelNoticeTask()
        if (binding.lottieCountdown.visibility == View.VISIBLE) {
            binding.lottieCountdown.visibility = View.GONE
        }
        sendTask = object : SimpleTask<Any>() {
            override fun doInBackground(): Any = runTask()
            private fun runTask() = tickRefresh(this@GameRoomActivity)
        }
        // Starts at once and repeats every 250 ms until cancelled with cancelNoticeTask.
        ThreadPool.executeAtFixedRate(sendTask!!, 0L, 250L, TimeUnit.MILLISECONDS)
    }

    private fun updateSlotViews() {
        for (i in slotViews.indices) {
            when {
                // State 0 shows and enables the slot; states 1 and 2 both hide and disable it, and
                // any other value leaves the view unchanged.
                slotStates[i] == 0 -> {
                    slotViews[i]?.visibility = View.VISIBLE
                    slotViews[i]?.isEnabled = true
                }

                slotStates[i] == 1 -> {
                    slotViews[i]?.visibility = View.GONE
                    slotViews[i]?.isEnabled = false
                }

                slotStates[i] == 2 -> {
                    slotViews[i]?.visibility = View.GONE
                    slotViews[i]?.isEnabled = false
                }
            }
        }
    }

    private fun showFireAutoLayout() {
        if (binding.layoutFireAuto.visibility != View.VISIBLE) {
            binding.layoutFireAuto.visibility = View.VISIBLE

            // The icon starts from zero scale, grows past full size to 1.1 over 300 ms, then
            // settles at 1 over 200 ms; this only happens when the layout was hidden.
            binding.ivFireAuto.scaleX = 0f
            binding.ivFireAuto.scaleY = 0f
            binding.ivFireAuto.animate()
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.ivFireAuto.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setListener(null)
                            .setDuration(200)
                            .start()
                    }
                })
                .start()
        }

        // Clearing the pending hide before posting a new one means each call restarts the full
        // 3000 ms display time.
        binding.layoutFireAuto.removeCallbacks(dismissRunnable)
        binding.layoutFireAuto.postDelayed(dismissRunnable, 3000L)

    }

    private fun showTipGroup() {
        // The tip is shown only once; the flag is saved straight away, so it stays off on later
        // entries even if the activity closes before the 5000 ms hide runs.
        if (!AppPreferences.isGameTipShown()) {
            binding.tipGroup.visibility = View.VISIBLE
            binding.tipGroup.postDelayed(object : Runnable {
                override fun run() {
                    // Checked because the delayed hide can run after the activity is destroyed.
                    if (!isDestroyed) {
                        binding.tipGroup.visibility = View.GONE
                    }
                }
            }, 5000L)
            AppPreferences.setGameTipShown(true)
        }
    }


    private fun scheduleDropTask() {
        cancelContinueTask()
        continueTask = object : SimpleTask<Any>() {
            override fun doInBackground(): Any = doRun()
            private fun doRun() {
                setGhostCatching(true)
                presenter.sendActionState(5, 1)
            }
        }
        hideCountdown()
        // Same timing as scheduleFireTask: one run after 500 ms, then every 50 minutes until
        // continueTask is cancelled.
        ThreadPool.executeAtFixedRate(continueTask!!, 500, 3000000, TimeUnit.MILLISECONDS)
    }

}
