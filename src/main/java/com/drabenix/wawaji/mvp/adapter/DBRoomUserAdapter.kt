/*
 * Adapter for the audience list in which each row shows a framed avatar and a VIP mark, and
 * tapping the avatar opens that user's achievement page. addUser inserts at the top only when no
 * listed user shares the _id, and removeUser deletes the first matching row and redraws the whole
 * list.
 */
package com.drabenix.wawaji.mvp.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.magicbox.R
import com.drabenix.wawaji.activities.OtherUserAchieveActivity
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.widget.ImageWithFrameView

/**
 * 观众列表适配器
 */
class DBRoomUserAdapter(layoutResId: Int,
                        list: List<UserBean>?)
    : BaseQuickAdapter<UserBean, BaseViewHolder>(layoutResId, list){

    /**
     * Holds the bound bean so that a tap passes its _id to OtherUserAchieveActivity.start, using
     * the tapped view's context.
     */
    private class UserAchieveClickListener(private val bean: UserBean?): View.OnClickListener{
        override fun onClick(v: View) {
            val context = v.context
            OtherUserAchieveActivity.start(context, bean?._id)
        }
    }
    override fun convert(helper: BaseViewHolder, item: UserBean?) {
        val imgView = helper.getView<ImageWithFrameView>(R.id.viewer_portrait)
        imgView.setPortraitUrl(item?.avatar)
        // A new listener is set on every bind and replaces the one left from the recycled row's
        // previous item.
        imgView.setOnClickListener(UserAchieveClickListener(item))
        // Both branches set the mark, so a recycled row never keeps the previous item's
        // visibility.
        if (item?.vip!! >= 1){
            helper.setVisible(R.id.vip_mark,true)
        }else{
            helper.setVisible(R.id.vip_mark,false)
        }

    }

    fun addUser(userBean: UserBean?){
        var userExisted = false
        for (i in 0 until data.size){
            val user = data[i]
            if (user?._id == userBean?._id){
                userExisted = true
                break
            }
        }
        if (!userExisted){
            data.add(0,userBean)
            notifyItemInserted(0)
        }
    }

    fun removeUser(userId: String?){
        if(userId == null){
            return
        }
        for (i in 0 until data.size){
            val user = data[i] as UserBean
            if (user._id == userId){
                data.removeAt(i)
                notifyDataSetChanged()
                break
            }
        }
    }

}
