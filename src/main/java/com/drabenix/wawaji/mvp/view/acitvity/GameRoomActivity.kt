package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.signature.ObjectKey
import com.drabenix.magicbox.R
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.activities.BaseActivity
import com.drabenix.wawaji.activities.MainCNActivity
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.fragments.AdviseWebDialogFragment
import com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment
import com.drabenix.wawaji.fragments.GameExitConfirmDialogFragment
import com.drabenix.wawaji.fragments.GameWithdrawDialogFragment
import com.drabenix.wawaji.fragments.TopupDialogFragment
import com.drabenix.wawaji.fragments.WebViewDialogFragment
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.mvp.adapter.GameUserAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.createIntent
import com.drabenix.wawaji.mvp.base.newIntent
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.mvp.view.dialog.RoomMonsterRecordDialog
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.network.ApiRepository
import com.drabenix.wawaji.network.BaseObserver
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.message.MessageBean
import com.drabenix.wawaji.network.response.NextRoomResp
import com.drabenix.wawaji.utils.ActivityHelper
import com.drabenix.wawaji.utils.ActivityNavigator
import com.drabenix.wawaji.utils.AppPreferences
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.BaseSettleEvent
import com.drabenix.wawaji.utils.CloseWithdrawDialogEvent
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.DialogUtils
import com.drabenix.wawaji.utils.ExitRoomEvent
import com.drabenix.wawaji.utils.ExpiringValue
import com.drabenix.wawaji.utils.GameFlags
import com.drabenix.wawaji.utils.GameResultEvent
import com.drabenix.wawaji.utils.LifecycleCountDownTimer
import com.drabenix.wawaji.utils.LogUtils
import com.drabenix.wawaji.utils.MessageDialog
import com.drabenix.wawaji.utils.NamedCount
import com.drabenix.wawaji.utils.RotateBackEvent
import com.drabenix.wawaji.utils.RotateEvent
import com.drabenix.wawaji.utils.ShowInGameTopupEvent
import com.drabenix.wawaji.utils.SwitchState
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ThreadPool.SimpleTask
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.TopUpSuccessEvent
import com.drabenix.wawaji.utils.UserStore
import com.drabenix.wawaji.utils.ViewUtils2
import com.drabenix.wawaji.utils.glide.GlideApp
import com.drabenix.wawaji.widget.Joystick
import com.robinhood.ticker.TickerUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 游戏房间Activity
 */
class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), GameControlView {

    /**
     * Built lazily, so cachedStrings, declared just below, is already initialised when the adapter
     * is first read and passed to it; setViewerName writes into cachedStrings and then calls
     * notifyDataSetChanged on this adapter.
     */
    val userAdapter by lazy { GameUserAdapter(R.layout.item_viewer_portrait_game, null, cachedStrings) }

    /**
     * Display name per seat, indexed by seat number minus one, with eight entries; onRequestH and
     * onRequestD fill entries and onRequestC event 20 writes an empty string back.
     */
    private val cachedStrings = arrayOf(
        "", "", "", "", "", "", "", ""
    )

    /**
     * Per-seat state, indexed by seat number minus one: 0 means free (button shown and enabled), 1
     * means taken by a player, 2 means listed in gameEps; updateSlotViews reads only as many
     * entries as slotViews has.
     */
    private val slotStates = IntArray(16)

    /**
     * True until the first onRequestD that carries this user's own id; only that first message
     * schedules the delayed reveal of the start layout.
     */
    private var active = true

    /**
     * Starts as 16 / 4 = 4 empty entries; buildStartButtons replaces it with one view per built
     * seat, and updateSlotViews walks it.
     */
    private var slotViews = arrayOfNulls<View>(SLOT_BUTTON_COUNT / 4)

    private val touchPoints = mutableListOf<TouchPoint>()
    private var countdownTimer: CountDownTimer? = null

    /**
     * Created on first use with the activity as context; pendingTask, initData, the room event
     * handlers and onPause/onResume all use this one instance, and onDestroy releases it.
     */
    val player: NodePlayer by lazy {
        NodePlayer(this)
    }

    /**
     * Bets still queued by startDrop; its background loop takes them one at a time with
     * compareAndSet, and resetDropState sets it back to zero from the UI thread.
     */
    val counter = AtomicInteger(0) // 计数器，保证线程安全

    // Samples how far the buffer runs ahead of playback, reports a quality level
    // and restarts the player when the buffer keeps growing.
    private var pendingTask: ThreadPool.SimpleTask<*>? = object : ThreadPool.SimpleTask<Unit>() {
        // Wall-clock time of the last forced stop/start, so a restart happens at most once every
        // 45000 ms.
        private var lastResetTime = 0L
        private var sampleIndex = 0
        // Ring of the last five readings of bufferPosition minus currentPosition, written at
        // sampleIndex % 5; slots not yet written stay zero and keep early totals low.
        private val bufferSamples = LongArray(5)

        override fun doInBackground() {
            bufferSamples[sampleIndex % bufferSamples.size] = player.bufferPosition - player.currentPosition
            sampleIndex++
            var level = 1
            var total = 0L
            for (sample in bufferSamples) {
                total += sample
            }
            // Restart rule: the five-sample total must exceed 5 * 400 = 2000 and more than 45000
            // ms must have passed since the last reset; only a player that is playing is stopped
            // and started again.
            if (total > bufferSamples.size * 400 && System.currentTimeMillis() - lastResetTime > 45000) {
                LogUtils.logDebug("PLAYER RESET")
                lastResetTime = System.currentTimeMillis()
                if (player.isPlaying) {
                    player.stop()
                    player.start()
                }
            }
            // Quality from the same total: above 5 * 2000 = 10000 gives 2, above 5 * 500 = 2500
            // gives 1, 2500 or less gives 0; e.g. five samples of 600 total 3000 and give level 1.
            if (total > bufferSamples.size * 500) {
                if (total > bufferSamples.size * 2000) {
                    level = 2
                }
            } else {
                level = 0
            }
            // showNetworkQuality posts to the UI thread itself, which is why this background task
            // can call it directly.
            showNetworkQuality(level)
        }
    }

    /**
     * Started by onPause only while the stream plays. If the activity stays paused for 40000 ms,
     * it stops the player and sets playerPaused, which onResume uses to restart the stream from
     * the pull URL; onResume cancels it, so a shorter pause leaves the stream alone.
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
    /**
     * Set only when streamTimeoutTimer finishes; initData and onResume clear it.
     */
    private var playerPaused = false
    /**
     * Holds the room view's rotation rather than a balance: onRotate sets 180 and onRotateBack 0,
     * and startPlaying and both rotate handlers compare against these values.
     */
    private var coins = 0
    /**
     * Next id and container index for addGhostView; it only grows, so each ghost view inflated
     * here gets a distinct id.
     */
    private var ghostCount = 0
    /**
     * Souls gained by the last updateCatchGhost call, used as the end value of its count-up
     * animation.
     */
    private var ghostIndex = 0

    /**
     * Hides the notice bar; showNotice posts it to run at the notice's end time.
     */
    private val refreshRunnable = Runnable {
        binding.layoutNotice.visibility = View.GONE
    }

