/*
 * Shows each UserWeaponsBean as a tile with its icon as the background and its name and owned
 * count drawn as gradient text.
 */
package com.drabenix.wawaji.mvp.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.magicbox.R
import com.drabenix.wawaji.network.data.UserWeaponsBean
import com.drabenix.wawaji.utils.glide.GlideRequests
import com.drabenix.wawaji.widget.GradientTextView

class WeaponsAdapter(layoutId:Int, data: MutableList<UserWeaponsBean>?):BaseQuickAdapter<UserWeaponsBean, BaseViewHolder>(layoutId,data) {
    override fun convert(helper: BaseViewHolder, item: UserWeaponsBean) {
        // Loads the icon into ivWeaponsBg and falls back to icon_exchange_laser if loading fails.
        GlideRequests.with(helper.getView<View>(R.id.ivWeaponsBg))
            .load(item.icon)
            .error(R.drawable.icon_exchange_laser)
            .into(helper.getView<View>(R.id.ivWeaponsBg) as ImageView)
        helper.setText(R.id.tvWeaponsName,item.name)
        helper.getView<GradientTextView>(R.id.tvWeaponsName).setEndColor(Color.parseColor("#9C63BB"))
        helper.getView<GradientTextView>(R.id.tvWeaponsName).setStartColor(Color.parseColor("#F4D8F5"))
        // The count is prefixed with x, so cur_count 3 shows as x3. It gets the same two gradient
        // colours as the name.
        helper.setText(R.id.tvWeaponsCount,"x${item.cur_count}")
        helper.getView<GradientTextView>(R.id.tvWeaponsCount).setEndColor(Color.parseColor("#9C63BB"))
        helper.getView<GradientTextView>(R.id.tvWeaponsCount).setStartColor(Color.parseColor("#F4D8F5"))
    }
}
