package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import cn.nodemedia.NodePlayer
import com.drabenix.magicbox.R
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.mvp.adapter.GameUserAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.createIntent
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.utils.LifecycleCountDownTimer
import com.drabenix.wawaji.utils.LogUtils
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.glide.GlideHelper
import java.util.concurrent.atomic.AtomicInteger

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), GameControlView {
    val userAdapter by lazy { GameUserAdapter(R.layout.item_viewer_portrait_game, null, getUserIds()) }
    private val cachedStrings = arrayOf("", "", "", "", "", "", "", "")
    private val slotStates = IntArray(16)
    private var active = true
    private var slotViews = arrayOfNulls<View>(4)
    private val touchPoints = mutableListOf<TouchPoint>()

    private var countdownTimer: CountDownTimer? = null

    val player: NodePlayer by lazy {
        NodePlayer(this)
    }
    private val counter = AtomicInteger(0)

    // Samples how far the buffer runs ahead of playback, reports a quality level
    // and restarts the player when the buffer keeps growing.
    private var pendingTask: ThreadPool.SimpleTask<*>? = object : ThreadPool.SimpleTask<Unit>() {
        private var lastResetTime = 0L
        private var sampleIndex = 0
        private val bufferSamples = LongArray(5)

        override fun doInBackground() {
            // Ring buffer: the slot is the sample count modulo five, so the newest sample
            // overwrites the oldest. Until five samples exist the unfilled slots stay zero and
            // pull the total down.
            bufferSamples[sampleIndex % bufferSamples.size] = player.bufferPosition - player.currentPosition
            sampleIndex++
            var level = 1
            var total = 0L
            for (sample in bufferSamples) {
                total += sample
            }
            // Sum of the last five buffer-ahead samples; 400 per sample gives a threshold of 2000
            // for a restart, e.g. five samples of 450 add to 2250 and trigger one.
            if (total > bufferSamples.size * 400 && System.currentTimeMillis() - lastResetTime > 45000) {
                LogUtils.d("PLAYER RESET")
                // Stamped before restarting so at most one restart happens per 45 seconds, even
                // while the buffer stays high.
                lastResetTime = System.currentTimeMillis()
                // Only a player that is already playing is restarted; a stopped player is left
                // alone.
                if (player.isPlaying) {
                    player.stop()
                    player.start()
                }
            }
            // Quality levels by total: 2500 or less gives 0, above 2500 gives 1, above 10000 gives
            // 2 (500 and 2000 per sample times five).
            if (total > bufferSamples.size * 500) {
                if (total > bufferSamples.size * 2000) {
                    level = 2
                }
            } else {
                level = 0
            }
            showNetworkQuality(level)
        }
    }

    /**
     * Fires once, 40 seconds after it is started, pausing and stopping playback; the tick does
     * nothing.
     */
    private var streamTimeoutTimer: CountDownTimer = object : CountDownTimer(40000, 1000) {
        override fun onFinish() {
            setPlayerPaused(true)
            if (player.isPlaying) {
                player.stop()
            }
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    private var isFinishing = false

    private var coins = 0

    private var ghostCount = 0
    private var ghostIndex = 0

    private val refreshRunnable: Runnable = Runnable { hideNotice() }

    /**
     * Closes the monster drawer 10 seconds after start; the 500 ms ticks do nothing.
     */
    private val catchGhostTimer = object : CountDownTimer(10000, 500) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            hideMonsterDrawer()
        }
    }
    private var overlayView: View? = null

    private var catchGhostViews = mutableListOf<View>()

    private var catchGhostSlots = mutableListOf<GhostItem>()
    private val catchGhostDuration = 300L
    private var catchGhostActive = false

    private var countDownTimer: CountDownTimer? = null
    private var controlFragment: WithdrawResultDialog? = null

    private var ghostCatching: Boolean = false

    class TouchPoint(val x: Float, val y: Float) {
        val isBeyondThreshold: Boolean
            get() = y > 50
    }

    /**
     * Turns the catch-ghost button back on a minute after starting; it is registered as a
     * lifecycle observer in init.
     */
    private val enableCatchGhostCountDown = object : LifecycleCountDownTimer(60000, 500) {
        override fun onFinish() {
            runOnUiThread { binding.btnCatchGhost.isEnabled = true }
        }
    }

    private var catchTimer: CountDownTimer? = null
    private var coinsNotEnoughShown = false
    private var lastActionTime = 0L
    private var lastActionTime2 = 0L
    private var retryCount = 0

    // Shrinks the drop-count badges and hides their layout.
    private val hideRunnable = Runnable {
        // Checked again when the runnable runs, since it may fire after the activity is gone or
        // after the layout is already hidden.
        if (!isDestroyed && binding.layoutDropCount.visibility != View.GONE) {
            binding.imageTwenty.animate().setInterpolator(AccelerateInterpolator()).scaleX(0f).scaleY(0f)
                    .setListener(null).setDuration(200).start()
            binding.imageEighteen.animate().setInterpolator(AccelerateInterpolator()).scaleX(0f).scaleY(0f)
                    .setListener(null).setDuration(200).start()
            // Only this third badge's animation hides the layout; all three last 200 ms, so it
            // ends together with the other two.
            binding.imageNineteen.animate().setInterpolator(AccelerateInterpolator()).scaleX(0f).scaleY(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.layoutDropCount.visibility = View.GONE
                        }
                    }).setDuration(200).start()
        }
    }

    // Shrinks the auto-fire badge and hides its layout.
    private val dismissRunnable = Runnable {
        if (!isDestroyed && binding.layoutFireAuto.visibility != View.GONE) {
            binding.imageTwentyFive.animate().setInterpolator(AccelerateInterpolator()).scaleX(0f).scaleY(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.layoutFireAuto.visibility = View.GONE
                        }
                    }).setDuration(200).start()
        }
    }
    private var backgroundLoaded = false
    private var continueAllowed: Boolean = false
    private var autoFireActive: Boolean = false

    private var loadTask: ThreadPool.SimpleTask<Any>? = null

    private var continueTask: ThreadPool.SimpleTask<Any>? = null

    private var sendTask: ThreadPool.SimpleTask<Any>? = null

    private var catchTask: ThreadPool.SimpleTask<Any>? = null

    private var dropTask: ThreadPool.SimpleTask<Any>? = null
    private var lastCatchId: String? = null

    class CatchAnimationListener(private val item: GhostItem) : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            item.titleView?.visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationStart(animation: Animation) {}
    }

    /**
     * d is the total time and d1 the tick interval in milliseconds, as in CountDownTimer.
     */
    class CatchCountDownTimer(private val item: GhostItem, private val view: View, d: Long, d1: Long) : CountDownTimer(d, d1) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the value, so the last second before finishing shows 0.
            val v = java.lang.Long.toString(millisUntilFinished / 1000)
            item.countView?.text = v
        }

        override fun onFinish() {
            // Shrinks about the view's centre down to a tenth of its size before the view is
            // removed.
            val animation = ScaleAnimation(1f, 0.1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 200
            view.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
        }
    }

    private var phase = 0

    init {
        lifecycle.addObserver(enableCatchGhostCountDown)
        object : LifecycleCountDownTimer(4000, 500) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                runOnUiThread {}
            }
        }.let { lifecycle.addObserver(it) }
    }

    private var roomId: String? = null

    private fun updateCatchedSoul(oldCount: Int, newCount: Int, name: String?, icon: String?, maxCount: Int) {
        // containsKey with a null name is false, so a null name always takes the new-entity path
        // and is then never stored.
        if (catchedEntities.containsKey(name)) {
            val localCatchedEntity = catchedEntities[name]
            if (newCount > oldCount) {
                // The map holds only non-null values, so this return is reached only if that ever
                // changes.
                if (localCatchedEntity == null) return
                localCatchedEntity.soul = (newCount - oldCount + localCatchedEntity.soul)
            } else {
                if (localCatchedEntity == null) return
                // A new count not above the old one is read as a wrap past maxCount, e.g. old 8,
                // new 2, max 10 adds 10 - 8 + 2 = 4. Equal counts therefore add a full maxCount.
                localCatchedEntity.soul = (maxCount - oldCount + newCount + localCatchedEntity.soul)
            }
        } else {
            val localCatchedEntity = CatchedEntity()
            if (newCount > oldCount) {
                localCatchedEntity.soul = (newCount - oldCount)
            } else {
                localCatchedEntity.soul = (maxCount - oldCount + newCount)
            }
            localCatchedEntity.name = name
            localCatchedEntity.icon = icon
            // The soul delta is dropped for a null name because no key can hold it.
            if (name != null) {
                catchedEntities[name] = localCatchedEntity
            }
        }
    }

    private fun setViewerName(index: Int, newName: String) {
        // Notifies the adapter only on a real change, so repeating a name costs no redraw. The
        // index must be 0 to 7.
        if (cachedStrings[index] != newName) {
            cachedStrings[index] = newName
            userAdapter.notifyDataSetChanged()
        }
    }

    private fun getViewInstance(view: View, iconUrl: String) {
        val localCatchGhostHolder = GhostItem()
        localCatchGhostHolder.index = view.id
        localCatchGhostHolder.imageView = view.findViewById(R.id.btn_catch_ghost_anim)
        localCatchGhostHolder.titleView = view.findViewById(R.id.tvCountDown)
        localCatchGhostHolder.badgeView = view.findViewById(R.id.iv_monster_avatar)
        localCatchGhostHolder.countView = view.findViewById(R.id.tvSoulCount)
        catchGhostSlots.add(localCatchGhostHolder)
        catchGhostViews.add(view)
        // Walks catchGhostSlots by the container's child count, so the slot list must have at
        // least that many entries or this throws an index error.
        for (i in 0 until binding.layoutCatchGhostContainer.childCount) {
            val catchGhostHolder1 = catchGhostSlots[i]
            // Matches by view id, so if ids repeat, every slot with this id is animated and given
            // a new countdown.
            if (view.id == catchGhostHolder1.index) {
                catchGhostHolder1.badgeView?.visibility = View.VISIBLE
                catchGhostHolder1.badgeView?.let {
                    GlideHelper.with(it).load(iconUrl).placeholder(R.drawable.trool_icon001).into(catchGhostHolder1.badgeView!!)
                }
                val scaleAnimation = ScaleAnimation(0.1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f)
                scaleAnimation.duration = 200
                view.startAnimation(scaleAnimation)
                scaleAnimation.start()
                catchGhostHolder1.scaleAnimation = scaleAnimation
                scaleAnimation.setAnimationListener(CatchAnimationListener(catchGhostHolder1))
                catchGhostHolder1.titleView?.visibility = View.VISIBLE
                // Each matched slot gets a 10 second countdown that shows whole seconds left and
                // shrinks the view away at the end.
                catchGhostHolder1.countDown = CatchCountDownTimer(catchGhostHolder1, view, 10000, 1000).start()
            }
        }
        // The click listener goes on the new holder's badge even when no slot matched in the loop.
        localCatchGhostHolder.badgeView?.setOnClickListener { tryStartCatch() }
    }

    private var catchedEntities: MutableMap<String, CatchedEntity> = mutableMapOf()
    private var catchedHistory: MutableMap<String, CatchedEntity> = mutableMapOf()

    companion object {
        @JvmStatic
        fun start(ctx: Context, room_id: String) {
            ctx.startActivity(createIntent(GameRoomActivity::class).apply {
                putExtra("ROOM_ID", room_id)
            })
        }
    }
}
