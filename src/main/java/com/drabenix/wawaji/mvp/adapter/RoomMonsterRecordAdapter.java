/*
 * Fills one monster record row with the user's framed avatar, the monster's head image, the user's
 * nickname, the formatted creation time and the record name. Either the user or the monster may be
 * absent. In that case the avatar URL and nickname become null, and setVip is skipped.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.MonsterBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.glide.GlideApp;
import com.drabenix.wawaji.utils.glide.GlideRequestManager;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.ImageWithFrameView;

import java.util.List;

public final class RoomMonsterRecordAdapter extends BaseQuickAdapter<UserMonsterBean, BaseViewHolder> {
    public RoomMonsterRecordAdapter(int layoutResId, List<UserMonsterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMonsterBean item) {
        ImageWithFrameView avatar = (ImageWithFrameView) helper.getView(R.id.avatar);
        UserBean userAsBean = item.getUserAsBean();
        avatar.setPortraitUrl(userAsBean != null ? userAsBean.getAvatar() : null);
        avatar.setDefAvatarStrokeResId(R.drawable.player_portrait_game);
        UserBean userAsBean1 = item.getUserAsBean();
        if (userAsBean1 != null) {
            avatar.setVip(userAsBean1.getVip());
        }
        avatar.setImgSize(24);

        ImageView monsterAvatar = (ImageView) helper.getView(R.id.monster_avatar);
        // The Glide request is bound to the ImageView, and into() replaces any earlier request on
        // that view, so a recycled row does not later receive the previous monster's image. A null
        // URL shows the placeholder because no error or fallback drawable is set.
        GlideRequestManager requests = GlideApp.with(monsterAvatar);
        MonsterBean monsterAsBean = item.getMonsterAsBean();
        requests.load(monsterAsBean != null ? monsterAsBean.getHeadimg() : null)
                .placeholder(R.drawable.dragon_icon)
                .into(monsterAvatar);

        // A missing user passes a null nickname, which the TextView shows as empty text.
        helper.setText(R.id.tv_user_name, item.getUserAsBean() != null ? item.getUserAsBean().getNickname() : null);
        helper.setText(R.id.tv_reord_time, DateUtils.formatIsoToDateTime(item.getCreatedAt()));
        helper.setText(R.id.tv_soul_name, String.valueOf(item.getName()));
    }
}
