/*
 * Binds UserBean entries to rows showing an avatar and a VIP mark, and keeps the list current as
 * users come and go. addUser puts a new user at the top unless its _id is already listed,
 * removeUser drops the first row with a matching _id, and addUsers appends a batch; each changes
 * the adapter's data list and then notifies the RecyclerView.
 */
package com.drabenix.wawaji.mvp.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.magicbox.R
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.utils.glide.GlideRequests

class ArcadeUserAdapter(layoutResId: Int,
                        list: List<UserBean>?,
                        inGameUserIds: Array<String>) : BaseQuickAdapter<UserBean, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: UserBean?) {
        // The avatar loads through the application instance and shows defaultavatar until the
        // image arrives.
        val imgView = helper.getView<ImageView>(R.id.viewer_portrait)
        GlideRequests.with(WaApplication.getInstance())
                .load(item?.avatar)
                .placeholder(R.drawable.defaultavatar)
                .into(imgView)
        // Any vip level of 1 or more shows the mark.
        helper.setVisible(R.id.vip_mark, item?.vip!! >= 1)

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

    /**
     * Appends without checking for repeated _id values; a null list changes nothing.
     */
    fun addUsers(list: List<UserBean>?) {
        list?.let {
            data.addAll(it)
            notifyDataSetChanged()
        }
    }

}
