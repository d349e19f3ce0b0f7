package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.drabenix.magicbox.R
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.createIntent
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.utils.LifecycleCountDownTimer
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.glide.ImageLoader

/**
 * 游戏房间Activity
 */
class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), GameControlView {
    private var catchCount = 0
    private var catchTimer: CountDownTimer? = null
    private var countDownTimer: CountDownTimer? = null
    private var coins = 0
    private var sendTask: ThreadPool.SimpleTask<Any>? = null
    private var loadTask: ThreadPool.SimpleTask<Any>? = null
    private var ghostCount: Int = 0
    private lateinit var overlayView: View
    private var lastActionTime: Long = 0
    private var controlFragment: WithdrawResultDialog? = null
    private var ghostIndex = 0
    private var active = true
    private var slotViews = arrayOfNulls<View>(4)
    private val points = mutableListOf<TouchPoint>()

    private val refreshRunnable = Runnable {
        binding.layoutNotice.visibility = View.GONE
    }

    private var pendingTask: ThreadPool.SimpleTask<*>? = null
    private val catchGhostDuration: Long = 0
    private var catchedEntities: MutableMap<String, CatchedEntity> = mutableMapOf()
    private var catchedHistory: MutableMap<String, CatchedEntity> = mutableMapOf()

    private val enableCatchGhostCountDown = object : CountDownTimer(catchGhostDuration, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {}
    }

    class TouchPoint(val x: Float, val y: Float) {
        fun isAboveThreshold(): Boolean = y > 50
    }

    companion object {
        /**
         * The room id is passed under the "ROOM_ID" extra, and the activity must read it back with
         * that same key.
         */
        fun start(ctx: Context, room_id: String) {
            val intent = createIntent(GameRoomActivity::class)
            intent.putExtra("ROOM_ID", room_id)
            ctx.startActivity(intent)
        }
    }

    private fun addGhostView(imageUrl: String) {
        // 1. 加载布局
        val ghostView = layoutInflater.inflate(R.layout.catch_ghost, null)
        // Only the most recently added ghost view is kept in overlayView.
        this.overlayView = ghostView

        // 2. 设置 ID
        ghostView.id = ghostCount

        // 3. 添加到容器
        binding.linearLayoutOne.addView(overlayView, ghostCount)

        addCatchGhostView(overlayView, imageUrl)

        ghostCount++
    }

    private fun addGameUser(imageUrl: String) {
        userAdapter.addUser(imageUrl)
        updateViewerCount()
    }

