/*
 * Binds each RoomBean of the home room list into an item_home_room_list row and sends taps on its
 * cover to a room screen. convert runs for each row as it scrolls into view, on a holder that may
 * still show another room, so each branch that sets a view has a matching branch that resets it.
 * The status label comes first from the idle and total group counts, and an occupied room then
 * overrides it. The tap handler checks login, then picks an activity from type and subtype and
 * passes the room as the "roomBean" extra.
 */
package com.drabenix.wawaji.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.GemBoomActivity;
import com.drabenix.wawaji.activities.GoldCoinLegendActivity;
import com.drabenix.wawaji.activities.MagicBallActivityNew;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.login.LoginGate;

import java.util.List;

public class RoomListAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {
    /**
     * Uses one fixed row layout; the list goes to BaseQuickAdapter, which holds it and indexes
     * rows into it.
     */
    public RoomListAdapter(List<RoomBean> list) {
        super(R.layout.item_home_room_list, list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final RoomBean room) {
        // -1 is 0xFFFFFFFF as an ARGB int; it stays that way for idle rooms and becomes
        // colorAccent when any group is in use.
        int statusColor = -1;//white
        //维护状态
        if (room.getMaintained() != 0) {
            // The badge shows for any non-zero maintained value, and the same value decides below
            // whether the cover gets a click listener.
            holder.setImageResource(R.id.maintained_image, R.drawable.thumb_maintaining);
            holder.setVisible(R.id.maintained_image, true);
        } else {
            holder.setVisible(R.id.maintained_image, false);
        }
        // Any group in use counts as busy. For type 2 with total 5 and idle 2 the label reads
        // "3热玩" on the busy background; with idle 0 it reads "爆满中" on the hot background.
        if (room.getGroup_idle() != room.getGroup_total()) {
            if (room.getType() == 2) {
                if (room.getGroup_idle() != 0) {
                    holder.setText(R.id.device_status, (room.getGroup_total() - room.getGroup_idle()) + "热玩");
                    holder.setBackgroundRes(R.id.device_status, R.drawable.icon_busy);
                } else {
                    holder.setText(R.id.device_status, "爆满中");
                    holder.setBackgroundRes(R.id.device_status, R.drawable.icon_hot);
                }
            } else {
                // Other types show one busy label whatever the counts.
                holder.setText(R.id.device_status, "热玩中");
                holder.setBackgroundRes(R.id.device_status, R.drawable.icon_hot);
            }
            statusColor = ContextCompat.getColor(mContext, R.color.colorAccent);
        } else {
            // Reached when idle equals total, including total 0 with idle 0.
            holder.setText(R.id.device_status, "空闲中");
            holder.setBackgroundRes(R.id.device_status, R.drawable.icon_idle);
        }
        holder.setTextColor(R.id.device_status, statusColor);
        // A non-null occupied value replaces the status text and background set above but keeps
        // statusColor, and it shows the lock and shadow overlays.
        if (room.getOccupied() != null) {
            holder.setVisible(R.id.iv_lock, true);
            holder.setVisible(R.id.iv_shadow, true);
            //爆满图片
            holder.setBackgroundRes(R.id.device_status, R.drawable.icon_hot);
            holder.setText(R.id.device_status, "霸机中");
        } else {
            holder.setVisible(R.id.iv_lock, false);
            holder.setVisible(R.id.iv_shadow, false);
        }
        //名称
        holder.setText(R.id.name, room.getDoll().getName());
        //价格
        holder.setText(R.id.price, String.format(mContext.getString(R.string.device_price), room.getPrice()));
        //封面
        Glide.with(mContext).load(room.getDoll().getCoverimg()).into((ImageView) holder.getView(R.id.device_image));
        // Each corner, overlay and original-price entry is a URL loaded by Glide; a null entry
        // sets resource 0 to clear the image that the recycled holder showed before.
        if (room.getIcons() != null) {
            String leftTopIcon = room.getIcons().getLt();
            String rightTopIcon = room.getIcons().getRt();
            String leftBottomIcon = room.getIcons().getLb();
            String rightBottomIcon = room.getIcons().getRb();
            String overlayIcon = room.getIcons().getFg();
            String originPrice = room.getIcons().getPrice();
            if (leftTopIcon != null) {
                Glide.with(mContext).load(leftTopIcon).into((ImageView) holder.getView(R.id.lt_iv));
            } else {
                holder.setImageResource(R.id.lt_iv, 0);
            }

            if (rightTopIcon != null) {
                Glide.with(mContext).load(rightTopIcon).into((ImageView) holder.getView(R.id.rt_iv));
            } else {
                holder.setImageResource(R.id.rt_iv, 0);
            }

            if (leftBottomIcon != null) {
                Glide.with(mContext).load(leftBottomIcon).into((ImageView) holder.getView(R.id.lb_iv));
            } else {
                holder.setImageResource(R.id.lb_iv, 0);
            }

            if (rightBottomIcon != null) {
                Glide.with(mContext).load(rightBottomIcon).into((ImageView) holder.getView(R.id.rb_iv));
            } else {
                holder.setImageResource(R.id.rb_iv, 0);
            }

            if (overlayIcon != null) {
                Glide.with(mContext).load(overlayIcon).into((ImageView) holder.getView(R.id.overlay_iv));
            } else {
                holder.setImageResource(R.id.overlay_iv, 0);
            }

            if (originPrice != null) {
                Glide.with(mContext).load(originPrice).into((ImageView) holder.getView(R.id.original_price));
            } else {
                holder.setImageResource(R.id.original_price, 0);
            }
        } else {
            // With no icon data at all, all six slots are cleared for the same recycling reason.
            holder.setImageResource(R.id.lt_iv, 0);
            holder.setImageResource(R.id.rt_iv, 0);
            holder.setImageResource(R.id.lb_iv, 0);
            holder.setImageResource(R.id.rb_iv, 0);
            holder.setImageResource(R.id.overlay_iv, 0);
            holder.setImageResource(R.id.original_price, 0);
        }
        // A goalcoins value of 30 shows "30币保夹"; zero or less hides the label.
        if (room.getGoalcoins() > 0) {
            holder.setText(R.id.tv_room_baojia, room.getGoalcoins() + "币保夹");
            holder.setVisible(R.id.tv_room_baojia, true);
        } else {
            holder.setVisible(R.id.tv_room_baojia, false);
        }
        // A vip of 3 shows "贵族3+专享"; zero or less hides the label.
        if (room.getVip() > 0) {
            holder.setVisible(R.id.vip_icon, true);
            holder.setText(R.id.vip_icon, "贵族" + room.getVip() + "+专享");
        } else {
            holder.setVisible(R.id.vip_icon, false);
        }
        // Only rooms not under maintenance get a tap handler; the listener keeps this holder and
        // this room.
        if (room.getMaintained() == 0) {
            holder.getView(R.id.device_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Users who are not logged in go to the entry page instead of a room.
                    if (LoginGate.isLoggedIn()) {
                        // -1 is RecyclerView.NO_POSITION: the row was removed or is being rebound,
                        // so the tap is dropped.
                        if (holder.getAdapterPosition() == -1)
                            return;
                        Intent intent;
                        // Type 2 goes through GameRoomActivity.start with only the room id; each
                        // other route puts the whole RoomBean in the intent.
                        if (room.getType() == 2) {
                            GameRoomActivity.start(mContext, room.get_id());
                        } else {
                            if (room.getType() == 1) {
                                // Type 1 opens DBRoomActivity for subtype 2 and TuibiRoomActivity
                                // for any other subtype.
                                if (room.getSubtype() == 2) {
                                    intent = new Intent(mContext, DBRoomActivity.class);
                                } else {
                                    intent = new Intent(mContext, TuibiRoomActivity.class);
                                }
                                intent.putExtra("roomBean", room);
                                intent.putExtra("from", 0);
                                mContext.startActivity(intent);
                            } else if (room.getType() == 5) {
                                // Type 5 accepts only subtype 0; any other subtype gets the
                                // upgrade toast and no screen.
                                if (room.getSubtype() != 0) {
                                    ToastUtils.showShortToast("当前房间暂不支持，请升级到最新版本");
                                    return;
                                }
                                intent = new Intent(mContext, MagicBallActivityNew.class);
                                intent.putExtra("roomBean", room);
                                intent.putExtra("from", 0);
                                mContext.startActivity(intent);

                            } else if (room.getType() == 6) {
                                // For type 6, subtypes 0 and 1 open different activities;
                                // GemBoomActivity gets no "from" extra.
                                if (room.getSubtype() == 0) {
                                    intent = new Intent(mContext, GoldCoinLegendActivity.class);
                                    intent.putExtra("roomBean", room);
                                    intent.putExtra("from", 0);
                                    mContext.startActivity(intent);
                                } else if (room.getSubtype() == 1) {
                                    intent = new Intent(mContext, GemBoomActivity.class);
                                    intent.putExtra("roomBean", room);
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtils.showShortToast("当前房间暂不支持，请升级到最新版本");
                                }

                            } else {
                                // Remaining types open RoomActivity only when type and subtype are
                                // both 0; type 3, or type 0 with subtype 1, shows the upgrade
                                // toast.
                                if (room.getType() == 0 && room.getSubtype() == 0) {
                                    intent = new Intent(mContext, RoomActivity.class);
                                    intent.putExtra("roomBean", room);
                                    intent.putExtra("from", 0);
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtils.showShortToast("当前房间暂不支持，请升级到最新版本");
                                }
                            }
                        }
                    } else {
                        LoginGate.openEntryPage(mContext);
                    }
                }
            });
        } else {
            // Clears any listener that a recycled holder still has from an earlier room that was
            // not under maintenance.
            holder.getView(R.id.device_image).setOnClickListener(null);
        }
    }
}
