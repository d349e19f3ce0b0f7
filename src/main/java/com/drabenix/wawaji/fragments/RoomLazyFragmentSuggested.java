/*
 * Shows a scrolling page of room sections fetched from the server, with five shortcut tiles
 * alongside them. Each section is either one featured card or a two-column grid of rooms.
 * onViewInflated wires the views, the outer adapter, and the click and scroll listeners, shows the
 * refresh spinner, and schedules the first loadRooms one second later. Pull-to-refresh and the
 * refresh row call the same method. loadRooms replaces the section list on a successful response,
 * and SuggestedAdapter builds a fresh DeviceAdapter for each grid section. The shortcuts and the
 * scroll position are reported through EventBus posts, while room taps start activities through
 * intents.
 */
package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.card.MaterialCardView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.DeviceSuggestedDetailActivity;
import com.drabenix.wawaji.activities.MagicBallActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomListRespNew;
import com.drabenix.wawaji.utils.Counter;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.IndexHolder;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomLazyFragmentSuggested extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    LinearLayout llRefresh;
    NestedScrollView scrollView;
    LinearLayout awardSynthetize;
    LinearLayout diamondLayout;
    LinearLayout lipstickLayout;
    LinearLayout inviteAwardLayout;
    LinearLayout dailySignLayout;
    /**
     * Created once in onViewInflated; loadRooms writes into it on each response, so loadRooms must
     * not run before the view has been inflated.
     */
    public SuggestedAdapter suggestedAdapter;
    /**
     * Set to this in onCreate and passed to GlideRequests.with for every image load in both inner
     * adapters.
     */
    private RoomLazyFragmentSuggested fragment;

    @Override
    protected void onViewInflated(View view) {
        swipeRefresh = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        llRefresh = view.findViewById(R.id.ll_refrush);
        scrollView = view.findViewById(R.id.nsv_parent);
        awardSynthetize = view.findViewById(R.id.award_synthetize);
        diamondLayout = view.findViewById(R.id.layout_diamond);
        lipstickLayout = view.findViewById(R.id.lipstick);
        inviteAwardLayout = view.findViewById(R.id.invite_award);
        dailySignLayout = view.findViewById(R.id.dailysign);
        // A one-column GridLayoutManager lays the sections out like a plain list; orientation 1 is
        // LinearLayoutManager.VERTICAL.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(1);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        suggestedAdapter = new SuggestedAdapter();
        recyclerView.setAdapter(suggestedAdapter);
        // Nested scrolling is turned off so the enclosing NestedScrollView handles scrolling for
        // the whole page instead of the list.
        recyclerView.setNestedScrollingEnabled(false);

        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the refresh row reloads without turning the spinner on, although
                // loadRooms still turns it off when the request ends.
                onRefresh();
            }
        });

        // 通过事件总线发送当前滚动位置
        scrollView.setOnScrollChangeListener(
                new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(
                            NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // The event carries only the vertical offset; the horizontal and previous
                        // values are ignored.
                        EventBus.getDefault().post(new Counter(scrollY));
                    }
                });

        awardSynthetize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The five shortcuts each post an IndexHolder carrying their own number, from 1
                // for awardSynthetize to 5 for dailySignLayout; the fragment does nothing else on
                // these clicks.
                EventBus.getDefault().post(new IndexHolder(1));
            }
        });
        diamondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IndexHolder(2));
            }
        });
        lipstickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IndexHolder(3));
            }
        });
        inviteAwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IndexHolder(4));
            }
        });
        dailySignLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IndexHolder(5));
            }
        });

        swipeRefresh.setColorSchemeColors(ThemeColors.getThemeColors());
        swipeRefresh.setOnRefreshListener(this);
        // The spinner is shown before the delayed first load and is switched off only by onError
        // or onComplete inside loadRooms.
        swipeRefresh.setRefreshing(true);

        // new Handler() uses the looper of the calling thread, here the main thread, so the first
        // loadRooms runs on it after 1 * 1000 = 1000 ms.
        new Handler()
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadRooms();
                            }
                        },
                        1 * 1000);
    }

    @Override
    public void onRefresh() {
        // Both the swipe gesture and, through the click listener, the refresh row end here.
        loadRooms();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room_suggested;
    }

    /**
     * Requests the section feed with the stored token on an IO thread and handles the result on
     * the main thread. The diamond tile's visibility is updated straight away, without waiting for
     * the response.
     */
    public void loadRooms() {

        ApiRepository.getService()
                .getSectionFeed(UserStore.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseObserver<RoomListRespNew>() {
                            @Override
                            public void onNext(RoomListRespNew value) {
                                // A response that is not ok keeps the sections already shown; the
                                // spinner still stops in onComplete.
                                if (value.isOk()) {
                                    suggestedAdapter.setSections(value);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error leaves the list unchanged and only hides the spinner.
                                swipeRefresh.setRefreshing(false);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                swipeRefresh.setRefreshing(false);
                            }
                        });

        // The diamond tile shows when the VIP level is above 0 or the stored KEY_VERIFY int is 0,
        // which is also its default when unset; for example, VIP 0 with KEY_VERIFY 1 hides it.
        // This check runs again on every refresh.
        diamondLayout.setVisibility((UserStore.getVip() > 0 || SPUtils.getInstance().getInt("KEY_VERIFY", 0) == 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
    }

    /**
     * Adds 6 dp, converted to pixels, above and below every item, so two neighbouring sections sit
     * 12 dp apart.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = DensityUtils.dp2px(getContext(), 6.0F);
            outRect.bottom = DensityUtils.dp2px(getContext(), 6.0F);
        }
    }

    /**
     * Outer adapter with one row per section; each row's layout is chosen by the section's limit
     * value.
     */
    public class SuggestedAdapter extends RecyclerView.Adapter<DeviceRecyclerSuggestedViewHolder> {

        /**
         * Owned by the adapter and changed only through setSections, which copies the elements of
         * the response's list into it.
         */
        private List<RoomListRespNew.RoomBeanNew> sections = new ArrayList<>();

        @Override
        public DeviceRecyclerSuggestedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row layout params from
            // the parent while leaving the attaching to RecyclerView.
            View view =
                    getActivity().getLayoutInflater().inflate(R.layout.item_device_suggested, parent, false);
            return new DeviceRecyclerSuggestedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final DeviceRecyclerSuggestedViewHolder holder, int position) {
            final RoomListRespNew.RoomBeanNew section = sections.get(position);
            holder.tv_title.setText(section.getTitle());
            // "".equals(null) is false, so a null icon still reaches the second test and hides the
            // image.
            if ("".equals(section.getIcon()) || section.getIcon() == null) {
                holder.iv_icon.setVisibility(View.GONE);
            } else {
                holder.iv_icon.setVisibility(View.VISIBLE);
                GlideRequests.with(fragment).load(section.getIcon()).into(holder.iv_icon);
            }
            // limit 0 shows one card built from the section's own img and title, and limit 2 shows
            // a two-column grid of its child rooms. Any other limit leaves visibility as the
            // layout or the holder's previous binding set it.
            if (section.getLimit() == 0) {
                holder.mcv_one_room.setVisibility(View.VISIBLE);
                holder.rv_two_room.setVisibility(View.GONE);
                holder.ll_more.setVisibility(View.GONE);
                holder.tv_one_room_name.setText(section.getTitle());
                GlideRequests.with(fragment).load(section.getImg()).into(holder.iv);
                // Tapping the card opens the detail screen with the section's tag as room_id and
                // its title as room_name; the more row in the grid case sends the same extras.
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), DeviceSuggestedDetailActivity.class);
                        intent.putExtra("room_id", section.getTag());
                        intent.putExtra("room_name", section.getTitle());
                        startActivity(intent);
                    }
                });
            } else if (section.getLimit() == 2) {
                holder.mcv_one_room.setVisibility(View.GONE);
                holder.rv_two_room.setVisibility(View.VISIBLE);
                holder.ll_more.setVisibility(View.VISIBLE);
                holder.ll_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), DeviceSuggestedDetailActivity.class);
                        intent.putExtra("room_id", section.getTag());
                        intent.putExtra("room_name", section.getTitle());
                        startActivity(intent);
                    }
                });
                // A new layout manager and DeviceAdapter are built on every bind, so a recycled
                // row never keeps the previous section's rooms.
                LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                layoutManager.setOrientation(1);
                holder.rv_two_room.setLayoutManager(layoutManager);
                DeviceAdapter twoRoomAdapter = new DeviceAdapter();
                holder.rv_two_room.setAdapter(twoRoomAdapter);
                holder.rv_two_room.setNestedScrollingEnabled(false);
                // setRooms ignores null, so a section without children shows the new adapter's
                // empty list.
                twoRoomAdapter.setRooms(section.getChild());
            }
        }

        /**
         * A null sections list keeps what is shown, while an empty list clears the page;
         * notifyDataSetChanged redraws every row.
         */
        public void setSections(RoomListRespNew item) {
            if (item.getSections() != null) {
                this.sections.clear();
                this.sections.addAll(item.getSections());
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }
    }

    /**
     * Holder for one section row, whose fields ButterKnife.bind fills from item_device_suggested
     * through the matching _ViewBinding class.
     */
    class DeviceRecyclerSuggestedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ll_more)
        LinearLayout ll_more;
        @BindView(R.id.mcv_one_room)
        MaterialCardView mcv_one_room;
        @BindView(R.id.rv_two_room)
        RecyclerView rv_two_room;
        @BindView(R.id.tv_one_room_name)
        TextView tv_one_room_name;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        DeviceRecyclerSuggestedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner adapter for the grid of a limit-2 section; each instance serves the single row it was
     * created for.
     */
    public class DeviceAdapter extends RecyclerView.Adapter<DeviceRecyclerViewHolder> {

        private List<RoomBean> rooms = new ArrayList<>();

        @Override
        public DeviceRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =
                    getActivity().getLayoutInflater().inflate(R.layout.item_device_new, parent, false);
            return new DeviceRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final DeviceRecyclerViewHolder holder, int position) {

            final RoomBean room = rooms.get(position);

            // Any nonzero maintained value shows the maintaining image, and such rooms also get no
            // click listener further down.
            if (room.getMaintained() != 0) {
                holder.maintainedImage.setImageResource(R.drawable.thumb_maintaining);
                holder.maintainedImage.setVisibility(View.VISIBLE);
            } else {
                holder.maintainedImage.setVisibility(View.GONE);
            }

            // The status depends on idle versus total seats, and all seats idle gives the idle
            // style with white text. Otherwise a type 2 room shows its busy count: total 6 and
            // idle 2 gives "4" plus the label with the busy background, while idle 0 gives the
            // full label. Other types get a fixed hot label, and every non-idle case uses
            // colorAccent text.
            if (room.getGroup_idle() != room.getGroup_total()) {
                if (room.getType() == 2) {
                    if (room.getGroup_idle() != 0) {
                        holder.deviceStatus.setText((room.getGroup_total() - room.getGroup_idle()) + "热玩");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_busy);
                    } else {
                        holder.deviceStatus.setText("爆满中");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                    }
                } else {
                    holder.deviceStatus.setText("热玩中");
                    holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                }
                holder.deviceStatus.setTextColor(
                        ContextCompat.getColor(getContext(), R.color.colorAccent));
            } else {
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_idle);
                holder.deviceStatus.setTextColor(Color.WHITE);
                holder.deviceStatus.setText("空闲中");
            }

            // An occupied room replaces the background and text set above but keeps the text
            // colour chosen there, and it shows the lock and shadow images.
            if (room.getOccupied() != null) {
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.ivShadow.setVisibility(View.VISIBLE);
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                holder.deviceStatus.setText("霸机中");
            } else {
                holder.ivLock.setVisibility(View.GONE);
                holder.ivShadow.setVisibility(View.GONE);
            }

            holder.deviceName.setText(room.getDoll().getName());
            // The price goes into the device_price format string, which is read through the
            // application instance rather than the fragment's context.
            holder.devicePrice.setText(
                    String.format(
                            WaApplication.getInstance().getString(R.string.device_price), room.getPrice()));

            GlideRequests.with(fragment).load(room.getDoll().getCoverimg()).into(holder.deviceImage);

            // Each of the six images is loaded from its URL or cleared with resource 0. Clearing
            // stops a recycled holder from showing the previous room's image, and with no icons
            // object all six are cleared.
            if (room.getIcons() != null) {
                String tmp1 = room.getIcons().getLt();
                String tmp2 = room.getIcons().getRt();
                String tmp3 = room.getIcons().getLb();
                String tmp4 = room.getIcons().getRb();
                String tmp5 = room.getIcons().getFg();
                String tmp6 = room.getIcons().getPrice();
                if (tmp1 != null) {
                    GlideRequests.with(fragment).load(tmp1).into(holder.lt);
                } else {
                    holder.lt.setImageResource(0);
                }
                if (tmp2 != null) {
                    GlideRequests.with(fragment).load(tmp2).into(holder.rt);
                } else {
                    holder.rt.setImageResource(0);
                }
                if (tmp3 != null) {
                    GlideRequests.with(fragment).load(tmp3).into(holder.lb);
                } else {
                    holder.lb.setImageResource(0);
                }
                if (tmp4 != null) {
                    GlideRequests.with(fragment).load(tmp4).into(holder.rb);
                } else {
                    holder.rb.setImageResource(0);
                }
                if (tmp5 != null) {
                    GlideRequests.with(fragment).load(tmp5).into(holder.overlay);
                } else {
                    holder.overlay.setImageResource(0);
                }
                if (tmp6 != null) {
                    // Only the price image is loaded with fitCenter; the others keep the view's
                    // own scaling.
                    GlideRequests.with(fragment).load(tmp6).fitCenter().into(holder.originalPrice);
                } else {
                    holder.originalPrice.setImageResource(0);
                }
            } else {
                holder.lt.setImageResource(0);
                holder.rt.setImageResource(0);
                holder.lb.setImageResource(0);
                holder.rb.setImageResource(0);
                holder.overlay.setImageResource(0);
                holder.originalPrice.setImageResource(0);
            }

            // Shown only for a positive goalcoins value; for example, 30 gives "30" followed by
            // the label.
            if (room.getGoalcoins() > 0) {
                holder.tvRoomBaojia.setText(room.getGoalcoins() + "币保夹");
                holder.tvRoomBaojia.setVisibility(View.VISIBLE);
            } else {
                holder.tvRoomBaojia.setVisibility(View.GONE);
            }

            // A VIP level of 3 shows the prefix, then "3", then the suffix; a level of 0 or below
            // hides the badge.
            if (room.getVip() > 0) {
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.vipIcon.setText("贵族" + room.getVip() + "+专享");
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            // Only rooms not under maintenance can be tapped; the else branch removes the listener
            // so a recycled holder does not keep the previous room's click.
            if (room.getMaintained() == 0) {
                // 按房间类型进入对应房间，青少年模式下提示不可用
                holder.deviceImage.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // -1 is RecyclerView.NO_POSITION, returned when the holder no
                                // longer maps to an item; otherwise the room is read again from
                                // rooms at the current position.
                                if (holder.getAdapterPosition() == -1) {
                                    return;
                                }
                                // Type 2 opens GameRoomActivity with only the room id, while types
                                // 1 and 5 pass the whole RoomBean as a Serializable extra with
                                // from set to 0.
                                if (rooms.get(holder.getAdapterPosition()).getType() == 2) {
                                    if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                        GameRoomActivity.start(
                                                getContext(), rooms.get(holder.getAdapterPosition()).get_id());
                                        return;
                                    }
                                } else if (rooms.get(holder.getAdapterPosition()).getType() == 1) {
                                    if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                        Intent intent;
                                        if (room.getSubtype() == 2) {
                                            intent = new Intent(getContext(), DBRoomActivity.class);
                                        } else {
                                            intent = new Intent(getContext(), TuibiRoomActivity.class);
                                        }
                                        intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                        intent.putExtra("from", 0);
                                        startActivity(intent);
                                        return;
                                    }
                                } else if (rooms.get(holder.getAdapterPosition()).getType() == 5) {
                                    if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                        // A type 5 room with a nonzero subtype does nothing on tap
                                        // and shows no toast.
                                        if (room.getSubtype() != 0) {
                                            return;
                                        }
                                        Intent intent = new Intent(getContext(), MagicBallActivity.class);
                                        intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                        intent.putExtra("from", 0);
                                        startActivity(intent);
                                        return;
                                    }
                                } else {
                                    // Every other type opens RoomActivity without any young-mode
                                    // check, with from set to 1 for subtype 1 and 0 otherwise.
                                    Intent intent = new Intent(getContext(), RoomActivity.class);
                                    intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                    if (rooms.get(holder.getAdapterPosition()).getSubtype() == 1) {
                                        intent.putExtra("from", 1);
                                    } else {
                                        intent.putExtra("from", 0);
                                    }
                                    startActivity(intent);
                                    return;
                                }
                                // Reached only when young mode blocks a type 2, 1 or 5 room,
                                // because each branch that opens a screen returns before this
                                // line.
                                ToastUtils.showShortToast("青少年模式下该功能不可用");
                            }
                        });
            } else {
                holder.deviceImage.setOnClickListener(null);
            }
        }

        /**
         * Null leaves the current rooms in place; otherwise the list is replaced by a copy of the
         * given elements and every tile redraws.
         */
        public void setRooms(List<RoomBean> rooms) {
            if (rooms != null) {
                this.rooms.clear();
                this.rooms.addAll(rooms);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    }

    class DeviceRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_room_baojia)
        TextView tvRoomBaojia;
        @BindView(R.id.device_image)
        ImageView deviceImage;
        @BindView(R.id.maintained_image)
        ImageView maintainedImage;
        @BindView(R.id.name)
        TextView deviceName;
        @BindView(R.id.price)
        TextView devicePrice;
        @BindView(R.id.device_status)
        TextView deviceStatus;
        @BindView(R.id.vip_icon)
        TextView vipIcon;
        @BindView(R.id.lt_iv)
        ImageView lt;
        @BindView(R.id.rt_iv)
        ImageView rt;
        @BindView(R.id.lb_iv)
        ImageView lb;
        @BindView(R.id.rb_iv)
        ImageView rb;
        @BindView(R.id.overlay_iv)
        ImageView overlay;
        @BindView(R.id.original_price)
        ImageView originalPrice;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.iv_shadow)
        ImageView ivShadow;

        DeviceRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
