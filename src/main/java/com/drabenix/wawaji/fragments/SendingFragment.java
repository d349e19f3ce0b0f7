/*
 * Shows the order list for UserStore's token as a paged, pull-to-refresh list. loadOrders fetches
 * one page from getOrderFeed, keeps the paging cursor in nextId and hands the orders to
 * RecyclerViewAdapter, which appends them and adds a footer row. Binding that footer while nextId
 * is nonzero asks for the next page, so paging is driven by scrolling. Orders without a receiver
 * are shown with address, goods list and an urge button; orders with a receiver get a compact
 * single-item row. A swipe, a visible VisibilityState event or initViews each restart from the
 * first page.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.AddressBean;
import com.drabenix.wawaji.network.data.GoodBean;
import com.drabenix.wawaji.network.data.OrderBean;
import com.drabenix.wawaji.network.response.OrderListResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.SpacingDecorationUtil;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.VisibilityState;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SendingFragment extends BaseBindingFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private RecyclerViewAdapter adapter;

    /**
     * Set to this in initViews; loadOrders and its callbacks read and write nextId through it, so
     * it must be assigned before the first load starts.
     */
    SendingFragment fragment;
    /**
     * Paging cursor: 0 before a load means request the first page, and 0 after a response means no
     * further page, which getItemViewType turns into the no-more footer.
     */
    long nextId;
    /**
     * Request for the page currently loading, or null when none is pending.
     */
    Disposable loadDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_single_recycler;
    }

    @Override
    protected void initViews() {
        fragment = this;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Half of the 8dp spacing becomes the list's top margin and the first two decoration
        // arguments; the full spacing is used for the last two.
        int itemSpace = DensityUtils.dp2px(getContext(), 8.0F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, itemSpace / 2, 0, 0);
        recyclerView.setLayoutParams(layoutParams);
        RecyclerView.ItemDecoration itemDecoration = SpacingDecorationUtil.createSpacingDecoration(itemSpace / 2, itemSpace / 2, itemSpace, itemSpace);
        recyclerView.addItemDecoration(itemDecoration);

        // The adapter must exist before setupRefresh, because the load that setupRefresh starts
        // delivers its orders into adapter.
        adapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(adapter);

        setupRefresh();
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * Runs on the main thread for each VisibilityState; only a visible state shows the spinner and
     * reloads from the first page, and hidden states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(VisibilityState visibilityState) {
        if (visibilityState.isVisible()) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Applies the theme colours, registers this fragment as the swipe listener and starts the
     * first load with the spinner already showing.
     */
    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadOrders(true);
    }

    /**
     * A refresh cancels any pending request and resets the cursor, so it always goes ahead; a
     * load-more call is dropped while a request is still running, which stops repeated footer
     * binds from sending duplicate page requests.
     */
    private void loadOrders(final boolean refresh) {
        if (refresh) {
            nextId = 0;
            if (loadDisposable != null) {
                loadDisposable.dispose();
            }
        } else if (loadDisposable != null && !loadDisposable.isDisposed()) {
            return;
        }
        // A zero cursor is sent as null to ask for the first page; any other value is sent
        // unchanged.
        Long pageId = fragment.nextId == 0 ? null : fragment.nextId;
        ApiRepository.getService()
                .getOrderFeed(UserStore.getToken(), 2, pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderListResp>() {
                    @Override
                    public void onNext(OrderListResp response) {
                        super.onNext(response);
                        // Only an ok response moves the cursor and changes the list; otherwise
                        // both stay as they were.
                        if (response.isOk()) {
                            // The cursor is stored before the adapter is told to redraw, so the
                            // footer type that getItemViewType picks from nextId matches this
                            // response.
                            fragment.nextId = response.getNextId();
                            adapter.updateOrders(response.getOrders(), refresh);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Clearing the handle on completion, and likewise on error, lets the next
                        // load-more call through the pending-request check.
                        loadDisposable = null;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadDisposable = null;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the handle lets a refresh cancel this request and lets a
                        // load-more see it as pending; it also joins the fragment's shared
                        // disposables.
                        loadDisposable = d;
                        getDisposables().add(d);
                    }
                });
    }


    /**
     * Lists the orders followed by exactly one footer row, which is always at the last position.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder;
         * TYPE_LOAD_MORE and TYPE_NO_MORE share one layout.
         */
        int TYPE_SENDING = 0;
        int TYPE_VIRTUAL = 1;
        int TYPE_LOAD_MORE = 2;
        int TYPE_NO_MORE = 3;

        List<OrderBean> orders = new ArrayList<>();

        /**
         * Holds only the goods adapter made by the latest physical-order bind; each such bind
         * replaces it.
         */
        DollGoodsAdapter goodsAdapter;

        /**
         * A null list changes nothing and triggers no redraw; otherwise a refresh replaces the
         * contents and a load-more appends, e.g. 10 held plus a page of 10 gives 20 orders and 21
         * rows.
         */
        public void updateOrders(List<OrderBean> orders, boolean refresh) {
            if (orders != null) {
                if (refresh) {
                    this.orders.clear();
                }
                this.orders.addAll(orders);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer, so an empty list still has one row, the no-more footer
            // showing the empty-state message.
            return orders.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer; a nonzero nextId means more pages exist, so it
            // becomes a load-more row.
            if (position == getItemCount() - 1) {
                if (nextId == 0) {
                    return TYPE_NO_MORE;
                } else {
                    return TYPE_LOAD_MORE;
                }
            }
            // A missing receiver selects the address-and-goods layout; any receiver selects the
            // virtual-order layout.
            if (orders.get(position).getReceiver() == null) {
                return TYPE_SENDING;
            } else {
                return TYPE_VIRTUAL;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int itemType = getItemViewType(position);
            if (itemType == TYPE_SENDING) {
                final OrderBean order = orders.get(position);
                List<GoodBean> goods = order.getGoods();
                final ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.orderNum.setText(String.format(WaApplication.getInstance().getString(R.string.order_num), order.getOrderNo()));
                // A missing address is replaced on the order itself by an empty AddressBean, so
                // every address getter below, and on later binds, has an object to read.
                if (order.getAddress() == null) {
                    order.setAddress(new AddressBean());
                }
                viewHolder.receiver.setText(String.format(WaApplication.getInstance().getString(R.string.receiver), order.getAddress().getName()));
                viewHolder.phoneNum.setText(order.getAddress().getMobile());
                // Province, city, district and street are joined without separators into the first
                // format argument; place fills the second.
                viewHolder.address.setText(String.format(WaApplication.getInstance().getString(R.string.order_address),
                        order.getAddress().getProvince() + order.getAddress().getCity() + order.getAddress().getDistrict() +
                                order.getAddress().getStreet(), order.getAddress().getPlace()));
                // Each bind gives the nested list a fresh adapter over this order's goods,
                // replacing whatever adapter a recycled holder still had.
                goodsAdapter = new DollGoodsAdapter(goods);
                viewHolder.dollRecycler.setAdapter(goodsAdapter);
                // Any earlier reminder disables the button and shows the already-urged text;
                // otherwise a recycled holder is reset to enabled with the urge text.
                if (order.getRemindCount() > 0) {
                    viewHolder.urge.setEnabled(false);
                    viewHolder.urge.setText(R.string.urged);
                } else {
                    viewHolder.urge.setEnabled(true);
                    viewHolder.urge.setText(R.string.to_urge);
                }
                // The listener is set again on every bind so it captures this position's order and
                // holder rather than those of the row the view was recycled from.
                viewHolder.urge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long mis = DateUtils.millisSince(order.getCreatedAt());
                        // Integer division floors to whole hours, so 71 hours 59 minutes counts as
                        // 71 and falls into the waiting branch.
                        int hour = (int) (mis / (60 * 60 * 1000));
                        // Urging is only allowed 72 hours after the order was created
                        if (hour >= 72) {
                            JSONObject jsonObject = JsonUtils.toJsonObject(new String[]{"token", "order_id"},
                                    new String[]{UserStore.getToken(), order.get_id()});
                            RequestBody body = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());
                            ApiRepository.getService()
                                    .remindOrder(body)
                                    .subscribeOn(((Schedulers) null).io())
                                    .observeOn(((AndroidSchedulers) null).mainThread())
                                    .subscribe(new BaseObserver<BaseResponse>() {
                                        @Override
                                        public void onNext(BaseResponse response) {
                                            super.onNext(response);
                                            // Disables the button on this holder when a response
                                            // arrives; the order's remind count itself is not
                                            // changed here.
                                            viewHolder.urge.setEnabled(false);
                                            ToastUtils.showShortToast("催件成功");
                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            getDisposables().add(d);
                                        }
                                    });
                        } else {
                            // The wait left is 72 hours minus the elapsed time; 259,200,000 fits
                            // in an int. E.g. 70 h 30 min elapsed: 259,200,000 − 253,800,000 =
                            // 5,400,000 ms, giving hour 1 and minute 30.
                            mis = 72 * 60 * 60 * 1000 - mis;
                            hour = (int) (mis / (60 * 60 * 1000));
                            int minute = (int) (mis % (60 * 60 * 1000) / (60 * 1000));
                            // Joins hours, the hour label, minutes and the minute label into the
                            // text that fills urge_tip.
                            String time = hour + WaApplication.getInstance().getString(R.string.hours) + minute + getString(R.string.minutes);
                            LogUtils.logDebugWithTag("SendingFragment", "onClick: " + time);
                            DialogUtils.showMessageDialog(getContext(), String.format(WaApplication.getInstance().getString(R.string.urge_tip), time),
                                    true, getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                });
            } else if (itemType == TYPE_VIRTUAL) {
                OrderBean order = orders.get(position);
                List<GoodBean> goods = order.getGoods();
                VirtualViewHolder virtualViewHolder = (VirtualViewHolder) holder;
                virtualViewHolder.orderNum.setText(String.format(WaApplication.getInstance().getString(R.string.order_num), order.getOrderNo()));
                // Account title, cover image and name all come from the first good, so this layout
                // needs at least one good carrying a doll.
                virtualViewHolder.account.setText(goods.get(0).getDoll().getExtra().getTitle() + ": " + order.getReceiver().getAccount());
                GlideRequests.with(fragment)
                        .load(goods.get(0).getDoll().getCoverimg())
                        .into(virtualViewHolder.image);
                virtualViewHolder.dollName.setText(goods.get(0).getDoll().getName());
            } else {
                LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;
                // Binding the load-more footer is what requests the next page; loadOrders ignores
                // the call while a page is already loading.
                if (itemType == TYPE_LOAD_MORE) {
                    viewHolder.showLoadState(true, 0);
                    loadOrders(false);
                } else {
                    // A count of 1 means no orders are held, so the footer shows the empty-state
                    // text and image, with 1 instead of 0 as the second showLoadState argument.
                    if (getItemCount() == 1) {
                        viewHolder.tvTip.setText("您暂时还没有订单!");
                        viewHolder.ivNoMore.setImageResource(R.drawable.no_recording);
                        viewHolder.showLoadState(false, 1);
                    } else {
                        viewHolder.showLoadState(false, 0);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_SENDING) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_sending, parent, false);
                RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
                return viewHolder;
            } else if (viewType == TYPE_VIRTUAL) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_virtual_order, parent, false);
                RecyclerView.ViewHolder viewHolder = new VirtualViewHolder(view);
                return viewHolder;
            } else {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                RecyclerView.ViewHolder viewHolder = new LoadMoreViewHolder(view);
                return viewHolder;
            }
        }

        class SubHolder extends RecyclerView.ViewHolder {

            @BindView(com.drabenix.magicbox.R.id.image) ImageView image;
            @BindView(R.id.doll_name) TextView dollName;
            @BindView(R.id.no_goods) TextView noGoods;

            public SubHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Lists the goods of one order inside its row, reading the list it was given directly.
         */
        class DollGoodsAdapter extends RecyclerView.Adapter<SubHolder> {

            List<GoodBean> goods;

            public DollGoodsAdapter(List<GoodBean> goods) {
                this.goods = goods;
            }

            @Override
            public SubHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_order_goods, parent, false);
                return new SubHolder(view);
            }

            @Override
            public int getItemCount() {
                return goods.size();
            }

            @Override
            public void onBindViewHolder(SubHolder holder, int position) {
                GoodBean good = goods.get(position);
                GlideRequests.with(getContext())
                        .load(good.getDoll().getCoverimg())
                        .into(holder.image);
                // A non-empty style is added to the doll name in parentheses, e.g. name Bear with
                // style Red becomes Bear(Red), before the count is formatted in.
                if (!TextUtils.isEmpty(good.getStyle())) {
                    holder.dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count), good.getDoll().getName() + "(" + good.getStyle() + ")", good.getCount()));
                } else {
                    holder.dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count), good.getDoll().getName(), good.getCount()));
                }
                // Only an oos value of exactly 1 shows the out-of-stock label; any other value
                // hides it, which also resets recycled rows.
                if (good.getDoll().getOos() == 1) {
                    holder.noGoods.setVisibility(View.VISIBLE);
                } else {
                    holder.noGoods.setVisibility(View.GONE);
                }
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_num) TextView orderNum;
        @BindView(R.id.doll_recycler) RecyclerView dollRecycler;
        @BindView(R.id.receiver) TextView receiver;
        @BindView(R.id.phone_num) TextView phoneNum;
        @BindView(R.id.address) TextView address;
        @BindView(R.id.status) TextView status;
        @BindView(R.id.count_down) TextView countDown;
        @BindView(R.id.urge) TextView urge;

        /**
         * Binds the fields, then gives the nested goods list its vertical layout manager once per
         * holder, so each later bind only swaps the adapter.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LinearLayoutManager dollLayoutManager = new LinearLayoutManager(getContext());
            dollLayoutManager.setOrientation(RecyclerView.VERTICAL);
            dollRecycler.setLayoutManager(dollLayoutManager);
            dollRecycler.setFocusableInTouchMode(false);
            dollRecycler.requestFocus();
            urge.setVisibility(View.VISIBLE);
        }

    }

    class VirtualViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_num) TextView orderNum;
        @BindView(R.id.account) TextView account;
        @BindView(com.drabenix.magicbox.R.id.image) ImageView image;
        @BindView(R.id.doll_name) TextView dollName;
        @BindView(R.id.order_time) TextView orderTime;
        @BindView(R.id.status_layout) LinearLayout statusLayout;
        @BindView(R.id.status) TextView status;
        @BindView(R.id.count_down) TextView countDown;
        @BindView(R.id.urge) TextView urge;

        /**
         * Hides the order time and shows the status area and urge button; onBindViewHolder fills
         * only the number, account, image and name.
         */
        public VirtualViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            orderTime.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            urge.setVisibility(View.VISIBLE);
        }
    }
}
