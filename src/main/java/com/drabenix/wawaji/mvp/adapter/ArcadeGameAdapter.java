/*
 * Fills each arcade game row with its name, its price per play time and its available room count,
 * and loads a cover image when a URL is present.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.ArcadeGameBean;
import com.drabenix.wawaji.utils.glide.GlideApp;

/**
 * 街机列表适配器
 */
public final class ArcadeGameAdapter extends BaseQuickAdapter<ArcadeGameBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ArcadeGameBean item) {
        helper.setText(R.id.tv_game_name, item.getName());
        // Price and minute are joined into a single label, e.g. price 10 and minute 5 give
        // "10币/5分钟".
        helper.setText(R.id.tv_game_price, item.getPrice()+"币/" + item.getMinute() + "分钟");
        helper.setText(R.id.tv_room_num, item.getRoomCount()+"可用房间");

        // When the cover URL is empty or null no load starts, and the view keeps whatever image it
        // already shows.
        if (!TextUtils.isEmpty(item.getCoverimg())) {
            ImageView ivGameBg = helper.getView(R.id.iv_game_bg);
            GlideApp.with(ivGameBg)
                    .load(item.getCoverimg())
                    .into(ivGameBg);
        }
    }

    protected ArcadeGameAdapter() {
        super(0);
    }
}