    private fun startDelayedFinish(delayMs: Long) {
        // The previous start countdown is cancelled before a new timer is created, so only the
        // newest delay leads to showCoinBalance.
        cancelStartCountdown()
        catchTimer = object : CountDownTimer(delayMs, 500) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                showCoinBalance()
            }
        }
        catchTimer?.start()
    }

    private fun showWeaponsGain(weaponUrl: String, gainCount: Int) {
        binding.layoutWeaponsCard.apply {
            visibility = View.VISIBLE
        }

        ImageLoader.with(binding.imageTwentyEight)
            .load(weaponUrl)
            .placeholder(R.drawable.icon_exchange_laser)
            .into(binding.imageTwentyEight)

        val rotateAnim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
        binding.imageTwentySeven.startAnimation(rotateAnim)

        val rightView = binding.layoutWeaponsCard
        // Bounces the card up 100 px and settles it 10 px below its resting position.
        val objectAnim = ObjectAnimator.ofFloat(rightView, "translationY", 0f, -100f, 10f)
        objectAnim.interpolator = BounceInterpolator()
        objectAnim.duration = 1000
        objectAnim.start()
        // The listener is attached after start(); this still works because the end callback comes
        // on a later frame, never inside start().
        objectAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                // Waits 400 ms after the bounce settles before the card shrinks and flies toward
                // the coins bar.
                object : LifecycleCountDownTimer(400, 100) {
                    override fun onFinish() {
                        // 缩小并飞向金币栏
                        val scaleAnim = ScaleAnimation(1f, 0.3f, 1f, 0.3f)

                        // Vertical offset in the card's own frame from its current top to a point
                        // one third of the way down the coins bar; with the bar at y=600 and
                        // height 90 and the card at y=200, the card moves 430 px down.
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
                                // Adds gainCount to the number shown on screen, so the label must
                                // hold a plain integer when the animation ends or toInt() throws.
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

    private fun addCatchedGhost(icon: String?, name: String?, count: Int) {
        // Counts are added up per ghost name. A null name is never stored, so catches without a
        // name are dropped.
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

    private fun showNotice(text: String, endText: String, endUrl: String?, effectEndTime: Long) {
        binding.tvNotice.text = text
        binding.tvNotice.setRndDuration(10000)
        binding.tvNotice.setScrollMode(100)
        binding.layoutNotice.visibility = View.VISIBLE

        if (binding.tvNotice.isRunning) {
            binding.tvNotice.stopScroll()
        }

        // The notice hides itself only if the end time is still in the future; an end time already
        // passed leaves the notice shown with no automatic hiding.
        if (effectEndTime > System.currentTimeMillis()) {
            // Any earlier pending hide is cancelled first, so an older notice's end time cannot
            // hide this one early.
            binding.layoutNotice.removeCallbacks(refreshRunnable)
            binding.layoutNotice.postDelayed(refreshRunnable, effectEndTime - System.currentTimeMillis())
        }

        // A click opens a web page only for a non-empty URL starting with "http"; otherwise the
        // old click listener is removed so a stale link cannot open.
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
     * Maps types 1 to 4 onto presenter indexes 0 to 3; any other type sends no request.
     */
    private fun requestCatch(type: Int) {
        if (type == 1) {
            presenter.requestCatch(0)
        } else if (type == 2) {
            presenter.requestCatch(1)
        } else if (type == 3) {
            presenter.requestCatch(2)
        } else if (type == 4) {
            presenter.requestCatch(3)
        }
    }

    /**
     * Same mapping as requestCatch: types 1 to 4 become 0 to 3, and other values are ignored.
     */
    private fun requestPlay(type: Int) {
        if (type == 1) {
            presenter.requestPlay(0)
        } else if (type == 2) {
            presenter.requestPlay(1)
        } else if (type == 3) {
            presenter.requestPlay(2)
        } else if (type == 4) {
            presenter.requestPlay(3)
        }
    }

    private fun startCountDown(initialDelayMs: Long) {
        hideCountdown()
        // initialDelayMs is a count of seconds despite its name; it is multiplied by 1000 here, so
        // passing milliseconds would make the countdown a thousand times too long.
        countDownTimer = object : CountDownTimer(initialDelayMs * 1000, 500) {
            private var lottieStarted = false // 倒计时提示动画是否已播放

            // 倒计时事件
            override fun onTick(millisUntilFinished: Long) {

                binding.tvCountDown.visibility = View.VISIBLE
                // Whole seconds left, rounded down, so the first tick of a 30 s countdown usually
                // reads 29.
                val currentSecond = millisUntilFinished / 1000

                this@GameRoomActivity.setSelectedIndex(currentSecond.toInt())

                binding.tvCountDown.text = "倒计时:" + getRoundIndex() + "s"
                // The flag makes the warning animation start only once per countdown, even though
                // ticks arrive every 500 ms.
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

                binding.tvCountDown.visibility = View.INVISIBLE
                binding.lottieCountdown.visibility = View.GONE
            }

        }
        countDownTimer?.start()
    }

    private fun showNetworkQuality(quality: Int) {
        // Returns early once the activity is destroyed so bindings are not touched; the update is
        // posted to the UI thread because callers may run on other threads.
        if (isDestroyed) {
            return
        }
        this.runOnUiThread(Runnable {
            // 0 means fine, 1 common and 2 poor; any other value leaves the current indicator
            // unchanged.
            when(quality){
                2 -> {
                    binding.textThree.setText(R.string.network_poor)
                    binding.textThree.setTextColor(Color.parseColor("#ffcc33"))
                    binding.imageThirtyOne.setImageResource(R.drawable.icon_wifi_fullscreen_03)
                }
                1 -> {
                    binding.textThree.setText(R.string.network_common)
                    binding.textThree.setTextColor(Color.parseColor("#ffcc33"))
                    binding.imageThirtyOne.setImageResource(R.drawable.icon_wifi_fullscreen_02)
                }
                0 -> {
                    binding.textThree.setText(R.string.network_fine)
                    binding.textThree.setTextColor(Color.parseColor("#40e642"))
                    binding.imageThirtyOne.setImageResource(R.drawable.icon_wifi_fullscreen_01)
                }
            }
        })
    }

}