    /**
     * Started ten seconds before the drawer hides after a failed catch (onStatusError, mode 1); on
     * finish it calls hideMonsterDrawer, and its 500 ms ticks do nothing.
     */
    private val catchGhostTimer = object : CountDownTimer(10000, 500) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            hideMonsterDrawer()
        }
    }

    /**
     * The ghost view inflated last; addView reads it with !!, so addGhostView must have run before
     * updateCatchGhost or the mode-1 failure path of onStatusError.
     */
    private var overlayView: View? = null
    /**
     * Ghost views and their holders are appended together by getViewInstance and cleared together
     * when startTimeoutTimer finishes; the views stay in layoutCatchGhostContainer after the lists
     * are cleared.
     */
    private var catchGhostViews = mutableListOf<View>()
    private var catchGhostSlots = mutableListOf<GhostItem>()
    private val catchGhostDuration = 300L
    private var catchGhostActive = false
    /**
     * Shared by startCountDown and startTimeoutTimer, so hideCountdown and cancelCountdownTimer
     * stop whichever of the two was stored last.
     */
    private var countDownTimer: CountDownTimer? = null

    // 结果弹窗
    private var controlFragment: WithdrawResultDialog? = null

    /**
     * Set by the task from scheduleDropTask and cleared by onRequestF event 96 on a failed catch;
     * while true, cancelContinueTask sends sendPressLong(5, 0).
     */
    private var ghostCatching: Boolean = false
    // 存储点的坐标信息
    class TouchPoint(val posX: Float, val posY: Float) {
        // 判断坐标y是否大于50
        @get:JvmName("beyondThreshold")
        val isBeyondThreshold: Boolean
            get() = posY > 50f // 当y值大于50时返回true，否则false

        /**
         * The accessors of TouchPoint are interchangeable: isBeyondThreshold, beyondEdge and
         * isAboveThreshold all test posY > 50, so a point at exactly 50 counts as the top half,
         * and getX/x and getY/y return the raw percentages.
         */
        fun isBeyondThreshold(): Boolean {
            return posY > 50
        }

        fun isAboveThreshold(): Boolean = posY > 50

        fun getX() : Float{
            return posX
        }

        fun getY() : Float{
            return posY
        }

        fun x(): Float {
            return posX
        }

        fun y(): Float {
            return posY
        }

        fun beyondEdge(): Boolean {
            return posY > 50
        }
    }

    /**
     * Sixty seconds after startCatchCountDown it re-enables the catch-ghost button; init registers
     * it as a lifecycle observer, and onCatchGhostClick disables the button before starting it.
     */
    private val enableCatchGhostCountDown = object : LifecycleCountDownTimer(60000, 500) {
        override fun onFinish() {
            runOnUiThread { binding.btnCatchGhost.isEnabled = true }
        }
    }

    /**
     * Timer from startDelayedFinish that dismisses the withdraw dialog when it ends;
     * cancelStartCountdown and the finish of startTimeoutTimer cancel it.
     */
    private var catchTimer: CountDownTimer? = null
    /**
     * Suppresses the coins-not-enough and settlement dialogs. tryStartCatch sets it when it shows
     * its dialog, and that dialog's dismissal clears it; onPause sets it for the whole pause and
     * onResume clears it.
     */
    private var coinsNotEnoughShown = false
    private var lastActionTime = 0L
    /**
     * Whole seconds left in the seat countdown, written on each tick of startCountDown and read
     * back for its label.
     */
    private var secondsLeft = 0

    // Shrinks the drop-count badges and hides their layout.
    private val hideRunnable = Runnable {
        // The visibility check makes a run after the layout is already gone do nothing. All three
        // badges shrink for 200 ms, and only drop10's listener hides the layout when its shrink
        // ends.
        if (!isDestroyed && binding.layoutDropCount.visibility != View.GONE) {
            binding.drop20.animate().setInterpolator(AccelerateInterpolator()).scaleX(0f).scaleY(0f)
                    .setListener(null).setDuration(200).start()
            binding.drop5.animate().setInterpolator(AccelerateInterpolator()).scaleX(0f).scaleY(0f)
                    .setListener(null).setDuration(200).start()
            binding.drop10.animate().setInterpolator(AccelerateInterpolator()).scaleX(0f).scaleY(0f)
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
        // Same pattern for the auto-fire badge: it shrinks to zero in 200 ms and then
        // layoutFireAuto is hidden; showFireAutoLayout schedules this 3000 ms after each call.
        if (!isDestroyed && binding.layoutFireAuto.visibility != View.GONE) {
            binding.ivFireAuto.animate().setInterpolator(AccelerateInterpolator()).scaleX(0f).scaleY(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.layoutFireAuto.visibility = View.GONE
                        }
                    }).setDuration(200).start()
        }
    }

    /**
     * Makes the avatar in layoutMe load only once per activity, on the first startPlaying.
     */
    private var backgroundLoaded = false
    /**
     * True from startPlaying until onGameStop or a forced stop in onRequestD/onRequestE.
     * isPlaying, getRoomNoticeMode, the countdown finish, showPrize, onBackPressed and the
     * withdraw click all read it.
     */
    private var continueAllowed: Boolean = false
    private var autoFireActive: Boolean = false
    /**
     * ThreadPool task handles. Each scheduler cancels and replaces its own: loadTask from
     * scheduleFireTask, continueTask from scheduleDropTask, sendTask from startCountdownTask,
     * catchTask from startDrop and dropTask from startPulseAnimation.
     */
    private var loadTask: ThreadPool.SimpleTask<Any>? = null
    private var continueTask: ThreadPool.SimpleTask<Any>? = null
    private var sendTask: ThreadPool.SimpleTask<Any>? = null
    private var catchTask: ThreadPool.SimpleTask<Any>? = null
    private var dropTask: ThreadPool.SimpleTask<Any>? = null
    /**
     * detectId of the last ghost offered (onRequestF event 97, mode 1); onCatchGhostClick sends it
     * back to claim that ghost, and getLastUserId returns it.
     */
    private var lastCatchId: String? = null

    /**
     * Shows the holder's title text when its 200 ms scale-in ends.
     */
    class CatchAnimationListener(private val item: GhostItem) : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            item.titleView?.visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationStart(animation: Animation) {}
    }

    /**
     * Per-ghost countdown. Each tick writes whole seconds left into countView, e.g. 7400 ms shows
     * 7; at the end the ghost view shrinks to 10% around its centre over 200 ms and is then set
     * GONE.
     */
    class CatchCountDownTimer(private val item: GhostItem, private val view: View, d: Long, d1: Long) : CountDownTimer(d, d1) {
        override fun onTick(millisUntilFinished: Long) {
            val v = java.lang.Long.toString(millisUntilFinished / 1000)
            item.countView?.text = v
        }

        override fun onFinish() {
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

    /**
     * Ties enableCatchGhostCountDown to the activity lifecycle, so its timing follows the
     * activity's lifecycle events.
     */
    init {
        lifecycle.addObserver(enableCatchGhostCountDown)
        object : LifecycleCountDownTimer(4000, 500) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                runOnUiThread {}
            }
        }.let { lifecycle.addObserver(it) }
    }

    // 房间ID
    private var roomId: String? = null

    /**
     * Adds the souls gained in one step to the entry for name in catchedEntities, creating the
     * entry with name and icon when absent. The counter wraps at maxCount: a rise adds newCount -
     * oldCount, otherwise maxCount - oldCount + newCount is added, e.g. old 8, new 3, max 10 adds
     * 5, and equal counts add a full maxCount. A null name is never stored, and a key mapped to
     * null leaves the map unchanged.
     */
    private fun updateCatchedSoul(oldCount: Int, newCount: Int, name: String?, icon: String?, maxCount: Int) {
        if (catchedEntities.containsKey(name)) {
            val localCatchedEntity = catchedEntities[name]
            if (newCount > oldCount) {
                if (localCatchedEntity == null) return
                localCatchedEntity.soul = (newCount - oldCount + localCatchedEntity.soul)
            } else {
                if (localCatchedEntity == null) return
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
            if (name != null) {
                catchedEntities[name] = localCatchedEntity
            }
        }
    }

    /**
     * Writes a seat's display name and refreshes the viewer list only when the name changed, so
     * repeated seat messages do not redraw the list.
     */
    private fun setViewerName(index: Int, newName: String) {
        if (cachedStrings[index] != newName) {
            cachedStrings[index] = newName
            userAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Wraps a freshly inflated ghost view in a GhostItem keyed by the view's id and records both.
     * For the holder that matches, it loads the monster icon, scales the view in from its centre
     * over 200 ms, shows the title and starts a 10 s CatchCountDownTimer kept in countDown.
     * Tapping the badge places a bet through tryStartCatch.
     */
    private fun getViewInstance(view: View, iconUrl: String) {
        val localCatchGhostHolder = GhostItem()
        localCatchGhostHolder.index = view.id
        localCatchGhostHolder.imageView = view.findViewById(R.id.btn_catch_ghost_anim)
        localCatchGhostHolder.titleView = view.findViewById(R.id.tvCountDown)
        localCatchGhostHolder.badgeView = view.findViewById(R.id.iv_monster_avatar)
        localCatchGhostHolder.countView = view.findViewById(R.id.tvSoulCount)
        catchGhostSlots.add(localCatchGhostHolder)
        catchGhostViews.add(view)
        // Walks catchGhostSlots, which the timeout timer may have cleared while older ghost views
        // stay in the container.
        for (i in 0 until catchGhostSlots.size) {
            val catchGhostHolder1 = catchGhostSlots[i]
            if (view.id == catchGhostHolder1.index) {
                catchGhostHolder1.badgeView?.visibility = View.VISIBLE
                catchGhostHolder1.badgeView?.let {
                    GlideApp.with(it).load(iconUrl).placeholder(R.drawable.trool_icon001).into(catchGhostHolder1.badgeView!!)
                }
                val scaleAnimation = ScaleAnimation(0.1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f)
                scaleAnimation.duration = 200
                view.startAnimation(scaleAnimation)
                scaleAnimation.start()
                catchGhostHolder1.scaleAnimation = scaleAnimation
                scaleAnimation.setAnimationListener(CatchAnimationListener(catchGhostHolder1))
                catchGhostHolder1.titleView?.visibility = View.VISIBLE
                catchGhostHolder1.countDown = CatchCountDownTimer(catchGhostHolder1, view, 10000, 1000).start()
            }
        }
        localCatchGhostHolder.badgeView?.setOnClickListener { tryStartCatch() }
    }

    /**
     * Souls gained per monster name this session (updateCatchedSoul). They are handed to
     * WithdrawResultDialog and cleared when this user's seat is released or a
     * CloseWithdrawDialogEvent arrives.
     */
    private var catchedEntities: MutableMap<String, CatchedEntity> = mutableMapOf()
    /**
     * Per monster name, the counts of mode-2 rewards (addCatchedGhost); cleared together with
     * catchedEntities.
     */
    private var catchedHistory: MutableMap<String, CatchedEntity> = mutableMapOf()
    companion object {
        // Only used to size the initial slotViews array (16 / 4 = 4 entries).
        private const val SLOT_BUTTON_COUNT = 16
        private const val EXIT_DIALOG_TAG = "GameExitConfirmFragment"
        // Intent extra key for the room id; afterCreate and start2/start3 use the same literal
        // text.
        private const val KEY_ROOM_ID = "ROOM_ID"

        // Opens the room screen with the room id as an extra. start2 and start3 put the same
        // extra; start3 builds its intent with newIntent instead of createIntent.
        @JvmStatic
        fun start(ctx: Context, room_id: String) {
            val intent = createIntent(GameRoomActivity::class)
            intent.putExtra(KEY_ROOM_ID, room_id)
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun start2(ctx: Context, roomId: String) {
            ctx.startActivity(createIntent(GameRoomActivity::class).apply {
                putExtra("ROOM_ID", roomId)
            })
        }

        @JvmStatic
        fun start3(ctx: Context, room_id: String) {
            val intent = newIntent(GameRoomActivity::class)
            intent.putExtra("ROOM_ID", room_id)
            ctx.startActivity(intent)
        }
    }
    /**
     * Number of mode-3 rewards this session, passed to WithdrawResultDialog and reset together
     * with the catch maps.
     */
    private var catchCount = 0
    /**
     * Seat positions in percent, one per built seat in seat order. startPlaying, showPrize and the
     * rotate handlers read points[gamePos - 1], so buildStartButtons must have run first.
     */
    private val points = mutableListOf<TouchPoint>()

    /**
     * Inflates one ghost view and uses ghostCount both as its id and as its child index in the
     * container. getViewInstance then registers and animates it, and ghostCount moves on.
     */
    private fun addGhostView(imageUrl: String) {
        // 1. 加载布局
        val ghostView = layoutInflater.inflate(R.layout.catch_ghost, null)
        this.overlayView = ghostView

        // 2. 设置 ID
        ghostView.id = ghostCount

        // 3. 添加到容器
        binding.layoutCatchGhostContainer.addView(overlayView, ghostCount)

        getViewInstance(overlayView!!, imageUrl)

        ghostCount++
    }

    /**
     * Adds a viewer that carries only an id, then refreshes the viewer count text.
     */
    private fun addGameUser(userId: String) {
        userAdapter.addUser(UserBean().apply { _id = userId })
        updateViewerCount()
    }

    /**
     * Replaces any pending catchTimer with one that dismisses the withdraw dialog after delayMs;
     * the 500 ms ticks do nothing.
     */
    private fun startDelayedFinish(delayMs: Long) {
        cancelStartCountdown()
        catchTimer = object : CountDownTimer(delayMs, 500) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                showCoinBalance()
            }
        }
        catchTimer?.start()
    }

    /**
     * Plays the reward card. The card is shown, the icon is loaded, the shine behind it spins one
     * turn per 2000 ms without end, and the card bounces on translationY through 0, -100 and 10
     * over 1000 ms. After the bounce a 400 ms LifecycleCountDownTimer runs, the card shrinks to
     * 30% while sliding toward layoutCoins over 1000 ms, and then it hides and adds gainCount to
     * the number shown in tvCurrentWeapons, e.g. "2" plus 3 shows "5".
     */
    private fun showWeaponsGain(weaponUrl: String, gainCount: Int) {
        binding.layoutWeaponsCard.apply {
            visibility = View.VISIBLE
        }

        GlideApp.with(binding.ivWeapons)
            .load(weaponUrl)
            .placeholder(R.drawable.icon_exchange_laser)
            .into(binding.ivWeapons)

        val rotateAnim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
        binding.ivShineBg.startAnimation(rotateAnim)

        val rightView = binding.layoutWeaponsCard
        val objectAnim = ObjectAnimator.ofFloat(rightView, "translationY", 0f, -100f, 10f)
        objectAnim.interpolator = BounceInterpolator()
        objectAnim.duration = 1000
        objectAnim.start()
        objectAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                object : LifecycleCountDownTimer(400, 100) {
                    override fun onFinish() {
                        // 缩小并飞向金币栏
                        val scaleAnim = ScaleAnimation(1f, 0.3f, 1f, 0.3f)

                        // Offsets are measured from the card's own position, and the target sits
                        // one third of layoutCoins' height below its top, e.g. coins at y 40 with
                        // height 90 and the card at y 600 give -530. The ScaleAnimation has no
                        // pivot, so the card shrinks toward its top-left corner.
                        val targetY = binding.layoutCoins.y - binding.layoutWeaponsCard.y + binding.layoutCoins.height / 3
                        val translateAnim = TranslateAnimation(0f, binding.layoutCoins.x - binding.layoutWeaponsCard.x, 0f,
                            targetY)
                        val animationSet = AnimationSet(true)
                        animationSet.duration = 1000
                        animationSet.addAnimation(scaleAnim)
                        animationSet.addAnimation(translateAnim)
                        binding.layoutWeaponsCard.startAnimation(animationSet)
                        animationSet.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationRepeat(animation: Animation?) {}
                            override fun onAnimationStart(animation: Animation?) {}
                            override fun onAnimationEnd(animation: Animation?) {
                                binding.layoutWeaponsCard.visibility = View.GONE
                                binding.tvCurrentWeapons.text = (binding.tvCurrentWeapons.text.toString().toInt() + gainCount).toString()
                            }

                        })
                    }
                }.start()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    }

    /**
     * Adds count to the entry for name in catchedHistory, creating the entry with icon and name
     * when absent; a null name is not stored.
     */
    private fun addCatchedGhost(icon: String?, name: String?, count: Int) {
        if (catchedHistory.containsKey(name)) {
            val entity = catchedHistory[name]
            if (entity != null) {
                entity.count = entity.count + count
            }
        } else {
            val catchedGhost = CatchedEntity()
            catchedGhost.icon = icon
            catchedGhost.name = name
            catchedGhost.count = count

            if (name != null) {
                catchedHistory.put(name, catchedGhost)
            }
        }
    }

    /**
     * Shows a scrolling notice with text. When effectEndTime, in epoch milliseconds, is still
     * ahead, refreshRunnable is reposted so the bar hides at that moment, replacing any earlier
     * hide; a past end time leaves the bar visible. A click opens endUrl in a web view only when
     * it starts with "http", which also covers https; otherwise the click listener is removed.
     */
    private fun showNotice(text: String, endText: String, endUrl: String?, effectEndTime: Long) {
        binding.tvNotice.text = text
        binding.tvNotice.setRndDuration(10000)
        binding.tvNotice.setScrollMode(100)
        binding.layoutNotice.visibility = View.VISIBLE

        if (binding.tvNotice.isScrolling) {
            binding.tvNotice.stopScroll()
        }

        if (effectEndTime > System.currentTimeMillis()) {
            binding.layoutNotice.removeCallbacks(refreshRunnable)
            binding.layoutNotice.postDelayed(refreshRunnable, effectEndTime - System.currentTimeMillis())
        }

        if (!TextUtils.isEmpty(endUrl) && endUrl!!.startsWith("http")) {
            binding.layoutNotice.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    WebViewActivity.startWebView(this@GameRoomActivity.context, "", endUrl, 99)
                }
            })
        } else {
            binding.layoutNotice.setOnClickListener(null)
        }
    }

    /**
     * Maps joystick direction 1..4 to sendPressDown(0..3); any other value, including the -1 for
     * no direction, sends nothing.
     */
    private fun requestCatch(type: Int) {
        if (type == 1) {
            presenter.sendPressDown(0)
        } else if (type == 2) {
            presenter.sendPressDown(1)
        } else if (type == 3) {
            presenter.sendPressDown(2)
        } else if (type == 4) {
            presenter.sendPressDown(3)
        }
    }

    /**
     * Release counterpart of requestCatch: direction 1..4 sends sendPressUp(0..3), and any other
     * value sends nothing.
     */
    private fun requestPlay(type: Int) {
        if (type == 1) {
            presenter.sendPressUp(0)
        } else if (type == 2) {
            presenter.sendPressUp(1)
        } else if (type == 3) {
            presenter.sendPressUp(2)
        } else if (type == 4) {
            presenter.sendPressUp(3)
        }
    }

    /**
     * Takes whole seconds, multiplied by 1000, so 30 runs for 30000 ms with 500 ms ticks; the
     * previous countdown is cancelled and its views hidden first.
     */
    private fun startCountDown(initialDelayMs: Long) {
        hideCountdown()
        countDownTimer = object : CountDownTimer(initialDelayMs * 1000, 500) {
            private var lottieStarted = false // 倒计时提示动画是否已播放

            // 倒计时事件
            override fun onTick(millisUntilFinished: Long) {

                binding.tvCountDown.visibility = View.VISIBLE
                // Integer division floors, so 4999 ms left reads as 4. The Lottie warning starts
                // once from frame 0 when the count drops below 5.
                val currentSecond = millisUntilFinished / 1000

                this@GameRoomActivity.setSecondsLeft(currentSecond.toInt())

                binding.tvCountDown.text = "倒计时:" + getSecondsLeft() + "s"
                if (currentSecond < 5 && !lottieStarted) {
                    binding.lottieCountdown.visibility = View.VISIBLE
                    binding.lottieCountdown.setFrame(0)
                    binding.lottieCountdown.playAnimation()
                    lottieStarted = true
                }
            }

            // 倒计时结束事件
            override fun onFinish() {
                // 检查是否允许游戏继续进行
                if (!isContinueAllowed()) {
                    return // 如果不允许，直接返回
                }

                // The views are hidden only while continueAllowed is true; otherwise they stay as
                // they were when the timer ended.
                binding.tvCountDown.visibility = View.INVISIBLE
                binding.lottieCountdown.visibility = View.GONE
            }

        }
        countDownTimer?.start()
    }

    /**
     * Maps 0 to the fine label in green and 1 and 2 to the common and poor labels in yellow, each
     * with its own signal icon; other values change nothing. The change is posted to the UI thread
     * because the buffer task calls this method, and nothing is posted once the activity is
     * destroyed.
     */
    private fun showNetworkQuality(quality: Int) {
        if (isDestroyed) {
            return
        }
        this.runOnUiThread(Runnable {
            when(quality){
                2 -> {
                    binding.networkDesc.setText(R.string.network_poor)
                    binding.networkDesc.setTextColor(Color.parseColor("#ffcc33"))
                    binding.signal.setImageResource(R.drawable.icon_wifi_fullscreen_03)
                }
                1 -> {
                    binding.networkDesc.setText(R.string.network_common)
                    binding.networkDesc.setTextColor(Color.parseColor("#ffcc33"))
                    binding.signal.setImageResource(R.drawable.icon_wifi_fullscreen_02)
                }
                0 -> {
                    binding.networkDesc.setText(R.string.network_fine)
                    binding.networkDesc.setTextColor(Color.parseColor("#40e642"))
                    binding.signal.setImageResource(R.drawable.icon_wifi_fullscreen_01)
                }
            }
        })
    }

    private var countDownTimer2: CountDownTimer? = null
    /**
     * Time of the last accepted seat-button tap; taps within 5000 ms of it are ignored.
     */
    var lastClickTime = 0L

    // 累加投币次数，首次时启动后台任务逐个投出
    private fun startDrop(count: Int) {
        // While a burst is already running (counter not zero), the new count is only added to it,
        // e.g. 3 left plus 10 leaves 13 for the same loop; otherwise a new loop starts below.
        if (counter.get() != 0) {
            counter.getAndAdd(count)
            return
        }
        counter.getAndAdd(count)
        enableDropButton()
        binding.drop.setImageResource(R.drawable.btn_wsy_throw_pre)
        // Runs on a ThreadPool thread. Each pass takes one bet, posts tryStartCatch to the UI
        // thread, posts the remaining count to dropLeftCount and sleeps 250 ms, so startDrop(20)
        // spreads its bets over about 5 s. When the count reaches zero, the button is restored on
        // the UI thread.
        val task = object : SimpleTask<Any>() {
            override fun doInBackground(): Any {
                while (counter.get() != 0) {
                    // Takes one drop only from a count above zero, so a reset to zero by the UI
                    // thread after the check leaves it at zero and the next check ends the loop.
                    val left = counter.get()
                    if (left > 0 && !counter.compareAndSet(left, left - 1)) continue
                    // The bet checks coins and may show a dialog, so it runs on the UI thread.
                    runOnUiThread { tryStartCatch() }
                    binding.drop.post {
                        // Smaller text once the count needs three digits.
                        binding.dropLeftCount.textSize = if (counter.get() > 99) 8f else 10f
                        binding.dropLeftCount.text = "${counter.get()}"
                    }
                    Thread.sleep(250L)
                }
                binding.drop.post {
                    restoreDropButton()
                }
                return Unit
            }
        }
        catchTask = task
        ThreadPool.execute(task)
    }

    /**
     * Cancels the fire hold task. If the task ran and set catchGhostActive, sendPressLong(4, 0) is
     * sent and the flag is cleared, pairing with the task's sendPressLong(4, 1).
     */
    private fun cancelStartTask() {
        loadTask?.let {
            it.cancel()
            loadTask = null
        }
        if (catchGhostActive) {
            presenter.sendPressLong(4, 0)
            catchGhostActive = false
        }
    }

    private fun cancelDropTask() {
        dropTask?.let {
            it.cancel()
            dropTask = null
        }
    }

    /**
     * Stops a bet burst: zeroing counter ends startDrop's loop at its next check, the button is
     * restored and the loop's task is cancelled. It runs before each new choice in onDropClick,
     * when coins run short in tryStartCatch, and on withdraw, game result and destroy.
     */
    private fun resetDropState() {
        if (counter.get() != 0) {
            counter.set(0)
        }
        restoreDropButton()
        catchTask?.let {
            it.cancel()
            catchTask = null
        }
    }

    /**
     * Stops the 250 ms seat-redraw task started by startCountdownTask.
     */
    private fun cancelNoticeTask() {
        sendTask?.let {
            it.cancel()
            sendTask = null
        }
    }

    /**
     * Cancels countDownTimer but keeps the reference, unlike hideCountdown, which also hides the
     * countdown views and clears the field.
     */
    private fun cancelCountdownTimer() {
        countDownTimer?.cancel()
    }

    private fun hideCountdown() {
        binding.tvCountDown.visibility = View.INVISIBLE
        binding.lottieCountdown.visibility = View.GONE
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    /**
     * Returns the drop button to its idle image, enables it, hides the remaining-count badge and
     * cancels any pending pulse.
     */
    private fun restoreDropButton() {
        binding.drop.isEnabled = true
        binding.drop.setImageResource(R.drawable.upperscore_bt)
        binding.dropLeftCount.visibility = View.GONE
        cancelDropTask()
    }

    /**
     * Cancels the pending withdraw-dialog dismissal from startDelayedFinish.
     */
    private fun cancelStartCountdown() {
        catchTimer?.let {
            it.cancel()
            catchTimer = null
        }
    }

    /**
     * Number of viewers in the adapter, shown on two lines, e.g. 6 shows "6人" above "在房间".
     */
    private fun updateViewerCount() {
        binding.viewerNum.text = "${userAdapter.data.size}人\n在房间"
    }

    /**
     * Cancels the task from scheduleDropTask; while ghostCatching is set, it also sends
     * sendPressLong(5, 0).
     */
    private fun cancelContinueTask() {
        continueTask?.let {
            it.cancel()
            continueTask = null
        }
        if (ghostCatching) {
            presenter.sendPressLong(5, 0)
        }
    }

    //按钮布局
    private fun buildStartButtons() {
        // Builds one start button per seat from the room's coordinates, stored as x, y pairs in
        // percent. Missing, empty or odd-length coordinates fall back to a built-in layout for 4-
        // or 8-seat games; any other count returns without building anything and leaves slotViews
        // and points as they were.
        val coords = presenter.room.game.coords
        var tempCoords = coords ?: FloatArray(0)

        if (coords == null || coords.isEmpty() || coords.size % 2 != 0) {
            // In the 8-seat fallback, seats 1-4 run left to right along y 76 and seats 5-8 run
            // back right to left along y 24.
            tempCoords = when (val count = presenter.room.game?.count) {
                8 -> floatArrayOf(12f, 76f, 38f, 76f, 62f, 76f, 88f, 76f, 88f, 24f, 62f, 24f, 38f, 24f, 12f, 24f)
                4 -> floatArrayOf(
                    12f, 76f, 37f, 76f, 62f, 76f, 87f, 76f
                )
                else -> {
                    return
                }
            }
        }

        val count = presenter.room.game?.count!!
        // 坐标按 x、y 成对存放
        val maxPoints = min(count, tempCoords.size / 2)
        slotViews = arrayOfNulls(maxPoints)
        for (i in 0 until maxPoints) {
            val xIndex = i * 2
            val yIndex = xIndex + 1
            val touchPoint = TouchPoint(tempCoords[xIndex], tempCoords[yIndex])
            // Points with y above 50 (the lower half) use the bottom item layout, all others the
            // top item layout.
            points.add(touchPoint)

            // 加载布局
            val itemView = if (touchPoint.isBeyondThreshold) {
                layoutInflater.inflate(R.layout.item_start_bottom, null)
            } else {
                layoutInflater.inflate(R.layout.item_start_top, null)
            }

            // 隐藏全部为 0 的按钮
            if (touchPoint.getX() == 0f && touchPoint.getY() == 0f) {
                itemView.visibility = View.GONE
            }

            slotViews[i] = itemView

            val index = i
            // 设置按钮事件
            itemView.setOnClickListener {
                // Debounce: any seat tap within 5000 ms of the last accepted seat tap is dropped.
                if (System.currentTimeMillis() - lastClickTime < 5000) return@setOnClickListener

                lastClickTime = System.currentTimeMillis()

                // 发送选择事件
                presenter.gamePos = index + 1

                // gamePos is set just before tryStartCatch so the bet message built there carries
                // this seat.
                tryStartCatch()
            }

            val dynamicPrefix = "0"
            val startNum = i + 1

            // Two-digit seat label: seat 3 gives "03", seat 12 gives "12".
            val dynamicId = "${if (startNum < 10) dynamicPrefix else ""}$startNum"

            val startButton = itemView.findViewById<ImageView>(R.id.start_btn)!!
            // Seat images go up to 8; seats above 8 reuse the eighth image.
            startButton.setImageResource(
                resources.getIdentifier("qc_start0${min(8, startNum)}_bt", "drawable", packageName)
            )

            val imageId = "dynamic_start_${dynamicId}"
            val viewId = "dynamic_start_${dynamicId}_p"
            // Ids are looked up by name at run time, e.g. seat 3 uses dynamic_start_03 for the
            // button and dynamic_start_03_p for its placeholder.
            val dynamicImageId = resources.getIdentifier(imageId, "id", packageName)
            val dynamicViewId = resources.getIdentifier(viewId, "id", packageName)

            // A bare View serves as the position anchor for the seat button.
            val invisibleView = View(this)
            invisibleView.id = dynamicViewId

            itemView.id = dynamicImageId
            setUpLayoutId(itemView,invisibleView, touchPoint)
        }
    }

    // LayoutId布局设置
    private fun setUpLayoutId(itemView: View,invisibleView: View, touchPoint: TouchPoint){

        // Pins a 1 x 1 placeholder inside layoutTwo with biases equal to the seat's percentages,
        // e.g. (12, 76) gives horizontal 0.12 and vertical 0.76. The wrap-content button is then
        // centred on the placeholder by tying all four of its sides to it. Both views are added
        // before applyTo, which applies the set to the layout's children.
        val constraintSet = ConstraintSet()

// 设置透明占位符的约束
        constraintSet.connect(invisibleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(invisibleView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(invisibleView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(invisibleView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

// 按钮与占位符对齐
        constraintSet.connect(itemView.id, ConstraintSet.START, invisibleView.id, ConstraintSet.START)
        constraintSet.connect(itemView.id, ConstraintSet.END, invisibleView.id, ConstraintSet.END)
        constraintSet.connect(itemView.id, ConstraintSet.TOP, invisibleView.id, ConstraintSet.TOP)
        constraintSet.connect(itemView.id, ConstraintSet.BOTTOM, invisibleView.id, ConstraintSet.BOTTOM)

// 设置透明占位符和按钮的宽高
        constraintSet.constrainWidth(invisibleView.id, 1)
        constraintSet.constrainHeight(invisibleView.id, 1)

        constraintSet.constrainWidth(itemView.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainHeight(itemView.id, ConstraintSet.WRAP_CONTENT)

// 设置透明占位符的位置（根据点的坐标进行调整）
        constraintSet.setHorizontalBias(invisibleView.id, touchPoint.getX() / 100)
        constraintSet.setVerticalBias(invisibleView.id, touchPoint.getY() / 100)

// 将透明占位符和按钮添加到父布局
        binding.layoutTwo.addView(invisibleView)
        binding.layoutTwo.addView(itemView)

// 应用约束集
        constraintSet.applyTo(binding.layoutTwo)

    }

    // 显示滴次数
    private fun showDropCount() {
        // Pops the 5, 10 and 20 badges in (scale 0 to 1.1 over 300 ms, then back to 1 over 200 ms)
        // only when the layout is not already visible. Every call, new or repeated, restarts the
        // 3000 ms auto-hide.
        if (binding.layoutDropCount.visibility != View.VISIBLE) {
            binding.layoutDropCount.visibility = View.VISIBLE
            // 初始化动画
            binding.drop5.scaleX = 0f
            binding.drop10.scaleX = 0f
            binding.drop20.scaleX = 0f
            binding.drop5.scaleY = 0f
            binding.drop10.scaleY = 0f
            binding.drop20.scaleY = 0f

            // 动画效果
            binding.drop5.animate()
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(300L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.drop5.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f).setListener(null)
                            .setDuration(200L).start()
                    }
                })
                .start()

            binding.drop10.animate()
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(300L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.drop10.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f).setListener(null)
                            .setDuration(200L).start()
                    }
                })
                .start()

            binding.drop20.animate()
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(300L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.drop20.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f).setListener(null)
                            .setDuration(200L).start()
                    }
                })
                .start()

        }
        scheduleAutoHide()
    }

    // 设定自动隐藏任务
    private fun scheduleAutoHide() {
        // Removing first keeps a single pending hide, timed from the latest call.
        binding.layoutDropCount.removeCallbacks(hideRunnable)
        binding.layoutDropCount.postDelayed(hideRunnable, 3000)
    }

    // 隐藏提示信息
    private fun hideNoticeView() {
        binding.tvNotice.stopScroll()
        binding.layoutNotice.visibility = View.GONE
    }

    // 隐藏继续布局
    private fun hideContinueLayoutView() {
        binding.layoutContinue.visibility = View.GONE
    }

    private val textValues = arrayOf("", "", "", "", "", "", "", "")
    private var firstEntry = true

    /**
     * Avoids stacking a second exit dialog while one with this tag is visible.
     */
    private fun showExitConfirm() {
        val fragment = supportFragmentManager.findFragmentByTag(EXIT_DIALOG_TAG) as GameExitConfirmDialogFragment?
        if (fragment?.isVisible == true) return
        val dlg = GameExitConfirmDialogFragment.newInstance()
        dlg.show(supportFragmentManager, EXIT_DIALOG_TAG)
    }

    // --- Fire / double button handling ---

    @SuppressLint("ClickableViewAccessibility")
    private fun bindFireButtons() {
        // Fire button with long press & double tap detection
        binding.a.setOnTouchListener(object : View.OnTouchListener {
            // Touch state for this listener: downTime for the short-press test, and lastUpTime
            // with prevDuration for the quick-release test.
            private var downTime = 0L
            private var lastUpTime = 0L
            private var prevDuration = 1000L
            private val doubleTapWindow = 500

            // Runs 1000 ms after touch-down unless the release removes it first, so a hold of a
            // second or more shows the auto-fire badge.
            private val longPressRunnable = object : Runnable {
                override fun run() {
                    if (!isDestroyed) showFireAutoLayout()
                }
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogUtils.logDebug("Fire DOWN")
                        downTime = System.currentTimeMillis()
                        binding.a.setImageResource(R.drawable.fire_bt01)
                        binding.a.postDelayed(longPressRunnable, 1000L)
                        // Press and release are both sent as 4, and a release within 400 ms of
                        // touch-down also sends sendPressClick(4).
                        presenter.sendPressDown(4)
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.a.removeCallbacks(longPressRunnable)
                        val timeSinceLastUp = System.currentTimeMillis() - lastUpTime
                        // prevDuration holds the gap between the two previous releases, so this
                        // fires on the third of three releases less than 500 ms apart. Releases at
                        // 0, 300 and 600 ms show the badge on the one at 600; the initial 1000 and
                        // the long first gap keep the first two releases from triggering it.
                        if (timeSinceLastUp < doubleTapWindow && prevDuration < doubleTapWindow) {
                            showFireAutoLayout()
                        }
                        prevDuration = System.currentTimeMillis() - lastUpTime
                        lastUpTime = System.currentTimeMillis()
                        binding.a.setImageResource(R.drawable.fire_bt)
                        presenter.sendPressUp(4)
                        if (System.currentTimeMillis() - downTime < 400) {
                            presenter.sendPressClick(4)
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
            // Set at touch-down, so it times the press: a release less than 400 ms later also
            // sends sendPressClick(5).
            private var lastUpTime = 0L

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // Touch-down hides the first-visit tips, shows the pressed image and sends
                    // sendPressDown(5); release restores the image and sends sendPressUp(5).
                    MotionEvent.ACTION_DOWN -> {
                        if (binding.tipGroup.visibility == View.VISIBLE) binding.tipGroup.visibility = View.GONE
                        lastUpTime = System.currentTimeMillis()
                        binding.b.setImageResource(R.drawable.double_bt01)
                        presenter.sendPressDown(5)
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.b.setImageResource(R.drawable.double_bt)
                        presenter.sendPressUp(5)
                        // A short press also sends the double command
                        if (System.currentTimeMillis() - lastUpTime < 400) {
                            presenter.sendPressClick(5)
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
            // Same quick-release tracking as the first listener: three releases less than 500 ms
            // apart open the drop-count badges.
            private var lastUpTime = 0L
            private var prevDuration = 1000L
            private val doubleTapWindow = 500

            private val longPressRunnable = object : Runnable {
                override fun run() {
                    if (!isDestroyed) showDropCount()
                }
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // Each touch-down queues one bet through startDrop(1), joining a running burst
                    // if there is one, and a hold of 1000 ms opens the 5/10/20 choices.
                    MotionEvent.ACTION_DOWN -> {
                        if (binding.tipGroup.visibility == View.VISIBLE) binding.tipGroup.visibility = View.GONE
                        binding.drop.postDelayed(longPressRunnable, 1000L)
                        binding.drop.setImageResource(R.drawable.upperscore_bt01)
                        startDrop(1)
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.drop.removeCallbacks(longPressRunnable)
                        val timeSinceLastUp = System.currentTimeMillis() - lastUpTime
                        if (timeSinceLastUp < doubleTapWindow && prevDuration < doubleTapWindow) {
                            showDropCount()
                        }
                        prevDuration = System.currentTimeMillis() - lastUpTime
                        lastUpTime = System.currentTimeMillis()
                        binding.drop.setImageResource(R.drawable.upperscore_bt)
                        return true
                    }

                    else -> binding.drop.setImageResource(R.drawable.upperscore_bt01)
                }
                return true
            }
        })
    }

    private fun enableDropButton() {
        // The button stays enabled while its remaining count is shown and pulsed: a disabled view
        // no longer hands the release to its touch listener, which would leave the long-press
        // callback to open the drop count after every tap.
        binding.dropLeftCount.visibility = View.VISIBLE
        // Starts one pulse of the count badge 250 ms from now.
        startPulseAnimation()
    }

    // --- Background tasks ---

    private fun scheduleFireTask() {
        // Cancelling first sends the pending sendPressLong(4, 0) for an earlier run and keeps two
        // copies of the task from running.
        cancelStartTask()
        loadTask = object : SimpleTask<Any>() {
            override fun doInBackground(): Any = runTask()
            private fun runTask() {
                // Runs on a pool thread: it marks the hold active so that a later cancel releases
                // it, then sends sendPressLong(4, 1).
                setCatchGhostActive(true)
                presenter.sendPressLong(4, 1)
            }
        }
        hideCountdown()
        // The first run comes after 500 ms; the 3,000,000 ms period equals 50 minutes.
        ThreadPool.executeAtFixedRate(loadTask!!, 500, 3000000, TimeUnit.MILLISECONDS)
    }

    /**
     * Schedules one pulse of the remaining-count badge 250 ms ahead: scale to 1.3 over 140 ms,
     * then back to 1. The later setDuration call overrides the earlier one, so the shrink takes
     * 100 ms.
     */
    private fun startPulseAnimation() {
        cancelDropTask()

        dropTask = object : SimpleTask<Any>() {
            override fun doInBackground(): Any = runTask()
            private fun runTask() {
                val pulseRunnable = object : Runnable {
                    override fun run() {
                        if (isDestroyed) return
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
                // The pool task only posts the animation to the badge, so the animation starts on
                // the UI thread.
                binding.dropLeftCount.post(pulseRunnable)
            }
        }
        ThreadPool.executeWithDelay(dropTask!!, 250, TimeUnit.MILLISECONDS)
    }

    /**
     * Redraws the seat buttons from slotStates every 250 ms on the UI thread, replacing any
     * earlier redraw task, and hides the Lottie warning first.
     */
    private fun startCountdownTask() {
        cancelNoticeTask()
        if (binding.lottieCountdown.visibility == View.VISIBLE) {
            binding.lottieCountdown.visibility = View.GONE
        }
        sendTask = object : SimpleTask<Any>() {
            override fun doInBackground(): Any = runTask()
            private fun runTask() = runOnUiThread(tickRunnable)
        }
        ThreadPool.executeAtFixedRate(sendTask!!, 0L, 250L, TimeUnit.MILLISECONDS)
    }

    /**
     * Applies slotStates to the seat buttons: state 0 shows and enables a button, states 1 and 2
     * hide and disable it, and any other value leaves it as it is. The loop runs over slotViews,
     * so states beyond the built seats are never read.
     */
    private fun updateSlotViews() {
        for (i in slotViews.indices) {
            when {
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

    /**
     * Pops the auto-fire badge in when it is not yet showing, and restarts its 3000 ms hide on
     * every call.
     */
    private fun showFireAutoLayout() {
        if (binding.layoutFireAuto.visibility != View.VISIBLE) {
            binding.layoutFireAuto.visibility = View.VISIBLE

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

        binding.layoutFireAuto.removeCallbacks(dismissRunnable)
        binding.layoutFireAuto.postDelayed(dismissRunnable, 3000L)

    }

    /**
     * Shows the first-visit tips for 5000 ms only while the preference says they were never shown,
     * and sets that preference at once, so later entries skip them.
     */
    private fun showTipGroup() {
        if (!AppPreferences.isGameTipShown()) {
            binding.tipGroup.visibility = View.VISIBLE
            binding.tipGroup.postDelayed(object : Runnable {
                override fun run() {
                    if (!isDestroyed) {
                        binding.tipGroup.visibility = View.GONE
                    }
                }
            }, 5000L)
            AppPreferences.setGameTipShown(true)
        }
    }

    /**
     * Counterpart of scheduleFireTask for command 5. It cancels the earlier run (sending
     * sendPressLong(5, 0) if one set ghostCatching), then sends sendPressLong(5, 1) after 500 ms
     * with a 3,000,000 ms period, and hides the countdown.
     */
    private fun scheduleDropTask() {
        cancelContinueTask()
        continueTask = object : SimpleTask<Any>() {
            override fun doInBackground(): Any = doRun()
            private fun doRun() {
                setGhostCatching(true)
                presenter.sendPressLong(5, 1)
            }
        }
        hideCountdown()
        ThreadPool.executeAtFixedRate(continueTask!!, 500, 3000000, TimeUnit.MILLISECONDS)
    }

    private var isPlayingGame: Boolean = false
    private var isCatchEnabled: Boolean = false
    private var ghostCountText: String? = null
    private var catchIndex: Int = 0
    // The ghost view added last (addGhostView keeps it in overlayView).
    private val addView: View get() = overlayView!!
    private var isFirstLoad: Boolean = true
    private var task: ThreadPool.SimpleTask<*>? = null

    /**
     * Turns joystick drags into direction holds. A y below 0.2 releases the current direction, and
     * x is split at ±45 and ±135 into four sectors, each shown on its arrow image. Crossing into a
     * new sector sends the release of the old direction before the press of the new one; further
     * drags inside one sector send nothing.
     */
    private fun setupJoystick() {
        binding.joystick.setJoystickListener(object : Joystick.JoystickListener {
            // Direction currently held, 1..4, or -1 for none; requestPlay(-1) sends nothing, so
            // the first press goes out with no release before it.
            private var lastDirection: Int = -1
            private var firstMove = true
            private fun resetArrowImages() {
                binding.btnUp.setImageResource(R.drawable.jj_control)
                binding.btnDown.setImageResource(R.drawable.jj_control)
                binding.btnLeft.setImageResource(R.drawable.jj_control)
                binding.btnRight.setImageResource(R.drawable.jj_control)
            }

            // On lift, the held direction is released, the arrows are reset and the marker is
            // cleared.
            override fun onDragEnd() {
                firstMove = true
                LogUtils.logDebug("onJoyStickUp")
                resetArrowImages()
                binding.joyCenter0.visibility = View.INVISIBLE
                binding.joyCenter.visibility = View.INVISIBLE
                requestPlay(lastDirection)
                lastDirection = -1
            }

            override fun onDrag(x: Float, y: Float) {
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
                    // Sectors: (-45, 45] is 4, (45, 135] is 1, (-135, -45] is 2, and anything else
                    // is 3.
                    x > -45 && x <= 45 -> {
                        LogUtils.logDebug("drag right")
                        if (lastDirection == 4) return
                        resetArrowImages()
                        binding.btnRight.setImageResource(R.drawable.jj_control_r001)
                        requestPlay(lastDirection)
                        requestCatch(4)
                        lastDirection = 4
                    }
                    x > 45 && x <= 135 -> {
                        LogUtils.logDebug("drag up")
                        if (lastDirection == 1) return
                        resetArrowImages()
                        binding.btnUp.setImageResource(R.drawable.jj_control_r001)
                        requestPlay(lastDirection)
                        requestCatch(1)
                        lastDirection = 1
                    }
                    x > -135 && x <= -45 -> {
                        LogUtils.logDebug("drag down")
                        if (lastDirection == 2) return
                        resetArrowImages()
                        binding.btnDown.setImageResource(R.drawable.jj_control_r001)
                        requestPlay(lastDirection)
                        requestCatch(2)
                        lastDirection = 2
                    }
                    else -> {
                        LogUtils.logDebug("drag left")
                        if (lastDirection == 3) return
                        resetArrowImages()
                        binding.btnLeft.setImageResource(R.drawable.jj_control_r001)
                        requestPlay(lastDirection)
                        requestCatch(3)
                        lastDirection = 3
                    }
                }
            }

            override fun onDragStart() {
                LogUtils.logDebug("onDown")
                binding.joyCenter0.visibility = View.INVISIBLE
                binding.joyCenter.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * After 10 s it drops all ghost holders and views from the lists, resets catchIndex and the
     * weapons counter to 0 and cancels catchTimer. It is stored in countDownTimer, so
     * hideCountdown or cancelCountdownTimer stop it too.
     */
    private fun startTimeoutTimer() {
        countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                catchGhostViews.clear()
                catchGhostSlots.clear()
                catchIndex = 0
                binding.tvCurrentWeapons.text = "0"
                catchTimer?.cancel()
            }
        }.start()
    }

    /**
     * Places one bet for presenter.gamePos. It stops with a toast when the user's VIP level is
     * below the room's. When coins are below the room price, it cancels any bet burst and shows
     * the coins-not-enough dialog unless coinsNotEnoughShown is set. Otherwise it hides the
     * continue layout and the Lottie warning and sends an action-35 MessageBean with the user,
     * room, bill, grab, doll and seat fields.
     */
    private fun tryStartCatch() {
        if (UserStore.getVip() < presenter.room.vip) {
            ToastUtils.showShortToast("贵族等级不足~")
            return
        }
        if (UserStore.getCoins() < presenter.room.price) {
            resetDropState()
            // The existing fragment is looked up but a new dialog is always created
            val existing = supportFragmentManager.findFragmentByTag("GameCoinsNotEnoughFragment") as GameCoinsNotEnoughDialogFragment?
            val dialog = GameCoinsNotEnoughDialogFragment.newInstanceWithPrice(presenter.room.price, 0)
            // Only one coins-not-enough dialog shows at a time; the flag is cleared when the
            // dialog is dismissed.
            if (!coinsNotEnoughShown) {
                dialog.show(supportFragmentManager, "GameCoinsNotEnoughFragment")
                coinsNotEnoughShown = true
            }
            dialog.setOnDismissListener {
                coinsNotEnoughShown = false
            }
            return
        }
        if (binding.layoutContinue.visibility == View.VISIBLE) {
            hideContinueLayoutView()
        }
        if (binding.lottieCountdown.visibility == View.VISIBLE) {
            binding.lottieCountdown.visibility = View.GONE
        }

        val data = presenter.room
        val msgPushRequest = MessageBean()
        msgPushRequest.setUserId(UserStore.getId())
        msgPushRequest.setAction(35)
        msgPushRequest.setUserAvatar(presenter.avatar)
        msgPushRequest.setUserName(presenter.userName)
        msgPushRequest.setRoomId(data._id)
        msgPushRequest.setBillId(presenter.billId)
        msgPushRequest.setGrabId(presenter.grabId)
        msgPushRequest.setTimestamp(System.currentTimeMillis())
        msgPushRequest.setUserVip(presenter.vip)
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

    /**
     * With actionFrom 2 and a room maintenance value, the connection is shut: the socket is
     * disabled, the video hidden and the web socket closed with the normal-closure code 1000. A
     * playing stream is stopped in every case.
     */
    override fun onRequestA(result: MessageBean) {
        if (result.actionFrom == 2 && result.roomMaintained != null) {
            presenter.setSocketEnabled(false)
            if (player.isPlaying) player.stop()
            binding.ijkLayout.alpha = 0f
            val webSocket = presenter.webSocket
            webSocket?.close(1000, "room_out")
        }
        if (player.isPlaying) player.stop()
    }

    /**
     * Shows a non-cancellable maintenance dialog whose confirm button finishes the activity;
     * onRequestH calls it when roomMaintained is non-zero.
     */
    override fun showProgress() {
        DialogUtils.showMessageDialog(this, WaApplication.getInstance().getString(R.string.machine_in_repairing), false, WaApplication.getInstance().getString(R.string.confirm)) { _, _ -> finish() }
    }

    fun setLastActionTime(time: Long) {
        lastActionTime = time
    }

    /**
     * Fades a ghost's image, count and badge from opaque to clear together over 500 ms, then makes
     * the given view INVISIBLE.
     */
    fun animateGhostSlot(viewHolder: GhostItem, view: View) {
        val ghostCaptured = ObjectAnimator.ofFloat(viewHolder.imageView, "alpha", 1f, 0f)
        val countViewHidden = ObjectAnimator.ofFloat(viewHolder.countView, "alpha", 1f, 0f)
        val badgeViewHidden = ObjectAnimator.ofFloat(viewHolder.badgeView, "alpha", 1f, 0f)
        with(AnimatorSet()) {
            duration = 500L
            this.play(ghostCaptured).with(countViewHidden).with(badgeViewHidden)
            addListener(HideOnEndListener(view))
            start()
        }
    }

    /**
     * Room state events. 17 stops the stream and the game and shows the maintenance text in place
     * of the video and the start buttons. 18 reverses that, restoring audio per the mute
     * preference and restarting the stream from the room's pull URL. 33 shows a notice, and other
     * events are ignored.
     */
    override fun onRequestB(result: MessageBean) {
        when (result.event) {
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
                player.setAudioEnable(!AppPreferences.isMute())
                binding.ijkLayout.alpha = 1f
                binding.dynamicStartLayout.visibility = View.VISIBLE
                binding.bgLeft.visibility = View.VISIBLE
                binding.bgRight.visibility = View.VISIBLE
                player.setInputUrl(presenter.room.rtmp.pullurl)
                player.start()
                binding.tvMaintance.visibility = View.GONE
            }
            33 -> {
                when {
                    result.noticeType != null -> {
                        val noticeTitle = result.noticeTitle
                        val noticeContent = result.noticeContent
                        val noticeLink = result.noticeLink
                        // A notice without an end time throws NullPointerException here.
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

    /**
     * Applies a successful catch. updateCatchedSoul records the souls gained, with lastSteps as
     * the old count, totalSteps as the new one and nowStepsTarget as the wrap size. Then, for the
     * holder of the latest ghost view, the gain is counted up on screen as "-N" over 850 ms, and
     * that ghost fades when the count ends.
     */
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
        val childCount = catchGhostSlots.size
        for (index in 0 until childCount) {
            // Walks catchGhostSlots, which the timeout timer may have cleared while older ghost
            // views stay in the container.
            val ghost = catchGhostSlots[index]
            // Only the slot whose index matches the id of addView, the ghost view added last, is
            // animated.
            if (addView.id == ghost.index) {
                ghost.countView?.visibility = View.VISIBLE
                // The counter wraps around after nowStepsTarget
                ghostIndex =
                    if (totalSteps > lastSteps) {
                        totalSteps - lastSteps
                    } else {
                        nowStepsTarget - lastSteps + totalSteps
                    }
                // ghostIndex uses the wrap rule of updateCatchedSoul, e.g. last 9, total 2, target
                // 10 gives 3, so the count runs from 0 to 3.
                val valueAnimator = ValueAnimator.ofInt(0, ghostIndex)
                valueAnimator.duration = 850
                valueAnimator.addUpdateListener(TextUpdateListener(ghost))
                valueAnimator.addListener(ScaleEndListener(ghost))
                valueAnimator.start()
            }
        }
    }

    /**
     * Writes each animated value of the count-up into the ghost's countView with a leading minus
     * sign, e.g. 3 shows "-3".
     */
    private inner class TextUpdateListener(private val ghost: GhostItem) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val animValue = animation.animatedValue as Int

            updateCountView(ghost, animValue.toString())
        }

        private fun updateCountView(ghost: GhostItem, value: String) {
            ghost.countView?.text = if (value.isEmpty()) {
                ""
            } else {
                "-$value"
            }
        }
    }

    /**
     * Makes the given view INVISIBLE when an animator ends, which keeps its space in the layout.
     */
    private inner class HideOnEndListener(private val item: View?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            item?.visibility = View.INVISIBLE
        }
    }

    /**
     * When the count-up ends, fades the holder's views and then hides addView, which is read at
     * that moment.
     */
    inner class ScaleEndListener(private val item: GhostItem) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            animateGhostSlot(item, addView)
        }
    }

    private val ghostTimer: GhostCountDown = GhostCountDown(this)
    private var roomState = 0

    /**
     * Sets up the screen from presenter.room: click handlers, a one-row horizontal viewer list
     * seeded with the room's users, the shadow image and the coin and weapons tickers, then the
     * seat buttons, joystick and touch handlers, and finally the stream. buildStartButtons has to
     * come before anything that reads points.
     */
    override fun hideProgress() {
        binding.handlers = ViewEventHandler()
        binding.recyclerView.layoutManager =
            GridLayoutManager(WaApplication.getInstance(), 1, GridLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())
        binding.recyclerView.adapter = userAdapter
        userAdapter.setNewData(presenter.room.users)
        // The shadowtime signature makes Glide treat a changed shadowtime as a new image instead
        // of reusing its cached copy.
        GlideApp.with(this).load(presenter.room.shadowimg)
            .signature(ObjectKey(presenter.room.shadowtime)).into(
                binding.imageFour
            )
        GameFlags.setFlag(false)
        val frameLayout = binding.frameLayoutTwo
        ViewUtils2.clipRoundCorner(
            frameLayout, DensityUtils.dp2px(
                this,
                4f
            )
        )
        // Tickers roll through their character lists, so both get the number list before their
        // first text.
        binding.tvCurrentCoins.setCharacterLists(TickerUtils.provideNumberList())
        binding.tvCurrentCoins.setText("${UserStore.getCoins()}")
        binding.tvCurrentWeapons.setCharacterLists(TickerUtils.provideNumberList())
        binding.tvCurrentWeapons.setText("0")
        binding.gradientTextView.setStartColor(Color.parseColor("#fff53b"))
        binding.gradientTextView.setEndColor(Color.parseColor("#d67300"))
        // 房间未开启怪物时隐藏抓鬼按钮
        if (!presenter.room.monsterEnable()) {
            binding.btnCatchGhost.visibility = View.GONE
        }
        buildStartButtons()
        setupJoystick()
        bindFireButtons()
        // The stream is set up once the room, and with it the pull url, is known.
        initData()
    }

    /**
     * Handles settlement results. For this user, a missing score posts GameResultEvent, status 0
     * means a failed settlement, event 21 a finished settlement and event 20 the release of the
     * seat. For any user, event 20 then frees the seat on screen, and a blockTime in seconds above
     * zero hides the continue and start controls.
     */
    override fun onRequestC(msg: MessageBean) {
        if (msg.userId.let { it != null && it == UserStore.getId() }) {
            if (msg.score == null) {
                EventBus.getDefault().post(GameResultEvent())
            }
            // Failure. Only for this user's current seat: the withdraw dialog is dismissed, a
            // failure dialog is shown unless suppressed (result 0 is a settlement failure,
            // anything else a score-down failure), the server message is toasted and the game is
            // stopped. The method returns in either case.
            if (msg.status.let { it != null && it == 0 }) {
                if (msg.gamePos.let { it != null && it == presenter.gamePos }) {
                    showCoinBalance()
                    if (msg.result.let { it != null && it == 0 }) {
                        if (!coinsNotEnoughShown) {
                            GameCoinsNotEnoughDialogFragment.newInstanceWithMessage(
                                "结算失败",
                                "当前机位结算失败，机位将进入维护状态，请联系客服进行结算"
                            ).show(supportFragmentManager, "GameCoinsNotEnoughFragment")
                        }
                    } else {
                        if (!coinsNotEnoughShown) {
                            GameCoinsNotEnoughDialogFragment.newInstanceWithMessage(
                                "下分失败",
                                "当前机位下分失败，机位将进入维护状态"
                            ).show(supportFragmentManager, "GameCoinsNotEnoughFragment")
                        }
                    }
                    msg.message?.let {
                        ToastUtils.showShortToast(it)
                    }
                    onGameStop()
                }
                return
            }
            val resultLog = "onReceiveResult: 收到结算成功消息 $msg"
            // Event 21 stores and shows the new coin balance first.
            if (msg.event.let { it != null && it == 21 }) {
                // 更新用户金币数
                msg.userCoins.let {
                    if (it != null) {
                        UserStore.setCoins(it)
                        binding.tvCurrentCoins.setText("${it}")
                    }
                }
                // No coins won: the withdraw dialog is dismissed and showPrize runs. An open
                // result dialog is switched to ready; when something was caught and no result
                // dialog is attached, a new one opens with 0 coins and the catch records. Then the
                // 10 s ghost timeout starts, the weapons counter is reset and the fire image
                // restored.
                if (msg.winCoins.let { it == null || it == 0 }) {
                    if (catchedHistory.isEmpty() && catchedEntities.isEmpty()) {
                        showCoinBalance()
                        showPrize()
                        controlFragment?.showReady()
                    } else {
                        showCoinBalance()
                        if (controlFragment?.isAdded ?: false) {
                            controlFragment?.showReady()
                        } else {
                            controlFragment = WithdrawResultDialog.newInstance(presenter.gamePos, 0,
                                catchedEntities, catchedHistory, catchCount, roomId, true
                            )
                            controlFragment?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                        }
                        showPrize()
                    }
                    cancelCountdownTimer()
                    startTimeoutTimer()
                    binding.tvCurrentWeapons.setText("0")
                    // 恢复成可开火
                    binding.imageOne.setImageResource(com.drabenix.magicbox.R.drawable.selector_fire_bt)
                    return
                }
                cancelCountdownTimer()

                if (msg.gamePos.let { it != null && it == presenter.gamePos }) {
                    // The withdraw dialog is dismissed after blockTime seconds, e.g. 2.5 gives
                    // 2500 ms, or after 4000 ms when no block time came.
                    startDelayedFinish(msg.blockTime?.let { (it * 1000).toLong() } ?: 4000L)
                    if (!coinsNotEnoughShown) {
                        presenter.room.game?.rate
                        if (!coinsNotEnoughShown) {
                            // Both branches open the same result dialog with the won coins; when a
                            // withdraw dialog is attached, it is dismissed first.
                            val withDraw = supportFragmentManager.findFragmentByTag("GameWithDrawFragment") as GameWithdrawDialogFragment?
                            if (withDraw != null && withDraw.isAdded) {
                                showCoinBalance()
                                controlFragment = WithdrawResultDialog.newInstance(presenter.gamePos, msg.winCoins!!,
                                    catchedEntities, catchedHistory, catchCount, roomId, false
                                )
                                controlFragment?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                            } else {
                                controlFragment = WithdrawResultDialog.newInstance(presenter.gamePos, msg.winCoins!!,
                                    catchedEntities, catchedHistory, catchCount, roomId, false
                                )
                                controlFragment?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                            }
                        }
                    }
                }
                // A positive block time hides the continue and start controls so a new round cannot be
                // started from this screen.
                if (msg.blockTime.let { it != null && it > 0.0 }) {
                    binding.layoutContinue.visibility = View.GONE
                    binding.dynamicStartLayout.visibility = View.GONE
                }
            } else if (msg.event.let { it != null && it == 20 }) {
                // Event 20 for this user's seat: the balance is updated, the withdraw dialog
                // dismissed, the game stopped, the result dialog switched to ready and the 10 s
                // ghost timeout started.
                if (msg.gamePos.let { it != null && it == presenter.gamePos }) {
                    msg.userCoins.let {
                        if (it != null) {
                            UserStore.setCoins(it)
                            binding.tvCurrentCoins.setText("${it}")
                        }
                    }
                    showCoinBalance()
                    onGameStop()
                    controlFragment?.showReady()

                    cancelCountdownTimer()
                    startTimeoutTimer()
                    if (msg.blockTime.let { it != null && it > 0.0 }) {
                        binding.layoutContinue.visibility = View.GONE
                        binding.dynamicStartLayout.visibility = View.GONE
                    }
                }
            }
        }
        if (msg.event.let { it != null && it == 20 }) {
            // 释放该机位，若是自己则清空本局数据
            msg.gamePos.let {
                if (it != null) {
                    // Seat numbers start at 1, so seat 3 clears slotStates[2] and its name. When
                    // the released seat belonged to this user, the session's catch records and
                    // weapons counter are cleared too.
                    slotStates[it - 1] = 0
                    setViewerName(it - 1, "")
                    updateSlotViews()

                    if (UserStore.isCurrentUser(msg.userId)) {
                        catchedEntities.clear()
                        catchedHistory.clear()
                        catchCount = 0
                        binding.tvCurrentWeapons.setText("0")
                    }
                }
            }
            if (msg.blockTime.let { it != null && it > 0.0 }) {
                binding.layoutContinue.visibility = View.GONE
                binding.dynamicStartLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Configures the shared player: SurfaceView rendering kept below other windows, audio off when
     * muted, buffer time 33 with a maximum of 66, hardware decoding on, and the room's pull URL.
     * It then starts playback, clears playerPaused and schedules pendingTask 1000 ms later.
     */
    private fun initData() {
        binding.ijkFrontVideo.setRenderType(NodePlayerView.RenderType.SURFACEVIEW)
        if (AppPreferences.isMute()) {
            player.setAudioEnable(false)
        }
        player.setBufferTime(33)
        player.setMaxBufferTime(66)
        player.setHWEnable(true)
        player.setSubscribe(false)
        player.setPlayerView(binding.ijkFrontVideo)
        player.setInputUrl(presenter.room.rtmp.pullurl)
        val renderView = binding.ijkFrontVideo.renderView
        if (renderView is SurfaceView) {
            renderView.setZOrderOnTop(false)
            renderView.setZOrderMediaOverlay(false)
        }
        // The video layer stays transparent until the player reports event 1001; the delayed
        // reveal is skipped if the activity is destroyed by then.
        player.setNodePlayerDelegate { _, event, _ ->
            // 收到 1001 事件一秒后显示视频画面
            if (event == 1001) {
                binding.ijkFrontVideo.postDelayed({
                    if (isDestroyed) {
                        return@postDelayed
                    }
                    binding.ijkLayout.alpha = 1.0f
                    binding.bgLeft.visibility = View.VISIBLE
                    binding.bgRight.visibility = View.VISIBLE
                }, 1000L)
            }
        }
        player.start()
        setPlayerPaused(false)
        ThreadPool.schedule(pendingTask, 1000L, TimeUnit.MILLISECONDS)
    }

    private val roomListener: RoomListener = this
    /**
     * Posted every 250 ms by startCountdownTask to redraw the seat buttons.
     */
    private val tickRunnable = Runnable { updateSlotViews() }

    /**
     * Puts the screen into playing mode for a seat numbered from 1. The seat badge is set only
     * when continueAllowed is still false, and values other than 1-7 use the 8p image. For a
     * top-half seat (y 50 or less) the controls are not shown here, and while the view is not
     * turned (coins not 180) a dialog from newInstanceWithPrice(0, 5) appears; bottom-half seats
     * show the controls at once.
     */
    fun startPlaying(position: Int) {
        if (!continueAllowed) {
            binding.gamePos.setImageResource(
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
        if (!backgroundLoaded) {
            GlideApp.with(this).load(UserStore.getPortrait()).circleCrop().into(binding.myAvatar)
            backgroundLoaded = true
        }
        if (!points[presenter.gamePos - 1].isBeyondThreshold()) {
            if (coins != 180) GameCoinsNotEnoughDialogFragment.newInstanceWithPrice(0, 5).show(supportFragmentManager, "GameCoinsNotEnoughFragment")
        } else {
            binding.controlLayout.visibility = View.VISIBLE
        }
        binding.dynamicStartLayout.visibility = View.GONE
        showTipGroup()
    }

    /**
     * Reports playing while this user holds a seat.
     */
    override fun isPlaying(): Boolean = continueAllowed

    /**
     * Handles a join result. Status 0 is a failure: with actionFrom 2 the seat is dropped and the
     * stream stopped, and any message is toasted. Another user's join adds that user to the viewer
     * list. This user's own join rebuilds seat state from players (state 1, with their id as name)
     * and gameEps (state 2) and redraws the seats; only on the first such message is the start
     * layout revealed 1000 ms later.
     */
    override fun onRequestD(msg: MessageBean) {
        if (msg.status == 0) {
            if (msg.actionFrom == 2) {
                continueAllowed = false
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
                // Positions outside 1..16 are skipped.
                if (slots != null) slots.forEach { pos ->
                    if (pos.pos in 1..slotStates.size) {
                        slotStates[pos.pos - 1] = 1
                        setViewerName(pos.pos - 1, pos.userId)
                    }
                }
                val slotCount = presenter.room.game?.count
                // takeWhile stops at the first id outside 1..count, e.g. gameEps [2, 9, 3] with
                // count 8 marks only seat 2.
                if (slotCount != null && slotCount > 0) {
                    // positions within the game's range are marked as waiting
                    msg.gameEps?.takeWhile { id -> 0 < id && id <= slotCount && id <= slotStates.size }?.forEach { id -> slotStates[id - 1] = 2 }
                }
                if (active) {
                    binding.dynamicStartLayout.postDelayed({
                        if (isDestroyed) return@postDelayed
                        binding.dynamicStartLayout.visibility = View.VISIBLE
                        binding.btnChangeRooms.visibility = View.VISIBLE
                        if (presenter.room.monsterEnable()) binding.btnCatchRecord.visibility = View.VISIBLE
                        // A positive blockTime hides the start layout again right after the
                        // reveal.
                        if (msg.blockTime != null && msg.blockTime!! > 0.0) binding.dynamicStartLayout.visibility = View.GONE
                    }, 1000)
                }
                updateSlotViews()
                active = false
                // Posts ExpiringValue with the current playing flag, as onJsonReceived does for
                // this user.
                EventBus.getDefault().post(ExpiringValue(continueAllowed))
            } else {
                userAdapter.addUser(user)
            }
        }
    }

    /**
     * Handles a join notice: for this user with actionFrom 2, the seat is dropped and the stream
     * stopped; in every case the user id is added as a viewer.
     */
    override fun onRequestE(msg: MessageBean) {
        if (msg.actionFrom == 2 && UserStore.getId() == msg.userId) {
            continueAllowed = false
            if (player.isPlaying) player.stop()
            binding.ijkLayout.alpha = 0f
        }
        addGameUser(msg.userId)
    }

    fun setSecondsLeft(seconds: Int) {
        secondsLeft = seconds
    }

    /**
     * Game progress events: 19 runs this user's seat countdown, 96 is a catch result and 97 offers
     * or resolves a ghost; 65, 20 and 21 change nothing here.
     */
    override fun onRequestF(msg: MessageBean) {
        when (msg.event) {
            19 -> if (msg.userId == UserStore.getId() && continueAllowed) {
                if (msg.gamePos != null && msg.gamePos == presenter.gamePos) {
                    hideCountdown()
                    msg.countDown?.apply {
                        // A countDown of 0 ends the round at once: a dialog from
                        // newInstanceWithPrice(0, 2) unless suppressed, the countdown hidden and
                        // the game stopped.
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
            96 -> if (msg.result != null) {
                // A failed catch restarts the 60 s wait before the catch button re-enables, clears
                // ghostCatching and shows a failure dialog. A success goes to updateCatchGhost,
                // which needs radix, soul and old to be present.
                if (msg.result != 1) {
                    startCatchCountDown()
                    setGhostCatching(false)
                    MessageDialog.create(this, "收魂失败", R.drawable.jj01_pop_ups_bg, 1, Gravity.CENTER).show()
                } else {
                    updateCatchGhost(msg.rate, msg.type, msg.name, msg.radix!!, msg.soul!!, msg.count, msg.icon, msg.old!!, msg.total)
                }
            }
            97 -> {
                val mode = msg.mode
                // Mode 1 offers a ghost: its detectId is kept for onCatchGhostClick, and for this
                // user a ghost view is added. Modes 2 and 3 are answered for this user with an
                // action-36, event-98 message carrying the same detectId; other modes are ignored.
                if (mode != 1) {
                    if (mode != 2 && mode != 3) return
                    if (UserStore.isCurrentUser(msg.userId)) {
                        val msg2 = MessageBean()
                        msg2.action = 36
                        msg2.event = 98
                        msg2.roomId = presenter.room._id
                        msg2.userId = presenter.getUserId()
                        msg2.detectId = msg.detectId
                        msg2.gamePos = presenter.gamePos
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
     * The heartbeat is cancelled before continueAllowed is reset, so no heartbeat goes out for a
     * finished round.
     */
    override fun onGameStop() {
        presenter.cancelHeartBeat()
        continueAllowed = false
        // Puts the screen back into watching mode: continue layout hidden, catch re-enable timer
        // cancelled and the catch button enabled, own-seat panel and controls hidden, and the
        // room-change, record (monster rooms only) and start controls shown.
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
        // Re-posts the room id and status as NamedCount; a null status throws.
        EventBus.getDefault().post(NamedCount(msg.roomId, msg.status!!))
    }

    fun setCatchGhostActive(active: Boolean) {
        catchGhostActive = active
    }

    fun setPlayerPaused(paused: Boolean) {
        playerPaused = paused
    }

    /**
     * Handles a seat-take result. Room maintenance shows the blocking maintenance dialog and game
     * maintenance a toast; a missing user or status 0 toasts any message. For this user it stores
     * the bill and grab ids, starts the heartbeat when duration is non-zero, stores the coins sent
     * (which must be present) and enters playing mode at gamePos, or at seat 1 when no seat came.
     * For any user with a seat number, that seat is marked taken under the user's id and redrawn.
     */
    override fun onRequestH(msg: MessageBean) {
        val dropLog = "onUserDrop: $msg"
        if (msg.roomMaintained != null && msg.roomMaintained != 0) {
            showProgress()
            return
        }
        if (msg.gameMaintained != null && msg.gameMaintained != 0) {
            ToastUtils.showShortToast("机位维护中")
            return
        }
        if (msg.userId == null || msg.status != null && msg.status == 0) {
            if (!TextUtils.isEmpty(msg.message)) {
                ToastUtils.showShortToast(msg.message)
            }
            return
        }
        if (msg.userId == UserStore.getId()) {
            presenter.billId = msg.billId
            presenter.grabId = msg.grabId
            if (msg.duration != null && msg.duration != 0) {
                presenter.startHeartBeat(msg.duration!!.toLong())
            }
            UserStore.setCoins(msg.userCoins!!)
            binding.tvCurrentCoins.text = "" + UserStore.getCoins()
            if (binding.lottieCountdown.visibility == View.VISIBLE) {
                binding.lottieCountdown.visibility = View.GONE
            }
            hideCountdown()
            startPlaying(msg.gamePos ?: 1)
            // binding.d stays disabled from afterCreate until this user holds a seat;
            // requestWithdraw disables it again.
            binding.d.isEnabled = true
        }
        if (msg.gamePos != null) {
            slotStates[msg.gamePos!! - 1] = 1
            setViewerName(msg.gamePos!! - 1, msg.userId!!)
            updateSlotViews()
        }
    }

    fun getSecondsLeft(): Int {
        return secondsLeft
    }

    /**
     * Restarts the stream from the room's pull URL, with audio per the mute preference and the
     * video layer shown.
     */
    override fun onRequestI(msg: MessageBean?) {
        player.setAudioEnable(!AppPreferences.isMute())
        binding.ijkLayout.alpha = 1.0f
        val rtmp = presenter.room.rtmp
        player.setInputUrl(rtmp.pullurl)
        player.start()
    }

    fun getLastUserId(): String? {
        return lastCatchId
    }

    fun getViewers(): List<GhostItem> {
        return catchGhostSlots
    }

    /**
     * Handles replies to event 98 and ignores messages without a result. Mode 1 is the catch
     * itself: on failure the latest ghost view fades out over 1100 ms and is set GONE, the drawer
     * is set to hide in 10 s and a failure dialog appears; on success updateCatchGhost applies it.
     * Modes 2 and 3 with result 1 play the reward card; mode 2 also records the reward per monster
     * name, while mode 3 counts it and keeps thumb as roomId for the result dialog.
     */
    override fun onStatusError(msg: MessageBean) {
        if (msg.result == null) {
            return
        }
        if (msg.event == 98) {
            when (msg.mode) {
                1 -> {
                    if (msg.result != 1) {
                        // Only holders whose index equals addView's id match, so every match fades
                        // the same view.
                        for (index in 0 until catchGhostSlots.size) {
                            if (addView.id == catchGhostSlots[index].index) {
                                addView.animate().alpha(0f).setDuration(1100)
                                    .setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            addView.visibility = View.GONE
                                        }
                                    }).start()
                            }
                        }
                        catchGhostTimer.start()
                        MessageDialog.create(this, "收魂失败", R.drawable.jj01_pop_ups_bg, 1, 17).show()
                        return
                    }
                    updateCatchGhost(
                        msg.rate,
                        msg.type,
                        msg.name,
                        msg.radix!!,
                        msg.soul!!,
                        msg.count,
                        msg.icon,
                        msg.old!!,
                        msg.total
                    )
                }

                2 -> {
                    if (msg.result == 1) {
                        showWeaponsGain(msg.icon, msg.count!!)
                        addCatchedGhost(msg.thumb, msg.name, msg.count!!)
                    }
                }

                3 -> {
                    if (msg.result == 1) {
                        showWeaponsGain(msg.icon, msg.count!!)
                        catchCount++
                        roomId = msg.thumb
                    }
                }
            }
        }
    }

    @Throws(JSONException::class)
    override fun onJsonReceived(json: JSONObject) {
        // getString throws JSONException when user_id is absent, which this method declares.
        if (json.getString("user_id") == UserStore.getId()) {
            EventBus.getDefault().post(ExpiringValue(continueAllowed))
        }
    }

    /**
     * Stops every repeating job of a round: the fire hold, the seat redraw, the command-5 hold and
     * any bet burst.
     */
    override fun showGameResult() {
        cancelStartTask()
        cancelNoticeTask()
        cancelContinueTask()
        resetDropState()
    }

    /**
     * Hides the controls and, while this user is playing, shows the continue layout at the seat's
     * spot. Bottom-half seats (y above 50) use their percentages as biases, and top-half seats
     * mirror both, e.g. (12, 24) gives 0.88 and 0.76.
     */
    override fun showPrize() {
        binding.controlLayout.visibility = View.GONE
        if (!continueAllowed) return
        val point = points[presenter.getGamePos() - 1]
        binding.layoutContinue.visibility = View.VISIBLE
        val layoutParams =
            binding.pointContinue.layoutParams as ConstraintLayout.LayoutParams
        // Point positions are percentages of the view size
        if (point.isBeyondThreshold()) {
            layoutParams.horizontalBias = point.posX / 100f
            layoutParams.verticalBias = point.posY / 100f
        } else {
            layoutParams.horizontalBias = 1f - point.posX / 100f
            layoutParams.verticalBias = 1f - point.posY / 100f
        }
        binding.pointContinue.layoutParams = layoutParams
    }

    override fun showEmptyState() {
        ToastUtils.showShortToast(getString(R.string.room_not_existed))
    }

    /**
     * Dismisses the withdraw dialog if one is attached under its tag, and does nothing otherwise.
     */
    override fun showCoinBalance() {
        (supportFragmentManager?.findFragmentByTag("GameWithDrawFragment") as GameWithdrawDialogFragment?)?.dismiss()
    }

    override fun getRoomNoticeMode(): Int {
        return if (continueAllowed) 1 else 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_room_new
    }

    /**
     * Reads the room id from the launch intent. Without one it toasts and finishes; otherwise the
     * id goes to the presenter. A click on the auto-fire badge switches the fire image and starts
     * the repeating fire hold.
     */
    override fun afterCreate() {
        super.afterCreate()
        ActivityHelper.addActivity(this)
        setFullScreenFlags()
        val id = intent.getStringExtra("ROOM_ID")
        if (id == null) {
            ToastUtils.showToastWithDuration(
                WaApplication.getInstance().getString(R.string.room_info_abnormal),
                Toast.LENGTH_SHORT
            )
            finish()
        } else {
            presenter.setRoomInfo(id)
        }

        findViewById<ImageView>(com.drabenix.magicbox.R.id.iv_fire_auto)!!.setOnClickListener {
            binding.imageOne.setImageResource(R.drawable.selector_fire_bt_2)
            scheduleFireTask()
        }
        binding.d.isEnabled = false
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun setNavigationBarColor() {
    }

    override fun isStatusBarTransparent(): Boolean {
        return false
    }

    fun getGameTimer(): CountDownTimer? {
        return countdownTimer
    }

    fun isContinueAllowed(): Boolean {
        return continueAllowed
    }

    fun getViewerNames(): Array<String> {
        return cachedStrings
    }

    fun getRemainingTime(): Long {
        return secondsLeft.toLong()
    }

    fun getDropCounter(): AtomicInteger {
        return counter
    }

    private var attachedView: View? = null

    /**
     * Slides the monster drawer 173 dp to the left over 500 ms, then hides it and the
     * caught-monster layout and re-enables the catch button. The work is posted to the UI thread,
     * so catchGhostTimer can call this from its callback.
     */
    fun hideMonsterDrawer() {
        runOnUiThread {
            val translation = -DensityUtils.dp2px(this, 173f).toFloat()
            binding.layoutMonsterDrawer.apply {
                animate().translationX(translation)
                        .setDuration(500)
                        .setListener(object : AnimatorListenerAdapter() {

                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                binding.btnCatchGhost.isEnabled = true
                                binding.layoutCatchedMonster.visibility = View.GONE
                                visibility = View.GONE
                                translationX = translation
                            }
                        })
                        .start()
            }
        }
    }

    /**
     * Restarts the 60 s wait after which the catch button re-enables.
     */
    fun startCatchCountDown() {
        cancelCatchCountDown()
        enableCatchGhostCountDown.start()
    }

    /**
     * Toggles textFour on a click that lands within the platform double-tap timeout of the stored
     * time; a later click only stores a new time. A toggle does not move the stored time, so with
     * a 300 ms timeout, clicks at 0, 200 and 250 ms toggle twice.
     */
    fun bindCoinClick() {
        binding.tvCurrentCoins.setOnClickListener(object : View.OnClickListener {
            private var startTime = 0L

            private fun getStartTime(): Long = startTime

            private fun setStartTime(time: Long) {
                startTime = time
            }

            // The window is the platform's double-tap timeout.
            private fun getDoubleTapTimeout(): Long = ViewConfiguration.getDoubleTapTimeout().toLong()

            override fun onClick(v: View?) {
                // Clicks on the coin counter are timed against a stored start time; a click that
                // comes at least getDoubleTapTimeout() ms after it only resets the start time.
                val now = SystemClock.uptimeMillis()
                if (now.minus(getStartTime()) >= getDoubleTapTimeout()) {
                    setStartTime(now)
                    return
                }

                binding.textFour.visibility = if (binding.textFour.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }

        })
    }

    fun cancelCatchCountDown() {
        enableCatchGhostCountDown.cancel()
    }

    fun cancelGhostTimer() {
        catchGhostTimer.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeWithdrawDialog(event: CloseWithdrawDialogEvent) {
        // After the result dialog closes, the session's catch records start over.
        catchedEntities.clear()
        catchedHistory.clear()
        catchCount = 0
    }

    /**
     * Leaves the room through the presenter and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exit(event: ExitRoomEvent?) {
        presenter.leaveRoom()
        finish()
    }

    override fun finish() {
        // Clears the rotation preference on every finish, including the finish before opening the
        // next room.
        AppPrefs.setRotate(false)
        super.finish()
    }

    override fun getActivity(): BaseActivity<*> = this
    override fun createPresenter() = GameRoomPresenter(this)

    /**
     * While this user is playing, back asks for confirmation instead of leaving.
     */
    override fun onBackPressed() {
        if (continueAllowed) {
            showExitConfirm()
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseSettle(event: BaseSettleEvent?) {
        // Sends the same action-36, event-21 message as requestWithdraw, but at once and without
        // its 10 s guard.
        presenter.sendMessage(MessageBean()
                .setAction(36)
                .setUserId(presenter.userId)
                .setUserName(presenter.userName)
                .setGamePos(presenter.gamePos)
                .setRoomId(presenter.room._id)
                .setEvent(21))
    }

    /**
     * Tears down in order: leave the room, release the player, stop the heartbeat, remove posted
     * runnables, cancel every timer and pool task, then unregister from EventBus if registered.
     */
    override fun onDestroy() {
        LogUtils.logDebug("RoomLiveGameFragment onDestroy")
        presenter.leaveRoom()
        player.release()
        presenter.cancelHeartBeat()
        binding.linearLayoutFive.removeCallbacks(refreshRunnable)
        binding.linearLayoutFour.removeCallbacks(dismissRunnable)
        streamTimeoutTimer.cancel()
        cancelDropTask()
        cancelStartCountdown()
        cancelStartTask()
        cancelNoticeTask()
        resetDropState()
        cancelGhostTimer()
        cancelContinueTask()
        binding.linearLayoutThree.removeCallbacks(hideRunnable)
        hideCountdown()
        pendingTask?.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.logDebug("onPause")
        // While paused the flag stays set and audio is muted; if the stream is still playing,
        // streamTimeoutTimer runs until the activity resumes and cancels it.
        coinsNotEnoughShown = true
        player.setAudioEnable(false)
        if (player.isPlaying) streamTimeoutTimer.start()
    }

    override fun onResume() {
        super.onResume()
        // Clears the suppression flag set in onPause so dialogs can show again.
        coinsNotEnoughShown = false
        player.setAudioEnable(!AppPreferences.isMute())
        streamTimeoutTimer.cancel()
        // The stream is restarted from the room's pull URL only when streamTimeoutTimer paused it
        // and the player has stopped; the flag is then cleared.
        if (playerPaused) {
            if (!player.isPlaying) {
                presenter.room.rtmp.run {
                    player.setInputUrl(pullurl)
                    player.start()
                }
            }
            playerPaused = false
        }
    }

    // Turns the room view upside down.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRotate(event: RotateEvent?) {
        // Turns the room view 180 degrees for a top-half seat. It returns when no seat is held,
        // for a bottom-half seat and when the view is already turned (coins 180). Two bars rise
        // 300 px over 300 ms; the root rotates once the second bar is up, both return, and the
        // controls then fade in over 300 ms.
        if (presenter.gamePos - 1 < 0) return
        if (points[presenter.gamePos - 1].isBeyondThreshold) return
        if (coins == 180) return
        coins = 180
        AppPrefs.setRotate(true)
        binding.run {
            dynamicStartLayout.visibility = View.GONE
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
                            rootLayout.rotation = 180f
                            linearLayoutSix.animate().translationY(0f).setDuration(300)
                                    .setListener(object : AnimatorListenerAdapter() {

                                        override fun onAnimationEnd(animation: Animator) {
                                            super.onAnimationEnd(animation)
                                            controlLayout.alpha = 0f
                                            controlLayout.visibility = View.VISIBLE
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
        // Reverse of onRotate, run only while the view is turned (coins not 0): the same bar
        // motion, the rotation reset to 0, and the start buttons shown at the end.
        if (presenter.gamePos - 1 < 0) return
        if (points[presenter.gamePos - 1].isBeyondThreshold) return
        if (coins == 0) return
        coins = 0
        AppPrefs.setRotate(false)
        binding.run {
            dynamicStartLayout.visibility = View.GONE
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
                                            dynamicStartLayout.visibility = View.VISIBLE
                                        }
                                    }).start()
                        }
                    }).start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSoundChange(event: SwitchState) {
        // Audio is enabled exactly when the event's isEnabled is false.
        player.setAudioEnable(!event.isEnabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopupSuccess(event: TopUpSuccessEvent?) {
        // Shows the stored balance after a top-up.
        binding.tvCurrentCoins.text = "${UserStore.getCoins()}"
    }

    /**
     * Reapplies the full-screen flags on every focus change, keeps the screen on while focused and
     * makes the status bar transparent above API 21.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        setFullScreenFlags()
        if (hasFocus) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT > 21) {
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInGameTopup(event: ShowInGameTopupEvent?) {
        // Top-up is refused with a toast in young mode.
        if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
            TopupDialogFragment.newInstance().show(supportFragmentManager, "InGameTopupFragment")
        } else {
            ToastUtils.showShortToast("青少年模式下该功能不可用")
        }
    }

    /**
     * Holder for one ghost view's parts; index is the view's id, which is how the ghost code finds
     * the holder for addView.
     */
    inner class GhostItem {
        var scaleAnimation: ScaleAnimation? = null
        var translateAnimation: TranslateAnimation? = null
        var imageView: ImageView? = null
        var badgeView: ImageView? = null
        var titleView: TextView? = null
        var countView: TextView? = null
        /**
         * The per-ghost countdown started in getViewInstance.
         */
        var countDown: CountDownTimer? = null
        var index = -1
    }

    private var finishing: Boolean = false

    /**
     * Click handlers, bound to the layout through binding.handlers in hideProgress.
     */
    inner class ViewEventHandler {
        /**
         * Time of the last accepted withdraw; another one within 10000 ms is ignored.
         */
        private var lastWithdrawTime: Long = 0

        /**
         * Opens the feedback page, chosen by the configured base URL, in a web dialog, with the
         * app name, nickname, uid and total consumption appended as query parameters.
         */
        fun onMessageClick(v: View) {
            val url: String
            if ("https://prod.example/" == ApiClient.config.baseUrl) {
                url = "https://prod.example/doc/wcss/message.html"
            } else {
                url = "http://staging.example/doc/wcss/message.html"
            }
            val appName = "appName=" + resources.getString(R.string.app_name)
            val userName = "userName=" + UserStore.getNickname()
            val userId = "userId=" + UserStore.getUid()
            val consume = "totalValue=" + UserStore.getConsume()
            AdviseWebDialogFragment.newInstance(
                url + "?" + appName + "&" + userName + "&" + userId
                        + "&" + consume + "&scaleParameter=1"
            )
                .show(supportFragmentManager, "WebViewAdviseDialogFragment")
        }

        /**
         * Starts a fresh burst of 5, 10 or 20 bets: any running burst is cancelled first, and the
         * choice badges stay up another 3 s. An unknown id gives 0, which starts a loop that ends
         * at once.
         */
        fun onDropClick(v: View) {
            resetDropState()
            showDropCount()
            val i: Int // 掉落数量
            when (v.getId()) {
                R.id.drop5 -> i = 5
                R.id.drop10 -> i = 10
                R.id.drop20 -> i = 20
                else -> i = 0
            }
            startDrop(i)
        }

        /**
         * Asks the server for the next room, passing this room's id and doll id. On success it
         * leaves this room, and when the main screen exists or this screen is still alive it
         * finishes and opens the new room. A failed reply or an error toasts that no more rooms
         * are left.
         */
        fun onCatchDollClick(v: View) {
            ApiRepository.getService().getNextRoom(
                UserStore.getToken(),
                presenter.room._id, presenter.room.doll?._id
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<NextRoomResp>() {
                    override fun onNext(response: NextRoomResp) {
                        if (response.isOk) {
                            presenter.leaveRoom()
                            // Move on when the main screen is alive, or else while this room still is
                            if (null == ActivityNavigator.findActivity(MainCNActivity::class.java) && !isDestroyed ||
                                (null != ActivityNavigator.findActivity(MainCNActivity::class.java))
                            ) {
                                if (!isDestroyed) {
                                    finish()
                                }
                                AppPrefs.setRotate(false)
                                Companion.start(this@GameRoomActivity, response.room._id)
                            }
                        } else {
                            ToastUtils.showShortToast(getString(R.string.nomore_room))
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.showShortToast(getString(R.string.nomore_room))
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The subscription joins the presenter's disposables, which lets it
                        // be disposed together with the room's other requests.
                        presenter.disposables.add(d)
                    }
                })
        }

        /**
         * Claims the ghost last offered: the button stays disabled until the 60 s timer ends, and
         * an action-36, event-98 message carries lastCatchId.
         */
        fun onCatchGhostClick(v: View) {
            binding.btnCatchGhost.setEnabled(false)
            startCatchCountDown()
            val message = MessageBean()
            message.action = 36
            message.event = 98
            message.roomId = presenter.room._id
            message.userId = presenter.userId
            message.detectId = lastCatchId
            message.gamePos = presenter.gamePos
            message.userName = presenter.userName
            presenter.sendMessage(message)
        }

        fun onBackClick(v: View) {
            onBackPressed()
        }

        fun onMonsterRecordClick(v: View) {
            RoomMonsterRecordDialog.newInstance(presenter.room._id)
                .show(supportFragmentManager, "RoomMonsterRecordDialog")
        }

        /**
         * Shows the controls and starts the 250 ms seat redraw.
         */
        fun onShowControlsClick(v: View) {
            hideContinueLayoutView()
            binding.controlLayout.visibility = View.VISIBLE
            startCountdownTask()
        }

        /**
         * a sends sendPressClick(4) after stopping the fire hold, d withdraws only while playing,
         * b sends sendPressClick(5), and drop starts the seat redraw.
         */
        fun onActionClick(v: View) {
            when (v.getId()) {
                R.id.a -> {
                    cancelStartTask()
                    presenter.sendPressClick(4)
                }

                R.id.d -> {
                    if (isContinueAllowed()) {
                        cancelStartTask()
                        requestWithdraw()
                    }
                }

                R.id.b -> presenter.sendPressClick(5)
                R.id.drop -> {
                    startCountdownTask()
                }
            }
        }

        /**
         * Asks to settle the round. Bets, seat redraw and notice are stopped even when the 10 s
         * guard then returns early. Otherwise the heartbeat stops, binding.d is disabled, the
         * withdraw dialog opens, and 2 s later a pool thread sends an action-36, event-21 message.
         */
        private fun requestWithdraw() {
            resetDropState()
            cancelNoticeTask()
            val isTryAgain: Boolean
            hideNoticeView()
            if (System.currentTimeMillis() - lastWithdrawTime < 10000) {
                return
            }
            presenter.cancelHeartBeat()
            lastWithdrawTime = System.currentTimeMillis()
            binding.d.setEnabled(false)
            isTryAgain = true
            GameWithdrawDialogFragment.newInstance(presenter.gamePos, 0, isTryAgain)
                .show(supportFragmentManager, "GameWithDrawFragment")
            ThreadPool.schedule(object : ThreadPool.SimpleTask<Any>() {
                override fun doInBackground(): Any {
                    sendUserScore()
                    return Unit
                }

                fun sendUserScore() {
                    val message = MessageBean()
                    message.action = 36
                    message.userId = presenter.userId
                    message.userName = presenter.userName
                    message.gamePos = presenter.gamePos
                    message.roomId = presenter.room._id
                    message.event = 21
                    presenter.sendMessage(message)
                }
            }, 2, TimeUnit.SECONDS)
        }

        /**
         * Refuses in young mode, and skips when a top-up dialog with this tag is already visible.
         */
        fun onTopupClick(v: View) {
            if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                val existFragment: TopupDialogFragment? = supportFragmentManager
                    .findFragmentByTag("InGameTopupFragment") as TopupDialogFragment?
                if (existFragment != null && existFragment.isVisible) {
                    return
                }
                TopupDialogFragment.newInstance().show(supportFragmentManager, "InGameTopupFragment")
            } else {
                ToastUtils.showShortToast("青少年模式下该功能不可用")
            }
        }

        fun onArcRuleClick(v: View) {
            // Builds the rules page address for this room from the base URL, passing the room id,
            // type, subtype and monster flag as query parameters.
            val url: String = (ApiClient.config.baseUrl + "doc/magicbox/arcRule.html?" + "room_id="
                    + presenter.room._id + "&type=" + presenter.room.type + "" +
                    "&sub_type=" + presenter.room.subtype + "&monster=" + presenter.room.monster)

            WebViewDialogFragment.newInstance(url)
                .show(supportFragmentManager, "WebViewDialogFragment")
        }
    }

}
