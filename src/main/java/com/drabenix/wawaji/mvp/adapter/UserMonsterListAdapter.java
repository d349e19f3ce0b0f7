/*
 * Fills one row per owned monster: its icon, loaded by Glide with a placeholder, a
 * gradient-coloured name with the owned count, a soul progress text, and a progress image slid
 * sideways to show how much of the monster's soul total has been collected.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.MonsterBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.glide.GlideApp;
import com.drabenix.wawaji.utils.glide.GlideRequestManager;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.GradientTextView;

import java.util.List;

public final class UserMonsterListAdapter extends BaseQuickAdapter<UserMonsterBean, BaseViewHolder> {
    public UserMonsterListAdapter(int layoutResId, List<UserMonsterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMonsterBean item) {
        ImageView monster = (ImageView) helper.getView(R.id.iv_monster_avatar);
        GlideRequestManager requests = GlideApp.with(monster);
        MonsterBean monsterAsBean = item.getMonsterAsBean();
        requests.load(monsterAsBean != null ? monsterAsBean.getIcon() : null)
                .placeholder(R.drawable.dragon_icon)
                .into(monster);

        GradientTextView tvMonsterName = (GradientTextView) helper.getView(R.id.tv_task_desc);
        tvMonsterName.setEndColor(Color.parseColor("#975cb8"));
        tvMonsterName.setStartColor(Color.parseColor("#f9dff8"));
        helper.setText(R.id.tv_task_desc, item.getName() + " x" + item.getCur_count());

        String progress = item.getCur_soul() + "/" + (item.getMonsterAsBean() == null ? null : item.getMonsterAsBean().getSoul());
        helper.setText(R.id.tv_progress, progress);

        // Both operands are cast to float so the ratio keeps its fraction; integer division would
        // give 0 for any partial value. When there is no monster, the divisor is 1000.
        float progressBarLevel = (float) item.getCur_soul()
                / (float) (item.getMonsterAsBean() == null ? 1000 : item.getMonsterAsBean().getSoul());
        int progressBarWidth = DensityUtils.dp2px(tvMonsterName.getContext(), 180F);

        // shift the bar left by the part of its width that is not yet filled
        ImageView monsterProgress = (ImageView) helper.getView(R.id.soul_progress_bar);
        // For example, 250 of 1000 souls gives 0.25, so the bar moves left by 0.75 of its 180dp
        // width and a quarter stays in view. A full total gives 0 and no shift.
        monsterProgress.setTranslationX(-progressBarWidth * (1 - progressBarLevel));

    }
}
