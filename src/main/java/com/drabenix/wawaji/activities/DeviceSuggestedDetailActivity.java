/*
 * Shows the rooms of one tag in a two-column grid, titled with the room name passed in the Intent,
 * and opens a room screen when a card is tapped. afterCreate reads the Intent extras, sets up the
 * grid and adapter, then starts the first load through setupRefresh. loadRooms posts a JSON
 * request on the IO scheduler and hands a successful response to the adapter on the main thread;
 * pull-to-refresh reruns the same load. roomId must be set before any load, because it is sent as
 * the tag id. The adapter keeps its own room list, and its click handler picks the target screen
 * from the room's type and subtype.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.ActivityDeviceSuggestedDetailBinding;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceSuggestedDetailActivity extends BaseActivity<ActivityDeviceSuggestedDetailBinding> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shown as the page title only; the request uses roomId.
     */
    private String roomName;
    /**
     * Sent as the tag_id request field, so it decides which rooms load.
     */
    private String roomId;
    /**
     * Created in afterCreate before the first load, so the response handler always finds it set.
     */
    private DeviceSuggestedDetailActivity.RoomAdapter roomAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_suggested_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window and its default display exist when the screen
        // info is saved.
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();

        // Bound through data binding; the back button in the layout calls backClick, which does
        // the same as the system back key.
        binding.setHandlers(new DeviceSuggestedDetailActivity.BackClickHandler());
        // Pushes the top bar down by the status bar height so its contents sit below the status
        // bar.
        binding.topLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        setLightStatusBar(true);
        // Both extras are read before setupRefresh runs, since loadRooms sends roomId; a missing
        // extra leaves it null and that null goes into the request.
        roomId = getIntent().getStringExtra("room_id");
        roomName = getIntent().getStringExtra("room_name");
        binding.tvTitle.setText(roomName);


        // Two columns in a vertical grid, so rooms fill row by row, two cards per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvRoom.setLayoutManager(gridLayoutManager);
        roomAdapter = new DeviceSuggestedDetailActivity.RoomAdapter();
        binding.rvRoom.setAdapter(roomAdapter);

        binding.rvRoom.setNestedScrollingEnabled(false);

        setupRefresh();

    }

    public class BackClickHandler {

        public void backClick(View view) {
            onBackPressed();
        }
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * notifyCaller decides whether BaseObserver's own onNext and onError run; both callers here
     * pass false, so only the overrides below act.
     */
    private void loadRooms(final boolean notifyCaller) {
        // Keys and values pair up by index, four each; the trailing comma in the values array adds
        // no element.
        String[] keys = {"token", "tag_id", "api_v", "visiable"};
        Object[] values = {UserStore.getToken(), roomId, 1, 1,};
        JSONObject params = JsonUtils.toJsonObject(keys, values);
        RequestBody body = RequestBody.create(JsonMediaType.JSON, params.toString());
        ApiRepository.getService().getRoomGroupFeed(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomListResp>() {
                    @Override
                    public void onNext(RoomListResp roomListResp) {
                        // The base onNext runs only when notifyCaller is true; the list update
                        // below does not depend on it.
                        if (notifyCaller)
                            super.onNext(roomListResp);
                        // A response that is not ok leaves the current list on screen unchanged.
                        if (roomListResp.isOk()) {
                            roomAdapter.updateRooms(roomListResp);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops the spinner after a successful stream; onError does the same, so a
                        // failed load also ends the refresh.
                        binding.refresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (notifyCaller)
                            super.onError(e);
                        binding.refresh.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The subscription goes into the activity's composite disposable rather
                        // than being kept here.
                        getCompositeDisposable().add(d);
                    }
                });

    }

    private void setupRefresh() {
        int[] colorArray = ThemeColors.getThemeColors();
        binding.refresh.setColorSchemeColors(colorArray);
        binding.refresh.setOnRefreshListener(this);
        // Setting refreshing from code does not call onRefresh, so the first load is started by
        // hand on the next line, with the spinner already showing.
        binding.refresh.setRefreshing(true);
        loadRooms(false);
    }

    @Override
    public void onRefresh() {
        loadRooms(false);
    }

    public class RoomAdapter extends RecyclerView.Adapter<DeviceSuggestedDetailActivity.DeviceRecyclerViewHolder> {

        /**
         * Owned by the adapter and replaced in place, so the list reference never changes.
         */
        private List<RoomBean> rooms = new ArrayList<>();

        /**
         * A response whose room list is null keeps the previous rooms; an empty list clears the
         * grid.
         */
        public void updateRooms(RoomListResp roomResp) {
            if (roomResp.getRooms() != null) {
                rooms.clear();
                rooms.addAll(roomResp.getRooms());
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        @Override
        public DeviceSuggestedDetailActivity.DeviceRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_device_new, parent, false);
            return new DeviceSuggestedDetailActivity.DeviceRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DeviceSuggestedDetailActivity.DeviceRecyclerViewHolder holder, int position) {
            // Every view below is set on both branches, because holders are recycled and would
            // otherwise keep the last room's state.
            final RoomBean room = rooms.get(position);
            if (room.getMaintained() != 0) {
                holder.maintainedImage.setImageResource(R.drawable.thumb_maintaining);
                holder.maintainedImage.setVisibility(View.VISIBLE);
            } else
                holder.maintainedImage.setVisibility(View.GONE);

            // Status label: when idle equals total the room shows the idle label in white,
            // otherwise a busy label in the accent color; for example total 5, idle 2, type 2
            // gives busy count 3 with the busy background.
            if (room.getGroup_idle()!=room.getGroup_total())
            {
                if (room.getType()==2){
                    // For type 2 with no idle units left, for example total 5 and idle 0, the full
                    // label and hot background are used.
                    if (room.getGroup_idle()!=0){
                        holder.deviceStatus.setText(""+(room.getGroup_total()-room.getGroup_idle())+"热玩");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_busy);
                    }else{
                        holder.deviceStatus.setText("爆满中");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                    }

                }else {
                    holder.deviceStatus.setText("热玩中");
                    holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                }
                holder.deviceStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }
            else
            {
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_idle);
                holder.deviceStatus.setTextColor(Color.WHITE);
                holder.deviceStatus.setText("空闲中");
            }

            // An occupied room overrides the background and text set above, but keeps the text
            // color chosen there, so an otherwise idle room shows this label in white.
            if (room.getOccupied()!=null) {
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.ivShadow.setVisibility(View.VISIBLE);
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                holder.deviceStatus.setText("霸机中");

            } else {
                holder.ivLock.setVisibility(View.GONE);
                holder.ivShadow.setVisibility(View.GONE);
            }

            holder.deviceName.setText(room.getDoll().getName());
            // The price is formatted into the device_price string resource, fetched through the
            // application instance.
            holder.devicePrice.setText(String.format(WaApplication.getInstance().getString(R.string.device_price), room.getPrice()));

            GlideRequests.with(DeviceSuggestedDetailActivity.this).load(room.getDoll().getCoverimg()).into(holder.deviceImage);

            // 处理角标
            if (room.getIcons() != null) {
                String lt = room.getIcons().getLt(); // 左上角
                String rt = room.getIcons().getRt(); // 右上角
                String lb = room.getIcons().getLb(); // 左下角
                String rb = room.getIcons().getRb(); // 右下角
                String overlay = room.getIcons().getFg();
                String price = room.getIcons().getPrice(); // 原価
                // Each corner slot loads its URL when one is given; setImageResource(0) empties
                // the slot so a recycled card does not keep an old icon.
                if (lt != null) {
                    GlideRequests.with(DeviceSuggestedDetailActivity.this).load(lt).into(holder.lt);
                } else
                    holder.lt.setImageResource(0);
                if (rt != null) {
                    GlideRequests.with(DeviceSuggestedDetailActivity.this).load(rt).into(holder.rt);
                } else
                    holder.rt.setImageResource(0);
                if (lb != null) {
                    GlideRequests.with(DeviceSuggestedDetailActivity.this).load(lb).into(holder.lb);
                } else
                    holder.lb.setImageResource(0);
                if (rb != null) {
                    GlideRequests.with(DeviceSuggestedDetailActivity.this).load(rb).into(holder.rb);
                } else
                    holder.rb.setImageResource(0);

                if (overlay != null) {
                    GlideRequests.with(DeviceSuggestedDetailActivity.this).load(overlay).into(holder.overlay);
                } else {
                    holder.overlay.setImageResource(0);
                }
                if (price != null) {
                    // fitCenter scales the price image to fit inside its view without cropping.
                    GlideRequests.with(DeviceSuggestedDetailActivity.this).load(price).fitCenter().into(holder.originalPrice);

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
            // 处理保娃
            if (room.getGoalcoins()>0) {
                holder.tvRoomBaojia.setText(room.getGoalcoins()+"币保夹");
                holder.tvRoomBaojia.setVisibility(View.VISIBLE);
            } else {
                holder.tvRoomBaojia.setVisibility(View.GONE);
            }
            // 处理vip
            if (room.getVip()>0){
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.vipIcon.setText("贵族" + room.getVip() + "+专享");
            }else{
                holder.vipIcon.setVisibility(View.GONE);
            }
            // Only rooms not under maintenance get a click listener; the else branch removes any
            // listener left on a recycled holder.
            if (room.getMaintained() == 0) {
                holder.deviceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, since the holder may
                        // have moved or been removed; NO_POSITION means it is no longer in the
                        // list.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Type 2 opens its screen with just the room id; the other supported types
                        // pass the whole room as a Serializable extra.
                        if (rooms.get(holder.getAdapterPosition()).getType() == 2) {
                            GameRoomActivity.start(getContext(), rooms.get(holder.getAdapterPosition()).get_id());//进入到 GameRoomActivity 房间
                        } else {
                            Intent intent;
                            if (rooms.get(holder.getAdapterPosition()).getType() == 1) {
                                // Subtype is read from room, captured at bind time, while type is
                                // read from the list at the current position.
                                if (room.getSubtype() == 2) {
                                    intent = new Intent(getContext(), DBRoomActivity.class);//进入到 DBRoomActivity 房间
                                } else {
                                    intent = new Intent(getContext(), TuibiRoomActivity.class);//进入到 TuibiRoomActivity 房间
                                }
                                intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                intent.putExtra("from", 0);
                            } else if (rooms.get(holder.getAdapterPosition()).getType() == 5) {//判断是否为神奇球

                                if (room.getSubtype() == 0) {
                                    intent = new Intent(getContext(), MagicBallActivity.class);//进入到 MagicBallActivity 房间
                                    intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                    intent.putExtra("from", 0);
                                } else {
                                    return;
                                }
                            } else if (rooms.get(holder.getAdapterPosition()).getType() == 6) {
                                if (room.getSubtype() == 0){
                                    intent = new Intent(getContext(), GoldCoinLegendActivity.class);//进入到 GoldCoinLegendActivity 房间
                                    intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                    intent.putExtra("from", 0);
                                } else if (room.getSubtype() == 1){
                                    intent = new Intent(getContext(), GemBoomActivity.class);//进入到 GemBoomActivity 房间
                                    intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                } else {
                                    ToastUtils.showShortToast("当前房间暂不支持，请升级到最新版本");
                                    return;
                                }
                            } else if (rooms.get(holder.getAdapterPosition()).getType() == 0) {
                                intent = new Intent(getContext(), RoomActivity.class);//进入到 RoomActivity 房间
                                intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                // For type 0 the from extra is 1 when the subtype is 1 and 0
                                // otherwise.
                                if (rooms.get(holder.getAdapterPosition()).getSubtype() == 1){
                                    intent.putExtra("from", 1);
                                } else {
                                    intent.putExtra("from", 0);
                                }
                            } else {
                                ToastUtils.showShortToast("当前房间暂不支持，请升级到最新版本");
                                return;
                            }
                            // Reached only when an intent was set in one of the branches above;
                            // every other path has already returned.
                            startActivity(intent);
                        }
                    }
                });
            } else {
                holder.deviceImage.setOnClickListener(null);
            }
        }

    }


    /**
     * Each field is filled by ButterKnife.bind in the constructor, through the matching binding
     * class, using the annotated id.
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

        DeviceRecyclerViewHolder(View view) {
            super(view);
            // Binds once per inflated row; the adapter then reuses these fields every time the
            // holder is recycled.
            ButterKnife.bind(this, view);
        }
    }
}
