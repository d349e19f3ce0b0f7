/*
 * Shows one tag's rooms as a two-column grid of cards that the user can refresh by pulling down
 * and tap to enter. When the view is inflated, the grid, its spacing decoration and the adapter
 * are set up, and loadRooms posts the token and the tag id from the arguments. The response
 * replaces the adapter's room list, and the refresh spinner stops when the request completes or
 * fails. RoomAdapter binds each RoomBean onto a DeviceRecyclerViewHolder, choosing the status
 * text, badge images and click target from the room's fields. Its click handler opens a different
 * activity by room type and subtype.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.GemBoomActivity;
import com.drabenix.wawaji.activities.GoldCoinLegendActivity;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.activities.MagicBallActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomLazyFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    //---------------------
    //- Adapter
    //---------------------
    public RoomAdapter adapter;

    //---------------------
    //- Views
    //---------------------
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * The owner passed to GlideRequests.with while binding cards; it is assigned in onCreate and
     * is null before that, so onCreate must run before any bind.
     */
    private RoomLazyFragment selfFragment;

    /**
     * Builds the list and starts the first load. The spinner is switched on by hand because only a
     * user pull shows it by itself. loadRooms(false) keeps this first load's response and errors
     * away from BaseObserver's own handling.
     */
    @Override
    protected void onViewInflated(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);


        // Two spans stacked vertically put positions 0, 2, 4 in the left column and odd positions
        // in the right, which RoomItemDecoration relies on.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
        // 1 is RecyclerView's vertical orientation constant, so rows stack downward.
        linearLayoutManager.setOrientation(1);

        RoomItemDecoration recycleVerticalItemDecoration = new RoomItemDecoration();
        recyclerView.addItemDecoration(recycleVerticalItemDecoration);

        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new RoomAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.setNestedScrollingEnabled(false);


        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        loadRooms(false);
    }

    /**
     * Called on a user pull; passing true lets BaseObserver also handle this load's response and
     * any error.
     */
    @Override
    public void onRefresh() {
        loadRooms(true);
    }

    /**
     * 加载房间列表
     */
    private void loadRooms(boolean showError) {
        //通过房间标签id获取参数
        String tag_id = getArguments().getString("tag_id");
        // The body is a JSON object holding the token, the tag id from the fragment arguments, and
        // the fixed value 1 for both api_v and visiable. getArguments() must return a bundle, or
        // the tag_id lookup above throws.
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(
                new String[]{"token", "tag_id", "api_v", "visiable"},
                new Object[]{UserStore.getToken(), tag_id, 1, 1}).toString());
        // The request runs on the IO scheduler and callbacks arrive on the main thread, which the
        // adapter and refreshLayout updates below need.
        ApiRepository
                .getService()
                .getRoomGroupFeed(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomListResp>() {
                    @Override
                    public void onNext(RoomListResp value) {
                        // BaseObserver's own onNext runs only for user refreshes; on the initial
                        // load the value is handled here alone.
                        if (showError) {
                            super.onNext(value);
                        }
                        // A non-ok value with any code other than 8108 leaves the current list
                        // unchanged. Code 8108 clears the stored user and restarts the task at
                        // LoginActivity.
                        if (value.isOk()) {
                            adapter.updateRooms(value);
                        } else if (value.getCode() == 8108) {
                            UserStore.clearUser();
                            ActivityNavigator.restartTask(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The spinner stops here on success and in onError on failure, covering
                        // both ways the request can end.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in onNext, the base error handling runs only for a user refresh; a
                        // failed first load only stops the spinner.
                        if (showError) {
                            super.onError(e);
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room;
    }

    /**
     * Holds the views of one item_device_new card. ButterKnife.bind in the constructor fills every
     * annotated field, so each id must exist in that layout.
     */
    class DeviceRecyclerViewHolder extends RecyclerView.ViewHolder {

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

        /**
         * lt, rt, lb and rb receive the images from the room icons' getLt, getRt, getLb and getRb
         * URLs in onBindViewHolder.
         */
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
        @BindView(R.id.tv_room_baojia)
        TextView tvRoomBaojia;

        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.iv_shadow)
        ImageView ivShadow;


        DeviceRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps its own room list, which updateRooms replaces wholesale. Positions index straight into
     * that list, so it must change only on the main thread and be followed by a notify call.
     */
    public class RoomAdapter extends RecyclerView.Adapter<DeviceRecyclerViewHolder> {

        private List<RoomBean> rooms = new ArrayList<>();
        private List<DeviceRecyclerViewHolder> holders = new ArrayList<>();

        public RoomAdapter() {

        }

        @Override
        public void onBindViewHolder(DeviceRecyclerViewHolder holder, int position) {
            // Each view below is set in both branches of its condition, because holders are
            // recycled and would otherwise keep the previous room's state.
            RoomBean roomBean = rooms.get(position);

            //是否维护
            if (roomBean.getMaintained() != 0) {
                holder.maintainedImage.setImageResource(R.drawable.thumb_maintaining);
                holder.maintainedImage.setVisibility(View.VISIBLE);
            } else {
                holder.maintainedImage.setVisibility(View.GONE);
            }

            //设置机器状态信息
            if (roomBean.getGroup_idle() != roomBean.getGroup_total()) {
                if (roomBean.getType() == 2) {
                    if (roomBean.getGroup_idle() != 0) {
                        int count = roomBean.getGroup_total() - roomBean.getGroup_idle();
                        holder.deviceStatus.setText(count + "热玩");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_busy);
                    } else {
                        holder.deviceStatus.setText("爆满中");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                    }
                } else {
                    holder.deviceStatus.setText("热玩中");
                    holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                }
                holder.deviceStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } else {
                //空闲中
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_idle);
                holder.deviceStatus.setTextColor(Color.WHITE);
                holder.deviceStatus.setText("空闲中");
            }
            // An occupied room replaces the background and text chosen above with the occupied
            // label, keeps the text colour set there, and shows the lock and shadow images.
            if (roomBean.getOccupied() != null) {
                //占座啊
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.ivShadow.setVisibility(View.VISIBLE);
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                holder.deviceStatus.setText("霸机中");
            }else {
                holder.ivLock.setVisibility(View.GONE);
                holder.ivShadow.setVisibility(View.GONE);
            }

            //名称和内容
            holder.deviceName.setText(roomBean.getDoll().getName());
            // The price is formatted with the device_price string resource, taken from the
            // application instance rather than the fragment.
            holder.devicePrice.setText(String.format(WaApplication.getInstance().getString(R.string.device_price), roomBean.getPrice()));
            GlideRequests.with(selfFragment)
                    .load(roomBean.getDoll().getCoverimg())
                    .into(holder.deviceImage);

            //设置标签图标
            if (roomBean.getIcons() != null) {
                String lt = roomBean.getIcons().getLt();
                String rt = roomBean.getIcons().getRt();
                String lb = roomBean.getIcons().getLb();
                String rb = roomBean.getIcons().getRb();
                String overlayUrl = roomBean.getIcons().getFg();
                String priceUrl = roomBean.getIcons().getPrice();
                if (lt != null) {
                    GlideRequests.with(selfFragment).load(lt).into(holder.lt);
                } else {
                    holder.lt.setImageResource(0);
                }
                if (rt != null) {
                    GlideRequests.with(selfFragment).load(rt).into(holder.rt);
                } else {
                    holder.rt.setImageResource(0);
                }
                if (lb != null) {
                    GlideRequests.with(selfFragment).load(lb).into(holder.lb);
                } else {
                    holder.lb.setImageResource(0);
                }
                if (rb != null) {
                    GlideRequests.with(selfFragment).load(rb).into(holder.rb);
                } else {
                    holder.rb.setImageResource(0);
                }
                if (overlayUrl != null) {
                    GlideRequests.with(selfFragment).load(overlayUrl).into(holder.overlay);
                } else {
                    holder.overlay.setImageResource(0);
                }
                if (priceUrl != null) {
                    // The price image loads with dontAnimate, so it appears without Glide's
                    // transition.
                    GlideRequests
                            .with(selfFragment)
                            .load(priceUrl)
                            .dontAnimate()
                            .into(holder.originalPrice);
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
            // 房间保夹
            if (roomBean.getGoalcoins() > 0) {
                holder.tvRoomBaojia.setText(roomBean.getGoalcoins() + "币保夹");
                holder.tvRoomBaojia.setVisibility(View.VISIBLE);
            } else {
                holder.tvRoomBaojia.setVisibility(View.GONE);
            }

            // A VIP level above zero is logged and shown inside the noble-only label, for example
            // level 3 gives the label around 3+; zero or less hides the view.
            if (roomBean.getVip() > 0) {
                LogUtils.d(new Object[]{"roomBean.getVip() -> " + roomBean.getVip()});
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.vipIcon.setText("贵族" + roomBean.getVip() + "+专享");
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            // Only rooms not under maintenance get a click listener. The else branch clears it, so
            // a recycled holder does not keep an earlier room's click.
            if (roomBean.getMaintained() == 0) {
                holder.deviceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is re-read at click time because items may have moved since
                        // binding. -1 means the holder is no longer tied to an item, so the click
                        // is dropped.
                        if (holder.getAdapterPosition() == -1) {
                            return;
                        }
                        // Type 2 opens GameRoomActivity by room id. Types 2, 1, 6 and 5 are
                        // blocked with a toast when the stored KEY_YOUNG_MODE flag is true; type 0
                        // is never checked against it.
                        if (rooms.get(holder.getAdapterPosition()).getType() == 2) {
                            if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                GameRoomActivity.start(getContext(), rooms.get(holder.getAdapterPosition()).get_id());
                            } else {
                                ToastUtils.showShortToast("青少年模式下该功能不可用");
                            }
                            return;
                        }
                        if (rooms.get(holder.getAdapterPosition()).getType() == 1) {
                            if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                Intent intent;
                                // The subtype here is read from the bean captured at bind time,
                                // while the extra comes from the list at the current position.
                                // Subtype 2 opens DBRoomActivity, and any other subtype opens
                                // TuibiRoomActivity.
                                if (roomBean.getSubtype() == 2) {
                                    intent = new Intent(getContext(), DBRoomActivity.class);
                                } else {
                                    intent = new Intent(getContext(), TuibiRoomActivity.class);
                                }
                                intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                intent.putExtra("from", 0);
                                startActivity(intent);
                            } else {
                                ToastUtils.showShortToast("青少年模式下该功能不可用");
                            }
                            return;
                        }

                        if (rooms.get(holder.getAdapterPosition()).getType() == 6) {
                            if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                Intent intent;
                                // Subtype 0 opens GoldCoinLegendActivity with from set to 0.
                                // Subtype 1 opens GemBoomActivity without a from extra. Any other
                                // subtype shows the upgrade toast and opens nothing.
                                if (roomBean.getSubtype() == 0) {
                                    intent = new Intent(getContext(), GoldCoinLegendActivity.class);
                                    intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                    intent.putExtra("from", 0);
                                } else if (roomBean.getSubtype() == 1) {
                                    intent = new Intent(getContext(), GemBoomActivity.class);
                                    intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                } else {
                                    ToastUtils.showShortToast("当前房间暂不支持，请升级到最新版本");
                                    return;
                                }
                                startActivity(intent);
                            } else {
                                ToastUtils.showShortToast("青少年模式下该功能不可用");
                            }
                            return;
                        }

                        if (rooms.get(holder.getAdapterPosition()).getType() == 5) {
                            if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                // Type 5 opens MagicBallActivity only for subtype 0; other
                                // subtypes return without any message.
                                if (roomBean.getSubtype() != 0) {
                                    return;
                                }
                                Intent intent;
                                intent = new Intent(getContext(), MagicBallActivity.class);
                                intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                intent.putExtra("from", 0);
                                startActivity(intent);
                            } else {
                                ToastUtils.showShortToast("青少年模式下该功能不可用");
                            }
                            return;
                        }

                        // Any other non-zero type gets the upgrade toast. Type 0 falls through to
                        // RoomActivity, with from set to 1 for subtype 1 and 0 otherwise.
                        if (rooms.get(holder.getAdapterPosition()).getType() != 0) {
                            ToastUtils.showShortToast("当前房间暂不支持，请升级到最新版本");
                            return;
                        }
                        Intent intent = new Intent(getContext(), RoomActivity.class);
                        intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                        if (rooms.get(holder.getAdapterPosition()).getSubtype() == 1) {
                            intent.putExtra("from", 1);
                        } else {
                            intent.putExtra("from", 0);
                        }
                        startActivity(intent);
                    }
                });
            } else {
                holder.deviceImage.setOnClickListener(null);
            }

        }

        /**
         * A response with a null room list leaves the current list as it is. Otherwise the list is
         * replaced and every card is rebound.
         */
        public void updateRooms(RoomListResp doll) {
            if (doll.getRooms() != null) {
                this.rooms.clear();
                this.rooms.addAll(doll.getRooms());
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        @Override
        public DeviceRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the activity's inflater, so the fragment must be attached whenever
            // RecyclerView asks for a holder.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_device_new, parent, false);
            return new DeviceRecyclerViewHolder(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfFragment = this;
    }

    /**
     * Adds a top gap above every card, sets the side gaps so the two columns share one middle gap,
     * and adds extra space below the last row.
     */
    class RoomItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            final int itemPosition = parent.getChildAdapterPosition(view);
            int dp20 = DensityUtils.dpToPx(getContext(), 10.0F);

            // dp20 holds 10dp converted to pixels. Even positions get the full gap on the left and
            // half on the right, and odd positions the reverse, so the middle gap adds up to one
            // full gap. At 30px the left card gets 30/15 and the right card 15/30, giving 15+15 in
            // the middle. A view with no adapter position gives -1, and -1 % 2 is -1 in Java, so
            // it matches neither case.
            switch (itemPosition % 2) {
                case 0:
                    outRect.left = dp20;
                    outRect.right = dp20 / 2;
                    break;
                case 1:
                    outRect.left = dp20 / 2;
                    outRect.right = dp20;
                    break;
            }
            outRect.top = dp20;

            // The last row gets a bottom gap four times the base gap. With an even count both
            // cards of that row get it: count 6 gives positions 4 and 5. With an odd count only
            // the last card does: count 5 gives position 4.
            int tt = parent.getAdapter().getItemCount() % 2;
            int count = parent.getAdapter().getItemCount();

            // 最后一行留出底部间距
            if (tt == 0) {
                if (itemPosition < count - 2) {

                } else {
                    outRect.bottom = dp20 * 4;
                }
            } else {
                if (itemPosition != count - 1) {

                } else {
                    outRect.bottom = dp20 * 4;
                }
            }
        }
    }
}
