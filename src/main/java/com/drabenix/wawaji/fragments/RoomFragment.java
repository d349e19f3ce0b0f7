/*
 * Shows a two-column grid of rooms for one tag, fetched from the room feed API, with
 * pull-to-refresh. onViewCreated sets up the grid, its spacing and the adapter, then setupRefresh
 * starts a first load that hides errors; onRefresh repeats the load with errors shown. Replies
 * pass from loadRooms into RoomAdapter.updateRooms, which replaces the list. onBindViewHolder
 * draws status, badges and icons for each room, and a tap opens a room activity chosen by the
 * room's type, its subtype and the young-mode preference. SpacingItemDecoration sets cell margins
 * from each cell's position and the item count.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomFragment extends BaseBindingFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The same object as this. It is set in onViewCreated and passed to GlideRequests.with for
     * every image load in the adapter.
     */
    private RoomFragment currentFragment;
    /**
     * Created in onViewCreated before the first load starts, because the feed callbacks in
     * loadRooms write into it.
     */
    public RoomAdapter adapter;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void initViews() {
    }

    /**
     * Pairs keys with values by index (token from UserStore, tag_id, api_v 1, visiable 1) into a
     * JSON body and posts it on the io scheduler, handling the reply on the main thread.
     * showErrors decides only whether the base observer's onNext and onError handling runs;
     * updating the list and stopping the spinner happen either way. The "tag_id" argument must be
     * present, since getArguments() is read without a null check.
     */
    private void loadRooms(boolean showErrors) {

        String[] keys = new String[]{"token", "tag_id", "api_v","visiable"};
        // the "home" tab requests rooms without a tag filter
        String tagId = "home".equals(getArguments().getString("tag_id")) ? null : getArguments().getString("tag_id");
        Object[] values = new Object[]{UserStore.getToken(), tagId, 1,1};
        RequestBody body = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(keys, values).toString());
        ApiRepository.getService().getRoomGroupFeed(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomListResp>() {
                    @Override
                    public void onNext(RoomListResp response) {
                        if (showErrors) {
                            super.onNext(response);
                        }

                        // A reply that is not ok leaves the current list on screen, and onComplete
                        // still stops the spinner.
                        if (response.isOk()) {
                            adapter.updateRooms(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showErrors) {
                            super.onError(e);
                        }

                        // The spinner is stopped here as well, because an error ends the stream
                        // without onComplete.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The subscription is kept with the fragment's disposables and is not
                        // passed on to the base observer.
                        getDisposables().add(d);
                    }
                });
    }

    /**
     * Shows the spinner at once and loads with errors hidden, so a failure on first display shows
     * no error. Later pulls go through onRefresh, which does report errors.
     */
    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);

        loadRooms(false);
    }

    @Override
    public void onRefresh() {
        loadRooms(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs this fragment with its tag id, then leaves inflation to the base fragment.
        LogUtils.logDebug(toString() + getArguments().getString("tag_id") + " onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room;
    }

    /**
     * Order matters: the adapter must be set before setupRefresh, because the load's callback
     * calls adapter.updateRooms.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        currentFragment = this;

        // Two columns. SpacingItemDecoration relies on this count when it uses position % 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RoomAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        setupRefresh();
    }

    /**
     * Holds the current rooms and binds one cell per room. Only updateRooms replaces the list.
     */
    public class RoomAdapter extends RecyclerView.Adapter<DeviceRecyclerViewHolder> {
        private List<RoomBean> rooms = new ArrayList<>();
        private List<ImageView> dotImages = new ArrayList<>();

        public RoomAdapter() {

        }

        @Override
        public DeviceRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_device_new, parent, false);
            return new DeviceRecyclerViewHolder(view);
        }

        /**
         * A null room list is ignored, so the previous rooms stay on screen. Otherwise the list is
         * replaced as a whole and every cell is bound again, and an empty list empties the grid.
         */
        public void updateRooms(RoomListResp response) {
            if (response.getRooms() != null) {
                rooms.clear();
                rooms.addAll(response.getRooms());
                notifyDataSetChanged();
            }
        }

        /**
         * Each check sets the view state in both of its branches, because holders are reused and a
         * cell would otherwise keep the lock, badges or icons of the room it showed before.
         */
        @Override
        public void onBindViewHolder(final DeviceRecyclerViewHolder holder, int position) {
            final RoomBean item = rooms.get(position);
            if (item.getMaintained() != 0) {
                holder.maintainedImage.setImageResource(R.drawable.thumb_maintaining);
                holder.maintainedImage.setVisibility(View.VISIBLE);
            } else {
                holder.maintainedImage.setVisibility(View.GONE);
            }
            // The status text comes from the idle and total counts and the room type. The text is
            // white only when every machine in the group is idle, and colorAccent otherwise.
            if (item.getGroup_idle() == item.getGroup_total()) {
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_idle);
                holder.deviceStatus.setTextColor(Color.WHITE);
                holder.deviceStatus.setText("空闲中");
            } else {

                if (item.getType() == 2) {

                    // Example: group_total 4 and group_idle 1 give "3热玩" on the busy background,
                    // while group_idle 0 gives "爆满中".
                    if(item.getGroup_idle()!=0){
                        holder.deviceStatus.setText(item.getGroup_total() - item.getGroup_idle() + "热玩");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_busy);
                    }else{
                        holder.deviceStatus.setText("爆满中");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                    }

                } else {
                    holder.deviceStatus.setText("热玩中");
                    holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                }
                holder.deviceStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }

            // A non-null occupied value overrides the status text and background chosen above but
            // keeps the text color set there, so an idle room that is occupied shows white text.
            if(item.getOccupied()!=null){
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.ivShadow.setVisibility(View.VISIBLE);
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                holder.deviceStatus.setText("霸机中");
            }else{
                holder.ivLock.setVisibility(View.GONE);
                holder.ivShadow.setVisibility(View.GONE);
            }

            // getDoll() is read without a null check, so every room must carry a doll.
            holder.deviceName.setText(item.getDoll().getName());
            holder.devicePrice.setText(String.format(WaApplication.getInstance().getString(R.string.device_price), item.getPrice()));
            GlideRequests.with(currentFragment)
                    .load(item.getDoll().getCoverimg())
                    .into(holder.deviceImage);


            // Each of the six icon images loads from its URL when one is given and is cleared with
            // resource 0 when it is not, so a reused cell keeps no image from its earlier room. A
            // room without icons clears all six.
            if (item.getIcons() != null) {
                String image_lt = item.getIcons().getLt();
                String image_rt = item.getIcons().getRt();
                String image_lb = item.getIcons().getLb();
                String image_rb = item.getIcons().getRb();
                String image_overlay = item.getIcons().getFg();
                String image_price = item.getIcons().getPrice();
                if (image_lt != null) {
                    GlideRequests.with(currentFragment)
                            .load(image_lt)
                            .into(holder.lt);
                } else {
                    holder.lt.setImageResource(0);
                }
                if (image_rt != null) {
                    GlideRequests.with(currentFragment)
                            .load(image_rt)
                            .into(holder.rt);
                } else {
                    holder.rt.setImageResource(0);
                }
                if (image_lb != null) {
                    GlideRequests.with(currentFragment)
                            .load(image_lb)
                            .into(holder.lb);
                } else {
                    holder.lb.setImageResource(0);
                }
                if (image_rb != null) {
                    GlideRequests.with(currentFragment)
                            .load(image_rb)
                            .into(holder.rb);
                } else {
                    holder.rb.setImageResource(0);
                }
                if (image_overlay != null) {
                    GlideRequests.with(currentFragment)
                            .load(image_overlay)
                            .into(holder.overlay);
                } else {
                    holder.overlay.setImageResource(0);
                }
                // Only the price image gets fitCenter; the other icon loads add no transformation
                // here.
                if (image_price != null) {
                    GlideRequests.with(currentFragment)
                            .load(image_price)
                            .fitCenter()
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

            // Example: goalcoins 30 shows "30币保夹". Zero or less hides the label.
            if (item.getGoalcoins() > 0) {
                holder.tvRoomBaojia.setText(item.getGoalcoins() + "币保夹");
                holder.tvRoomBaojia.setVisibility(View.VISIBLE);
            } else {
                holder.tvRoomBaojia.setVisibility(View.GONE);
            }

            // Example: vip 3 shows "贵族3+专享". Zero or less hides the badge.
            if (item.getVip() > 0) {
                    holder.vipIcon.setVisibility(View.VISIBLE);
                    holder.vipIcon.setText("贵族"+item.getVip()+"+专享");
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            // Only rooms whose maintained value is 0 get a tap handler. For maintained rooms the
            // handler is removed, so a reused cell cannot open them.
            if (item.getMaintained() == 0) {
                holder.deviceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // -1 is RecyclerView.NO_POSITION, which the holder reports when it has no
                        // adapter position, for example after the list was replaced. Without this
                        // check, rooms.get would be called with -1.
                        if (holder.getAdapterPosition() == -1) {
                            return;
                        }

                        // Routing: type 2 opens GameRoomActivity with the room id. Type 1 opens
                        // DBRoomActivity when subtype is 2 and TuibiRoomActivity otherwise. Any
                        // other type opens RoomActivity. Types 1 and 2 show a toast instead while
                        // the KEY_YOUNG_MODE preference is true; other types skip that check.
                        if (rooms.get(holder.getAdapterPosition()).getType() == 2) {
                            if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                GameRoomActivity.start(getContext(), rooms.get(holder.getAdapterPosition()).get_id());
                            } else {

                                ToastUtils.showShortToast("青少年模式下该功能不可用");
                            }
                        } else {
                            if (rooms.get(holder.getAdapterPosition()).getType() == 1) {
                                if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                    if(item.getSubtype()==2){
                                        Intent intent = new Intent(getContext(), DBRoomActivity.class);
                                        // The room is cast to Serializable to be passed as an
                                        // extra, so RoomBean must implement Serializable or this
                                        // cast throws ClassCastException.
                                        intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                        intent.putExtra("from", 0);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(getContext(), TuibiRoomActivity.class);
                                        intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                        intent.putExtra("from", 0);

                                        startActivity(intent);
                                    }


                                } else {
                                    ToastUtils.showShortToast("青少年模式下该功能不可用");
                                }
                            } else {
                                Intent intent = new Intent(getContext(), RoomActivity.class);
                                intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                // "from" is 1 only for subtype 1. Type 1 rooms always pass 0.
                                if(rooms.get(holder.getAdapterPosition()).getSubtype()==1){
                                    intent.putExtra("from", 1);
                                }else{
                                    intent.putExtra("from", 0);
                                }

                                startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                holder.deviceImage.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    }

    /**
     * View holder for one cell. ButterKnife.bind fills its fields in the constructor, and
     * unbinding sets them back to null.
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
     * Even positions get the full space on the left and half on the right, and odd positions the
     * reverse. The outer edges therefore get one space, and the gap between the columns is also
     * one space, half from each cell.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int itemPosition = parent.getChildAdapterPosition(view);


            // Example: if dp2px returns 30, the outer margins are 30, the middle gap is 15 + 15 =
            // 30 and each cell has 30 above it. The value is computed again for every item.
            int mSpace = DensityUtils.dp2px(getContext(), 10);

            // A view without an adapter position reports -1, and -1 % 2 is -1 in Java, so such a
            // view gets no horizontal offset.
            int lineMode = itemPosition % 2;
            if(lineMode==0){

                outRect.left=mSpace;
                outRect.right=mSpace/2;

            }else if(lineMode==1){

                outRect.left=mSpace/2;
                outRect.right=mSpace;
            }

            outRect.top = mSpace;
            // extra bottom space below the last row
            int type = parent.getAdapter().getItemCount() % 2;
            int count = parent.getAdapter().getItemCount();
            // With an even count the last row is positions count-2 and count-1 (count 6: positions
            // 4 and 5). With an odd count it is only count-1 (count 5: position 4, alone in its
            // row). Those cells get four spaces below them, and all other cells get no bottom
            // offset.
            if (type == 0) {
                if (itemPosition < count - 2) {
                    return;
                } else {
                    outRect.bottom = mSpace * 4;
                }
            } else {
                if (itemPosition != count - 1) {
                    return;
                } else {
                    outRect.bottom = mSpace * 4;
                }
            }
        }
    }
}
