package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import com.drabenix.magicbox.R
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.newIntent
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ThreadPool.SimpleTask
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(),
    GameControlView {

    val counter = AtomicInteger(0) // 计数器，保证线程安全

    private var roomId: String? = null

    private var autoFireActive = false

    private lateinit var hideRunnable: Runnable
    private lateinit var catchGhostTimer: GhostCountDown

    private var catchTimer: CountDownTimer? = null

    private var countDownTimer: CountDownTimer? = null

    private var countDownTimer2: CountDownTimer? = null

    private var backgroundLoaded = false

    private var coins = 0

    var lastClickTime = 0L

    private var loadTask: SimpleTask<Any?>? = null

    private var continueTask: SimpleTask<Any?>? = null

    private var sendTask: SimpleTask<Any?>? = null

    private var catchTask: SimpleTask<Any?>? = null

    private var catchGhostDuration = 0L

    private var catchGhostActive = false

    private var ghostCatching = false

    private var dropTask: SimpleTask<Any?>? = null

    private var pendingTask: SimpleTask<*>? = null

    private var controlFragment: WithdrawResultDialog? = null
    private var ghostIndex: Int = 0
    private val cachedStrings = arrayOf(
        "", "", "", "", "", "", "", ""
    )
    private var active = true

    private var slotViews: Array<View?> = arrayOfNulls(4)

    val userAdapter by lazy {
        GameUserAdapter()
    }

    private var countdownTimer: CountDownTimer? = null

    private val points: MutableList<TouchPoint?> = mutableListOf()

    private var catchGhostSlots: MutableList<GhostItem?> = mutableListOf()

    // 累加投币次数，首次时启动后台任务逐个投出
    private fun startDrop(count: Int) {
        // A drop loop is already running, so only the pending count grows and the running loop
        // consumes it. Only the call that finds the counter at zero starts a new loop.
        if (counter.get() != 0) {
            counter.getAndAdd(count)
            return
        }
        counter.getAndAdd(count)
        prepareDrop()
        binding.drop.setImageResource(R.drawable.btn_wsy_throw_pre)
        val task = object : SimpleTask<Any?>() {
            override fun doInBackground(): Any? {
                // The loop ends only when the counter reaches zero, either by consuming every drop
                // or when resetDropState sets it to zero. Each pass sends one bet and waits 250
                // ms, so 20 queued drops take about 5 seconds.
                while (counter.get() != 0) {
                    counter.getAndDecrement()
                    betEvent()
                    // View updates are posted to the UI thread because this loop runs on a pool
                    // thread. The count is read again inside the post, so it may already be lower
                    // than at posting time.
                    binding.drop.post {
                        // Counts above 99 need three digits, so the text shrinks to fit the badge.
                        binding.dropLeftCount.textSize = if (counter.get() > 99) 8f else 10f
                        binding.dropLeftCount.text = "${counter.get()}"
                    }
                    Thread.sleep(250L)
                }
                // After the loop ends, the button is restored on the UI thread. That also cancels
                // any dropTask.
                binding.drop.post {
                    restoreDropButton()
                }
                return Unit
            }
        }
        catchTask = task
        ThreadPool.execute(task)
    }

    private fun cancelStartTask() {
        loadTask?.let {
            it.cancel()
            loadTask = null
        }
        if (catchGhostActive) {
            mPresenter.sendGameEvent(4, 0)
            catchGhostActive = false
        }
    }

    private fun cancelDropTask() {
        dropTask?.let {
            it.cancel()
            dropTask = null
        }
    }

    private fun resetDropState() {
        // Setting the counter to zero makes the running loop exit on its next check, after at most
        // one more bet.
        if (counter.get() != 0) {
            counter.set(0)
        }
        restoreDropButton()
        catchTask?.let {
            it.cancel()
            catchTask = null
        }
    }

    private fun cancelNoticeTask() {
        sendTask?.let {
            it.cancel()
            sendTask = null
        }
    }

    private fun cancelCountdownTimer() {
        countDownTimer?.cancel()
    }

    private fun hideCountdown() {
        binding.tvCountDown.visibility = View.INVISIBLE
        binding.lottieCountdown.visibility = View.GONE
        countDownTimer2?.let {
            it.cancel()
            countDownTimer2 = null
        }
    }

    private fun restoreDropButton() {
        binding.drop.isEnabled = true
        binding.drop.setImageResource(R.drawable.upperscore_bt)
        binding.dropLeftCount.visibility = View.GONE
        cancelDropTask()
    }

    private fun cancelStartCountdown() {
        catchTimer?.let {
            it.cancel()
            catchTimer = null
        }
    }

    private fun updateViewerCount() {
        binding.viewerNum.text = "${userAdapter.data.size}人\n在房间"
    }

    private fun cancelContinueTask() {
        continueTask?.let {
            it.cancel()
            continueTask = null
        }
        if (ghostCatching) {
            mPresenter.sendGameEvent(5, 0)
        }
    }

    //按钮布局
    private fun buildStartButtons() {
        val coords = mPresenter.roomsBean.game.coords
        var tempCoords = coords ?: FloatArray(0)

        // Stored coordinates are used only if they are non-empty and come in x,y pairs. Otherwise
        // the defaults for 8 or 4 slots apply, and any other count builds no buttons.
        if (coords == null || coords.isEmpty() || coords.size % 2 != 0) {
            tempCoords = when (val count = mPresenter.roomsBean.game?.count) {
                8 -> floatArrayOf(12f, 76f, 38f, 76f, 62f, 76f, 88f, 76f, 88f, 24f, 62f, 24f, 38f, 24f, 12f, 24f)
                4 -> floatArrayOf(
                    12f, 76f, 37f, 76f, 62f, 76f, 87f, 76f
                )
                else -> {
                    return
                }
            }
        }

        // This is non-null here because the fallback branch above returns for any count other than
        // 8 or 4. Stored coords with a null count would still throw.
        val count = mPresenter.roomsBean.game?.count!!
        // 坐标按 x、y 成对存放
        val maxPoints = min(count, tempCoords.size / 2)
        slotViews = arrayOfNulls(maxPoints)
        for (i in 0 until maxPoints) {
            val xIndex = i * 2
            val yIndex = xIndex + 1
            val touchPoint = TouchPoint(tempCoords[xIndex], tempCoords[yIndex])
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

            // The slot number sent is 1-based.
            val index = i
            // 设置按钮事件
            itemView.setOnClickListener {
                // Taps on any slot within 5 seconds of the last accepted tap are ignored. The
                // shared lastClickTime throttles all slot buttons together.
                if (System.currentTimeMillis() - lastClickTime < 5000) return@setOnClickListener

                lastClickTime = System.currentTimeMillis()

                // 发送选择事件
                mPresenter.selectSlot(index + 1)

                betEvent()
            }

            val dynamicPrefix = "0"
            val startNum = i + 1

            // The slot number is zero-padded to two digits to match resource ids. Example: slot 3
            // gives "03", so the ids are dynamic_start_03 and dynamic_start_03_p.
            val dynamicId = "${if (startNum < 10) dynamicPrefix else ""}$startNum"

            val startButton = itemView.findViewById<ImageView>(R.id.start_btn)
            startButton.setImageResource(
                resources.getIdentifier("qc_start0${min(8, startNum)}_bt", "drawable", packageName)
            )

            val imageId = "dynamic_start_${dynamicId}"
            val viewId = "dynamic_start_${dynamicId}_p"
            val dynamicImageId = resources.getIdentifier(imageId, "id", packageName)
            val dynamicViewId = resources.getIdentifier(viewId, "id", packageName)

            val invisibleView = View(this)
            // The placeholder and button take predeclared resource ids because ConstraintSet needs
            // a distinct id for each constrained view.
            invisibleView.id = dynamicViewId

            itemView.id = dynamicImageId
            setUpLayoutId(itemView,invisibleView, touchPoint)
        }
    }

    // LayoutId布局设置
    private fun setUpLayoutId(itemView: View,invisibleView: View, touchPoint: TouchPoint){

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
        // The pop-in animation runs only when the panel first appears. Repeat calls while it is
        // visible just extend the hide delay.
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
        // The earlier hide is removed first, so the panel hides 3 seconds after the latest call,
        // not the first.
        binding.layoutDropCount.removeCallbacks(hideRunnable)
        binding.layoutDropCount.postDelayed(hideRunnable, 3000)
    }

    // 隐藏提示信息
    private fun hideNoticeView() {
        binding.marqueeTextView.stopMarquee()
        binding.layoutNotice.visibility = View.GONE
    }

    // 隐藏继续布局
    private fun hideContinueLayoutView() {
        binding.layoutContinue.visibility = View.GONE
    }


    // 存储点的坐标信息
    class TouchPoint(private var posX: Float, private var posY: Float) {
        // 判断坐标y是否大于50
        val isBeyondThreshold: Boolean
            get() = posY > 50f // 当y值大于50时返回true，否则false

        fun getX() : Float{
            return posX
        }

        fun getY() : Float{
            return posY
        }

    }

    companion object {
        @JvmStatic
        fun start(ctx: Context, room_id: String) {
            val intent = newIntent(GameRoomActivity::class)
            // The room id is passed under the "ROOM_ID" extra.
            intent.putExtra("ROOM_ID", room_id)
            ctx.startActivity(intent)
        }
    }


}
