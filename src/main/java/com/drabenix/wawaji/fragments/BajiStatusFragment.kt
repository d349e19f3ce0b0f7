/*
 * Shows one occupied room as a card inside BackTuibiBajiListDialog: newInstance packs the room as
 * Gson JSON plus its list position into the arguments, and initViews unpacks them, fills the card
 * and starts at most one countdown timer. When occupied.type is not 2, ProtectedCountDownTimer
 * counts the elapsed protection time upward; type 2 uses RemainingTimeCountDownTimer to count the
 * time left downward, and neither starts when startTime is 0. The buttons and each timer's finish
 * go through the parent dialog's endBaji, openRoom and removeRoom with the stored position, and
 * the shared timer field is cancelled in initViews and onDestroyView.
 */
package com.drabenix.wawaji.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.drabenix.magicbox.R
import com.drabenix.wawaji.databinding.ItemFragmentBackTuibiBinding
import com.drabenix.wawaji.network.data.RoomBean

class BajiStatusFragment : BaseBindingFragment<ItemFragmentBackTuibiBinding>() {

    /**
     * Set only in initViews from the arguments; both nested timers read it through child, so it
     * must be set before a timer starts.
     */
    lateinit var roomBean: RoomBean

    /**
     * Holds the running timer so it can be cancelled when initViews runs again, after a successful
     * manual end, and in onDestroyView.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutResId() = R.layout.item_fragment_back_tuibi

    override fun usesDataBinding() = true

    companion object {
        /**
         * The position identifies this card to the parent's endBaji and removeRoom calls.
         */
        fun newInstance(roomBean: RoomBean, position: Int): BajiStatusFragment {
            return BajiStatusFragment().also {
                val args = Bundle()
                args.putInt("pos", position)
                args.putString("roomBean", Gson().toJson(roomBean))
                it.arguments = args
            }
        }
    }

    override fun initViews() {
        // 获取参数信息
        roomBean = Gson().fromJson(arguments?.getString("roomBean"), RoomBean::class.java)
        // The !! throws only when arguments is null; a missing "pos" key makes getInt return 0.
        val position = arguments?.getInt("pos")!!

        // 关闭上次的定时任务
        countDownTimer?.cancel()

        // 按钮显示
        binding.cancelBaji.visibility = View.VISIBLE
        binding.enterRoom.visibility = View.VISIBLE

        // 图标
        val parentFragment = parentFragment as BackTuibiBajiListDialog
        Glide.with(requireContext()).load(roomBean.doll.coverimg).into(binding.avatarImage)

        if (roomBean.occupied.type != 2) {
            // 普通保护状态
            binding.title.text = "上机中意外退出"

            if (roomBean.occupied.startTime == 0L) {
                // 没有时间
                binding.tvBajiTime.text = "${roomBean.name}已保护"
            }
            else {
                // 已用时间
                val seconds = (System.currentTimeMillis() - roomBean.occupied.startTime)
                // other is the time left until endTime and becomes the timer length, so the upward
                // count stops at endTime; if endTime has passed, other is zero or negative and
                // Android's CountDownTimer calls onFinish as soon as it starts.
                var other = (roomBean.occupied.endTime - System.currentTimeMillis())
                // Whole seconds split into minutes and seconds, e.g. 125000 ms gives 125 s, shown
                // as 2分5秒.
                val mm = (seconds / 1000).div(60)
                val ss = (seconds / 1000).rem(60)
                binding.tvBajiTime.text = "${roomBean.name}已保护${mm}分${ss}秒"
                // seconds is elapsed milliseconds here and becomes the timer's base value that
                // each tick adds to.
                countDownTimer = ProtectedCountDownTimer(seconds, other, parentFragment, other, 1000, this, position)
            }
        } else {
            // 霸机状态
            binding.title.text = "故障机器已修复"

            if (roomBean.occupied.startTime == 0L) {
                // 没有时间
                binding.tvBajiTime.text = "${roomBean.name}已霸机"
            }
            else {
                // 霸机剩余
                val other = (roomBean.occupied.endTime - System.currentTimeMillis())
                val mm = (other / 1000).div(60)
                val ss = (other / 1000).rem(60)
                binding.tvBajiTime.text = "${roomBean.name}霸机时间剩余${mm}分${ss}秒"
                countDownTimer = RemainingTimeCountDownTimer(parentFragment, other, other, 1000, this, position)
            }
        }
        countDownTimer?.start()

        // cancel button
        binding.cancelBaji.setOnClickListener {
            // 隐藏按钮
            binding.cancelBaji.visibility = View.GONE
            binding.enterRoom.visibility = View.GONE
            // 结束霸机
            parentFragment.endBaji(roomBean, position) {
                // it is the parent's success flag; false brings the buttons back so the user can
                // try again.
                if (!it) {
                    // 失败，显示按钮
                    binding.cancelBaji.visibility = View.VISIBLE
                    binding.enterRoom.visibility = View.VISIBLE
                } else {
                    // The timer is cancelled before the ended text is shown so that no later tick
                    // overwrites it.
                    countDownTimer?.cancel()
                    binding.tvBajiTime.text = "${roomBean.name}霸机结束"
                }
            }
        }

        // 进入房间按钮
        binding.enterRoom.setOnClickListener {
            parentFragment.openRoom(roomBean._id)
        }

        // close button
        binding.ivClose.setOnClickListener {
            parentFragment.removeRoom(position)
        }
        binding.ivCloseBlack.setOnClickListener {
            parentFragment.removeRoom(position)
        }

        // 方向问题
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.ivCloseBlack.visibility = View.GONE
            binding.ivClose.visibility = View.VISIBLE
        } else {
            binding.ivCloseBlack.visibility = View.VISIBLE
            binding.ivClose.visibility = View.GONE
        }

        // 关闭处理
        if (!parentFragment.showClose) {
            binding.ivClose.visibility = View.GONE
            binding.ivCloseBlack.visibility = View.GONE
        }
    }

    class ProtectedCountDownTimer (
        private val startTime: Long,
        private var remaining: Long,
        private val parentFragment: BackTuibiBajiListDialog,
        millisInFuture: Long,
        countDownInterval: Long,
        private val child: BajiStatusFragment,
        private val position: Int
    ): CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // 已用时间
            val seconds = startTime + remaining - millisUntilFinished
            val mm = (seconds / 1000).div(60)
            val ss = (seconds / 1000).rem(60)
            child.binding.tvBajiTime.text = "${child.roomBean.name}已保护${mm}分${ss}秒"
        }

        override fun onFinish() {
            child.binding.tvBajiTime.text = "${child.roomBean.name}霸机结束"
            // 隐藏按钮
            child.binding.cancelBaji.visibility = View.GONE
            child.binding.enterRoom.visibility = View.GONE

            // The session ends by itself once the count reaches endTime, with the buttons hidden
            // while the request runs.
            parentFragment.endBaji(child.roomBean, position) {
                if (!it) {
                    // 失败，显示按钮
                    child.binding.cancelBaji.visibility = View.VISIBLE
                    child.binding.enterRoom.visibility = View.VISIBLE
                }
            }
        }
    }

    class RemainingTimeCountDownTimer (
        private val parentFragment: BackTuibiBajiListDialog,
        startTime: Long,
        millisInFuture: Long,
        countDownInterval: Long,
        private val child: BajiStatusFragment,
        private val position: Int
    ): CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // 霸机剩余
            val mm = (millisUntilFinished / 1000).div(60)
            val ss = (millisUntilFinished / 1000).rem(60)
            child.binding.tvBajiTime.text = "${child.roomBean.name}霸机时间剩余${mm}分${ss}秒"
        }

        override fun onFinish() {
            child.binding.tvBajiTime.text = "${child.roomBean.name}霸机结束"
            child.binding.cancelBaji.visibility = View.GONE
            child.binding.enterRoom.visibility = View.GONE

            // Same automatic end as the protected timer; failure brings the buttons back.
            parentFragment.endBaji(child.roomBean, position) {
                if (!it) {
                    // 失败，显示按钮
                    child.binding.cancelBaji.visibility = View.VISIBLE
                    child.binding.enterRoom.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks and onFinish from writing into the destroyed binding or calling endBaji
        // after the view is gone.
        countDownTimer?.cancel()
    }
}
