/*
 * Runs the list of unsent prizes with cursor paging. initViews records the instance and starts a
 * refresh. loadData asks feed for a page; on an ok reply it stores the next cursor, clears rows
 * and ticks if refreshing, and lets addRows append Rows. The adapter shows the rows plus one
 * footer, which loads the next page when bound or shows the end or empty state. Ticked positions
 * feed commit, which creates an order from their ids.
 */
package com.drabenix.wawaji.fragments;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.CreateOrderActivity;
import com.drabenix.wawaji.activities.WaDetailActivity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.CreateOrderResp;
import com.drabenix.wawaji.network.response.MyGrabsResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.VisibilityState;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Won dolls not yet shipped (grab/feed.doll, not ordered, not expired): tick some and ship them
 * (order/create, then CreateOrderActivity), or open one to exchange it (WaDetailActivity). The egg
 * tab extends it with its own feed, detail page and texts.
 */
public class NotSendFragment extends BaseBindingFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;
    @BindView(R.id.commit)
    TextView commit;

    /** The page showing now; PayDialogFragment refreshes it after an order is paid. */
    public static NotSendFragment current = null;

    /** One unsent prize as the list shows it; bean goes to the detail page as json. */
    static class Row {
        final String id;
        final String name;
        final String cover;
        final String createdAt;
        /**
         * Expiry in epoch milliseconds, where 0 means no deadline and shows the no_deadline text.
         */
        final long expiredAt;
        /**
         * Kept as the raw response object so the detail page gets the full record as Gson JSON.
         */
        final Object bean;

        Row(String id, String name, String cover, String createdAt, long expiredAt, Object bean) {
            this.id = id;
            this.name = name;
            this.cover = cover;
            this.createdAt = createdAt;
            this.expiredAt = expiredAt;
            this.bean = bean;
        }
    }

    /**
     * Package-visible so a subclass's addRows can append to it; positions in this list are the
     * keys of checkedItems.
     */
    final List<Row> items = new ArrayList<>();
    /**
     * Maps ticked adapter positions to true; unticking deletes the key rather than storing false.
     */
    private final SparseBooleanArray checkedItems = new SparseBooleanArray();
    private GrabAdapter adapter;
    /**
     * Paging cursor from the last reply. 0 means start over, and at the footer it means there is
     * no further page.
     */
    private long nextId;
    /**
     * The page request in flight, or null; it guards against loading the same page twice.
     */
    private Disposable pending;
    /**
     * Exchange ratio passed to the detail page; it stays 5 until a reply sends a non-zero value.
     */
    private int ratio = 5;
    String exchangeDesc;
    /**
     * Subclasses overwrite these in their constructors to reuse this list for another kind of
     * prize.
     */
    Class<?> detailPage = WaDetailActivity.class;
    String noneTicked = "请勾选要发货的娃娃";
    String emptyTip = "您还没有娃娃，快去抓吧!";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_single_recycler_with_bottom;
    }

    @Override
    protected void initViews() {
        // Records this as the page now showing before anything loads; subclasses override remember
        // to use their own static field.
        remember();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GrabAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        // The spinner is started here because setRefreshing doesn't call the listener, so
        // onRefresh is called next to do the load.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    void remember() {
        current = this;
    }

    @Override
    public void onDestroyView() {
        // Clears the field only if it still points here, so a newer page that has already recorded
        // itself is kept.
        if (current == this) current = null;
        super.onDestroyView();
    }

    /**
     * Subclasses override this to query another feed; it receives null for the first page and the
     * previous cursor after that.
     */
    protected Observable<? extends BaseResponse> feed(Long nextId) {
        return ApiRepository.getService().getDollGrabFeed(UserStore.getToken(), nextId, 0, 0);
    }

    protected void addRows(BaseResponse resp) {
        MyGrabsResp r = (MyGrabsResp) resp;
        // A ratio of 0 in the reply keeps the last known ratio.
        if (r.getExchangeRatio() != 0) ratio = r.getExchangeRatio();
        exchangeDesc = r.getExchangeDesc();
        // A null list adds nothing, but exchangeDesc above has still been taken.
        if (r.getGrabs() == null) return;
        for (GrabBean g : r.getGrabs()) {
            items.add(new Row(g.get_id(), g.getDoll().getName(), g.getDoll().getCoverimg(), g.getCreatedAt(), g.getDollExpiredAt(), g));
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        // A refresh restarts from the first page and disposes any page still loading, so an old
        // reply can't append to the new list.
        if (refresh) {
            nextId = 0;
            if (pending != null) pending.dispose();
        } else if (pending != null && !pending.isDisposed()) {
            return;
        }
        // A cursor of 0 is sent as null, which asks for the first page.
        feed(nextId == 0 ? null : nextId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // The cursor is stored before rows are added, so the footer bind
                            // triggered by notifyDataSetChanged sees it. If it is 0, the footer
                            // shows the end; otherwise it fetches the next page.
                            nextId = resp.getNextId();
                            if (refresh) {
                                // Old rows and ticks are removed only once the new page has
                                // arrived, so a failed refresh keeps the list and its ticks.
                                items.clear();
                                checkedItems.clear();
                            }
                            addRows(resp);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Clearing pending here and in onError lets the next footer bind start
                        // another page.
                        pending = null;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pending = null;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored as pending for the guard above, and added to getDisposables so it
                        // is disposed along with the fragment's other requests.
                        pending = d;
                        getDisposables().add(d);
                    }
                });
    }

    @OnClick(R.id.commit)
    void commit() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < checkedItems.size(); i++) {
            // Keys outside the current list are skipped, so a stale tick can't index past its end.
            if (checkedItems.valueAt(i) && checkedItems.keyAt(i) < items.size()) {
                ids.add(items.get(checkedItems.keyAt(i)).id);
            }
        }
        // If nothing is ticked, it shows the subclass's prompt and sends no order.
        if (ids.isEmpty()) {
            ToastUtils.showShortToast(noneTicked);
            return;
        }
        // The request body has the shape {token, order: {grabs: [ids]}}.
        JSONObject order = JsonUtils.toJsonObject(new String[]{"grabs"}, new Object[]{ids});
        JSONObject data = JsonUtils.toJsonObject(new String[]{"token", "order"}, new Object[]{UserStore.getToken(), order});
        ApiRepository.getService().createOrder(RequestBody.create(JsonMediaType.JSON, data.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CreateOrderResp>() {
                    @Override
                    public void onNext(CreateOrderResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // The payment options from the reply are saved in UserStore before
                            // CreateOrderActivity opens; that activity gets the whole reply as the
                            // data extra.
                            WechatPayUtils.saveAppToken(resp.getWx_trade_type());
                            UserStore.setSupportAlipay(resp.isSupportAlipay());
                            UserStore.setSupportWechat(resp.isSupportWechat());
                            UserStore.setWxTradeTitle(resp.getWx_trade_title());
                            Intent intent = new Intent(getContext(), CreateOrderActivity.class);
                            intent.putExtra("data", resp);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request 0: the detail page exchanged the doll
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Reloads the list so the exchanged prize disappears from it.
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(VisibilityState state) {
        // Only an event saying the page became visible reloads it; a hidden event is ignored.
        if (state.isVisible()) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    private class GrabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_LOADING = 1;
        /**
         * The footer type when no further page exists; it shows the empty tip only when there are
         * no rows.
         */
        private static final int TYPE_EMPTY = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                return new ViewHolder(getLayoutInflater().inflate(R.layout.item_no_send, parent, false));
            }
            // Loading and empty footers share one holder, which changes with the type when bound.
            return new LoadMoreViewHolder(getLayoutInflater().inflate(R.layout.item_load_more, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                ViewHolder vh = (ViewHolder) holder;
                final Row grab = items.get(position);
                vh.dollName.setText(grab.name);
                // The old listener is removed before setChecked; otherwise restoring the tick on a
                // recycled holder would write into checkedItems under the previous row's position.
                vh.checkBox.setOnCheckedChangeListener(null);
                vh.checkBox.setChecked(checkedItems.get(position, false));
                // The lambda captures this bind's position, so ticks are stored by position and
                // only stay correct while the list order doesn't change.
                vh.checkBox.setOnCheckedChangeListener((button, checked) -> {
                    if (checked) {
                        checkedItems.put(position, true);
                    } else {
                        checkedItems.delete(position);
                    }
                });
                // This is the time left from now in ms; for example, an expiry 90,000 ms ahead
                // gives a timeLeft of 90000 for formatDurationShort.
                long timeLeft = grab.expiredAt - System.currentTimeMillis();
                // An expiredAt of 0 shows only the age; any other value shows the age and the time
                // left, which turns negative once the expiry has passed.
                String state = grab.expiredAt == 0
                        ? String.format(WaApplication.getInstance().getString(R.string.no_deadline), DateUtils.formatTimeAgo(grab.createdAt))
                        : String.format(WaApplication.getInstance().getString(R.string.deadline), DateUtils.formatTimeAgo(grab.createdAt), DateUtils.formatDurationShort(timeLeft));
                vh.deadlineState.setText(state);
                vh.rootCard.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), detailPage);
                    intent.putExtra("bean", new Gson().toJson(grab.bean));
                    intent.putExtra("ratio", ratio);
                    intent.putExtra("desc", exchangeDesc);
                    // Request code 0 is the code onActivityResult checks before reloading after an
                    // exchange.
                    startActivityForResult(intent, 0);
                });
                GlideRequests.with(NotSendFragment.this).load(grab.cover).into(vh.dollImage);
            } else {
                LoadMoreViewHolder vh = (LoadMoreViewHolder) holder;
                if (type == TYPE_LOADING) {
                    // Binding the loading footer triggers the next page, so scrolling to the end
                    // keeps paging.
                    vh.showLoadState(true, 0);
                    loadData(false);
                } else if (getItemCount() == 1) {
                    vh.tvTip.setText(emptyTip);
                    vh.ivNoMore.setImageResource(R.drawable.no_wawa);
                    vh.showLoadState(false, 1);
                } else {
                    vh.showLoadState(false, 0);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The extra slot is for the footer, so even an empty list has one item.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) {
                // Before the first reply, nextId is 0 and there are no rows, so the footer shows
                // the empty tip until data arrives.
                return nextId == 0 ? TYPE_EMPTY : TYPE_LOADING;
            }
            return TYPE_ITEM;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView rootCard;
        ImageView dollImage;
        TextView dollName;
        CheckBox checkBox;
        TextView deadlineState;

        ViewHolder(View itemView) {
            super(itemView);
            rootCard = itemView.findViewById(R.id.root_card);
            dollImage = itemView.findViewById(R.id.doll_image);
            dollName = itemView.findViewById(R.id.doll_name);
            checkBox = itemView.findViewById(R.id.checkbox);
            deadlineState = itemView.findViewById(R.id.deadline_state);
        }
    }
}
