/*
 * Draws arcade room rows with one seat slot per player, and patches the user lists of rooms from
 * live status updates. convert reads the seat count from the room's game to pick which seat
 * layouts show, then puts an avatar or a placeholder name in each seat. updateRoomUsers finds
 * rooms by _id, replaces their users and calls notifyItemChanged, so convert redraws only the
 * affected rows.
 */
package com.drabenix.wawaji.mvp.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.ArcadeGameBean;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.ArcadeRoomStatus;
import com.drabenix.wawaji.utils.glide.GlideApp;

import java.util.Iterator;
import java.util.List;

/**
 * 街机房间
 */
public final class ArcadeRoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {
    public ArcadeRoomAdapter(int layoutResId, List<? extends RoomBean> data, Context ctx) {
        super(layoutResId, (List<RoomBean>) data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        ArcadeGameBean arcgame = item.getArcgame();
        // A room with no game info is drawn as a two-seat room.
        int seatCount = arcgame != null ? arcgame.getSeatCountCompat() : 2;

        // The enter-room button's clicks go to the adapter's child-click listener and do not count
        // as a row click.
        helper.addOnClickListener(R.id.tv_enter_room);

        // setGone shows the view when the condition is true and hides it otherwise. With seatCount
        // 3, the 2p and 3p slots show and 4p is hidden. The 1p slot is never changed here.
        helper.setGone(R.id.layout_2p, seatCount >= 2);
        helper.setGone(R.id.layout_3p, seatCount >= 3);
        helper.setGone(R.id.layout_4p, seatCount >= 4);

        helper.setGone(R.id.space_2p, seatCount >= 2);
        helper.setGone(R.id.space_3p, seatCount >= 3);
        helper.setGone(R.id.space_4p, seatCount >= 4);

        helper.setText(R.id.tv_room_name, item.getUid() + "房间");
        StringBuilder sb = new StringBuilder();
        List<UserBean> activeUsers = item.getUsers();
        // Only users whose pos is non-zero are counted. Users with pos 0, 1 and 3 give "2人游戏中",
        // and a null list gives "0人游戏中".
        helper.setText(R.id.tv_in_game_user, sb.append(activeUsers == null ? 0 : activeUsers.stream().filter(it -> it.getPos() != 0).count()).append("人游戏中").toString());

        // Seats are numbered from 1, matching UserBean.getPos.
        for (int i = 1; i <= seatCount; i++) {
            boolean findUser = false;
            int avatarId, nameId;
            switch (i) {
                case 4:
                    avatarId = R.id.avatar_4p;
                    nameId = R.id.tv_4p;
                    break;
                case 3:
                    avatarId = R.id.avatar_3p;
                    nameId = R.id.tv_3p;
                    break;
                case 2:
                    avatarId = R.id.avatar_2p;
                    nameId = R.id.tv_2p;
                    break;
                case 1:
                    avatarId = R.id.avatar_1p;
                    nameId = R.id.tv_1p;
                    break;
                // Seat numbers above 4 get id 0 for both views. The avatar and name are
                // null-checked before each use.
                default:
                    avatarId = 0;
                    nameId = 0;
                    break;
            }

            ImageView avatar = helper.getView(avatarId);
            TextView userName = helper.getView(nameId);

            List<UserBean> users = item.getUsers();
            if (users != null) {
                // Every user in the seat is checked, not just the first one. If two users share a
                // pos, the later one's avatar load is the last one started.
                for (UserBean userBean : users) {
                    if (userBean.getPos() == i) {
                        if (avatar != null) {
                            // dontAnimate skips the fade-in, and circleCrop makes the avatar
                            // round.
                            GlideApp.with(avatar)
                                    .load(userBean.getAvatar())
                                    .dontAnimate()
                                    .circleCrop()
                                    .into(avatar);
                        }
                        if (userName != null) userName.setVisibility(View.GONE);
                        findUser = true;
                    }
                }
            }
            // An empty seat clears its avatar with resource 0 and shows the name view in its
            // place.
            if (!findUser) {
                if (avatar != null) avatar.setImageResource(0);
                if (userName != null) {
                    userName.setVisibility(View.VISIBLE);
                }
            }
            if (i == seatCount) {
                break;
            }
        }
    }

    /**
     * Each room whose _id equals the status _id is updated, with a null-safe equality check. The
     * loop does not stop at the first match.
     */
    public final void updateRoomUsers(ArcadeRoomStatus status) {
        Iterable iterable = (Iterable) getData();

        Iterator iterator = iterable.iterator();
        for (int i = 0; iterator.hasNext(); i++) {
            Object item = iterator.next();

            RoomBean roomBean = (RoomBean) item;
            boolean isSamePos = Intrinsics.areEqual((Object) status.get_id(), (Object) roomBean.get_id());
            if (isSamePos) {
                if (roomBean.getUsers() != null) {
                    // List hash codes depend on the elements, so an unchanged user list skips the
                    // redraw. A null incoming list is compared as 0.
                    if (roomBean.getUsers().hashCode() != (status.getUsers() == null ? 0 : status.getUsers().hashCode())) {
                        roomBean.setUsers(status.getUsers());
                        notifyItemChanged(i);
                    }
                }else {
                    // A room that had no user list always takes the new one and redraws, even if
                    // the new list is null.
                    roomBean.setUsers(status.getUsers());
                    notifyItemChanged(i);
                }
            }
        }
    }

}
