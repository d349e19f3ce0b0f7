package com.drabenix.wawaji.mvp.view.acitvity

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.SurfaceView
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerView
import com.bumptech.glide.signature.ObjectKey
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment
import com.drabenix.wawaji.fragments.GameWithdrawDialogFragment
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.createIntent
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.message.MessageBean
import com.drabenix.wawaji.utils.AppPreferences
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.GameFlags
import com.drabenix.wawaji.utils.GameResultEvent
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastHelper
import com.drabenix.wawaji.utils.UserStore
import com.drabenix.wawaji.utils.ViewUtils2
import com.drabenix.wawaji.utils.glide.GlideApp
import com.robinhood.ticker.TickerUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.EventBus

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), GameControlView {

    val counter: AtomicInteger = AtomicInteger(0)
    private var pendingTask: ThreadPool.SimpleTask<*>? = null
    val player: NodePlayer by lazy { NodePlayer(this) }
    private var catchedEntities: MutableMap<String, CatchedEntity> = mutableMapOf()
    private var catchedHistory: MutableMap<String, CatchedEntity> = mutableMapOf()
    private val ghostTimer: GhostCountDown
    private val enableCatchGhostCountDown: CatchGhostCountDown
    private var roomId: String? = null

    private var catchCount = 0
    private var countDownTimer: CountDownTimer? = null

    private var coins = 0

    private var roomState = 0

    private var coinsNotEnoughShown = false

    private var controlFragment: WithdrawResultDialog? = null

    companion object Launcher {
        fun start(ctx: Context, roomId: String) {
            ctx.startActivity(createIntent(GameRoomActivity::class).apply {
                putExtra("ROOM_ID", roomId)
            })
        }
    }
    private var loadTask: ThreadPool.SimpleTask<Any>? = null

    private var catchTask: ThreadPool.SimpleTask<Any>? = null

    override fun hideProgress() {
        binding.handlers = ViewEventHandler()
        binding.recyclerView.layoutManager =
            GridLayoutManager(WaApplication.getInstance(), 1, GridLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())
        binding.recyclerView.adapter = userAdapter
        userAdapter.setData(mPresenter.roomsBean.users)
        getActivityContext()
        GlideApp.with(this).load(mPresenter.roomsBean.shadowimg)
            .signature(ObjectKey(mPresenter.roomsBean.shadowtime)).into(
                binding.imageFour
            )
        GameFlags.setFlag(false)
        val frameLayout = binding.frameLayoutTwo
        getActivityContext()
        ViewUtils2.clipRoundCorner(
            frameLayout, DensityUtils.dp2px(
                this,
                4f
            )
        )
        binding.tvCurrentCoins.setCharacterLists(TickerUtils.provideNumberList())
        binding.tvCurrentCoins.setText("${UserStore.getCoins()}")
        binding.tvCurrentWeapons.setCharacterLists(TickerUtils.provideNumberList())
        binding.tvCurrentWeapons.setText("0")
        binding.gradientTextView.colorT = Color.parseColor("#fff53b")
        binding.gradientTextView.colorL = Color.parseColor("#d67300")
        // 房间未开启怪物时隐藏抓鬼按钮
        if (!mPresenter.roomsBean.monsterEnable()) {
            binding.btnCatchGhost.visibility = View.GONE
        }
        buildStartButtons()
        setupJoystick()
        bindFireButtons()
    }

    override fun onRequestC(msg: MessageBean) {
        // Everything inside this block applies only to messages about the current user; messages
        // from others only reach the event 20 seat release below.
        if (msg.userId.let { it != null && it == UserStore.getId() }) {
            if (msg.score == null) {
                // A missing score posts a GameResultEvent to the bus before any status checks,
                // whether or not the game goes on.
                EventBus.getDefault().post(GameResultEvent())
            }
            // A non-null status other than 0 skips this branch and goes on to the event handling
            // below; status 0 ends the local game and returns before any event 20 or 21
            // processing, including the slot release at the end.
            if (msg.status.let { it != null && it == 0 }) {
                if (msg.gamePos.let { it != null && it == mPresenter.gamePos }) {
                    showCoinBalance()
                    // result 0 shows the settlement-failed dialog and any other or null result
                    // shows the withdraw-failed dialog; both are suppressed once the
                    // coins-not-enough dialog has been shown.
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
                        ToastHelper.show(it)
                    }
                    onGameStop()
                }
                return
            }
            val resultLog = "onReceiveResult: 收到结算成功消息 $msg"
            // Event 21 carries a settlement result with winnings; event 20 is handled as the
            // player releasing the seat.
            if (msg.event.let { it != null && it == 21 }) {
                // 更新用户金币数
                msg.KEY_USER_COINS.let {
                    if (it != null) {
                        UserStore.setCoins(it)
                        binding.tvCurrentCoins.setText("${it}")
                    }
                }
                // A null or zero win amount means nothing was won, so the game resets to the ready
                // state and returns early without scheduling the delayed finish.
                if (msg.KEY_WIN_COINS.let { it == null || it == 0 }) {
                    // With no catches in this round or in history there is nothing to list, so
                    // only the existing dialog, if any, is put back to ready; otherwise the result
                    // dialog is reused when already attached or created with zero winnings.
                    if (catchedHistory.isEmpty() && catchedEntities.isEmpty()) {
                        showCoinBalance()
                        showPrize()
                        controlFragment?.showReady()
                    } else {
                        showCoinBalance()
                        if (controlFragment?.isAdded ?: false) {
                            controlFragment?.showReady()
                        } else {
                            controlFragment = WithdrawResultDialog.newInstance(mPresenter.gamePos, 0,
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

                if (msg.gamePos.let { it != null && it == mPresenter.gamePos }) {
                    // blockTime is in seconds and is turned into milliseconds, so a blockTime of 3
                    // delays the finish by 3000 ms; without a blockTime it falls back to 4000 ms.
                    startDelayedFinish(msg.blockTime?.let { it * 1000 } ?: 4000L)
                    if (!coinsNotEnoughShown) {
                        mPresenter.roomsBean.game?.rate
                        if (!coinsNotEnoughShown) {
                            val withDraw = supportFragmentManager.findFragmentByTag("GameWithDrawFragment") as GameWithdrawDialogFragment?
                            if (withDraw != null && withDraw.isAdded) {
                                showCoinBalance()
                                // The double-bang is safe here because the null and zero cases
                                // already returned above, so KEY_WIN_COINS is non-null and
                                // non-zero.
                                controlFragment = WithdrawResultDialog.newInstance(mPresenter.gamePos, msg.KEY_WIN_COINS!!,
                                    catchedEntities, catchedHistory, catchCount, roomId, false
                                )
                                controlFragment?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                            } else {
                                controlFragment = WithdrawResultDialog.newInstance(mPresenter.gamePos, msg.KEY_WIN_COINS!!,
                                    catchedEntities, catchedHistory, catchCount, roomId, false
                                )
                                controlFragment?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                            }
                        }
                    }
                }
                // A positive reward hides the continue and start controls so a new round cannot be
                // started from this screen.
                if (msg.reward.let { it != null && it > 0.0 }) {
                    binding.layoutContinue.visibility = View.GONE
                    binding.dynamicStartLayout.visibility = View.GONE
                }
            } else if (msg.event.let { it != null && it == 20 }) {
                if (msg.gamePos.let { it != null && it == mPresenter.gamePos }) {
                    msg.KEY_USER_COINS.let {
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
                    if (msg.reward.let { it != null && it > 0.0 }) {
                        binding.layoutContinue.visibility = View.GONE
                        binding.dynamicStartLayout.visibility = View.GONE
                    }
                }
            }
        }
        // This branch runs for every user's event 20, not just the current user's, so each viewer
        // frees the seat in its own slot grid whenever anyone releases it.
        if (msg.event.let { it != null && it == 20 }) {
            // 释放该机位，若是自己则清空本局数据
            msg.gamePos.let {
                if (it != null) {
                    // gamePos is 1-based while slotStates and the viewer-name slots are 0-based,
                    // so position 1 maps to index 0; a gamePos of 0 or above 16 would fall outside
                    // slotStates.
                    slotStates[it - 1] = 0
                    setViewerName(it - 1, "")
                    updateSlotViews()

                    // Only the releasing user clears the catch maps and counter; other viewers
                    // keep their own session data when someone else leaves the seat.
                    if (UserStore.isCurrentUser(msg.userId)) {
                        catchedEntities.clear()
                        catchedHistory.clear()
                        catchCount = 0
                        binding.tvCurrentWeapons.setText("0")
                    }
                }
            }
            if (msg.reward.let { it != null && it > 0.0 }) {
                binding.layoutContinue.visibility = View.GONE
                binding.dynamicStartLayout.visibility = View.GONE
            }
        }

    }

    override fun initData() {
        binding.ijkFrontVideo.setRenderType(NodePlayerView.RenderType.SURFACEVIEW)
        if (AppPreferences.isAudioDisabled()) {
            player.setAudioEnable(false)
        }
        // A 33 ms buffer capped at 66 ms keeps the live stream latency low so the video tracks the
        // machine the player controls.
        player.setBufferTime(33)
        player.setMaxBufferTime(66)
        player.setHWEnable(true)
        player.setSubscribe(false)
        player.setPlayerView(binding.ijkFrontVideo)
        player.setInputUrl(mPresenter.roomsBean.rtmp.pullurl)
        val renderView = binding.ijkFrontVideo.renderView
        // Keeping the SurfaceView off the top z-order lets the overlay views drawn over the video
        // stay visible.
        if (renderView is SurfaceView) {
            renderView.setZOrderOnTop(false)
            renderView.setZOrderMediaOverlay(false)
        }
        player.setNodePlayerDelegate { _, event, _ ->
            // 收到 1001 事件一秒后显示视频画面
            if (event == 1001) {
                binding.ijkFrontVideo.postDelayed({
                    // The delayed callback can fire after the activity is gone, so it returns
                    // early rather than touch the views of a destroyed activity.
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
        onPlayerStarted()
        // pendingTask is scheduled one second after playback starts; it is nullable, so the
        // schedule call receives null when no task has been set.
        ThreadPool.schedule(pendingTask, 1000L, TimeUnit.MILLISECONDS)
    }

    private var slotViews = arrayOfNulls<View>(4)

    /**
     * The seat array holds 16 entries while slotViews holds only 4, so only the first four seat
     * states have views.
     */
    private val slotStates = IntArray(16)

    private var active = true

}
