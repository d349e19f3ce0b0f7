/*
 * Audience list for a game room that, besides the framed avatar, marks each user holding one of
 * the game's seats with a numbered badge. The seat lookup compares each user's _id against the
 * inGameUserIds array passed in at construction, so that array decides which rows get a badge.
 * addUser skips a user whose _id is already listed and removeUser refreshes the view after
 * deleting. addUsers appends a batch without that check.
 */
package com.drabenix.wawaji.mvp.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.magicbox.R
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.widget.ImageWithFrameView

/**
 * 观众列表适配器
 */
class GameUserAdapter(layoutResId: Int,
                      list: List<UserBean>?,
                      private val inGameUserIds: Array<String>) : BaseQuickAdapter<UserBean, BaseViewHolder>(layoutResId, list) {

    /**
     * Returns the zero-based seat index for userId, or -1 when it is null, empty or not seated. It
     * reads indexes 0 to 7, so inGameUserIds needs at least 8 entries.
     */
    private fun findGamePosition(userId: String?): Int {
        if (TextUtils.isEmpty(userId)) {
            return -1
        }
        for (i in 0 until 8) {
            if (userId == inGameUserIds[i]) {
                return i
            }
        }
        return -1
    }

    override fun convert(helper: BaseViewHolder, item: UserBean) {
        val imgView = helper.getView<ImageWithFrameView>(R.id.viewer_portrait)
        imgView.setPortraitUrl(item.avatar)
        imgView.setDefAvatarStrokeResId(R.drawable.jj_onlookersbox)
        imgView.setVip(item.vip)
        imgView.setImgSize(37)

        // Each bind recomputes the seat, so the badge follows the current inGameUserIds contents.
        val polPosition = findGamePosition(item._id)
        if (polPosition != -1) {
            helper.setGone(R.id.layout_game_pos, true)
            // The seat index is shifted to a 1-based number, so index 2 maps to qc_3p and index 7
            // falls through to qc_8p.
            val resId = when (polPosition + 1) {
                1 -> R.drawable.qc_1p
                2 -> R.drawable.qc_2p
                3 -> R.drawable.qc_3p
                4 -> R.drawable.qc_4p
                5 -> R.drawable.qc_5p
                6 -> R.drawable.qc_6p
                7 -> R.drawable.qc_7p
                else -> R.drawable.qc_8p
            }
            helper.setImageResource(R.id.iv_game_pos, resId)
        } else {
            // Non-seated rows hide the badge layout so that a recycled row does not keep an
            // earlier user's seat.
            helper.setGone(R.id.layout_game_pos, false)
        }

    }

    fun addUser(userBean: UserBean) {
        var userExisted = false
        for (i in 0 until data.size) {
            val user = data[i] as UserBean
            if (user._id == userBean._id) {
                userExisted = true
                break
            }
        }
        if (!userExisted) {
            data.add(0, userBean)
            notifyItemInserted(0)
        }
    }

    fun removeUser(userId: String?) {
        if (userId == null) {
            return
        }
        for (i in 0 until data.size) {
            val user = data[i] as UserBean
            if (user._id == userId) {
                data.removeAt(i)
                notifyDataSetChanged()
                break
            }
        }
    }

    fun addUsers(list: List<UserBean>?) {
        list?.let {
            data.addAll(it)
            notifyDataSetChanged()
        }
    }
}
