/*
 * Shows each UserMonsterBean as a card with its icon, its name and count in gradient text, and a
 * progress bar of collected soul against the total.
 */
package com.drabenix.wawaji.mvp.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.magicbox.R
import com.drabenix.wawaji.network.data.UserMonsterBean
import com.drabenix.wawaji.utils.glide.GlideRequests
import com.drabenix.wawaji.widget.GradientTextView

class MonsterAdapter(layoutId:Int, data: MutableList<UserMonsterBean>?): BaseQuickAdapter<UserMonsterBean, BaseViewHolder>(layoutId,data) {
    override fun convert(helper: BaseViewHolder, item: UserMonsterBean) {
        // Falls back to dragon_icon if the icon fails to load.
        GlideRequests.with(helper.getView<View>(R.id.ivMonsterIcon))
            .load(item.icon)
            .error(R.drawable.dragon_icon)
            .into(helper.getView<View>(R.id.ivMonsterIcon) as ImageView)
        val descView = helper.getView<GradientTextView>(R.id.tv_task_desc)
        descView.setEndColor(Color.parseColor("#9C63BB"))
        descView.setStartColor(Color.parseColor("#F4D8F5"))
        helper.setText(R.id.tv_task_desc,item.name + " x" + item.cur_count)
        helper.setText(R.id.tvSoulCount,"${item.cur_soul}/${item.soul}")
        // Max is set before progress so that the current value is not clamped to the bar's
        // previous max. For cur_soul 30 and soul 50 the text reads 30/50 and the bar is 60% full.
        helper.setMax(R.id.pbSoul, item.soul)
        helper.setProgress(R.id.pbSoul, item.cur_soul)
    }
}
