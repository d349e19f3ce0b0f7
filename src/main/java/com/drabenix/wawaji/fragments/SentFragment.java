package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.AddressBean;
import com.drabenix.wawaji.network.data.GoodBean;
import com.drabenix.wawaji.network.data.OrderBean;
import com.drabenix.wawaji.network.response.OrderListResp;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.VisibilityState;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Orders already delivered (order/feed with list type 3), with the carrier and tracking number;
 * the counterpart of SendingFragment.
 */
public class SentFragment extends BaseBindingFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private final List<OrderBean> orders = new ArrayList<>();
    private final OrderAdapter adapter = new OrderAdapter();
    private long nextId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_single_recycler;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(VisibilityState visibilityState) {
        if (visibilityState.isVisible() && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        loadOrders(true);
    }

    private void loadOrders(final boolean refresh) {
        if (refresh) nextId = 0;
        ApiRepository.getService()
                .getOrderFeed(UserStore.getToken(), 3, nextId == 0 ? null : nextId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderListResp>() {
                    @Override
                    public void onNext(OrderListResp response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            nextId = response.getNextId();
                            if (refresh) orders.clear();
                            if (response.getOrders() != null) orders.addAll(response.getOrders());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }
                });
    }

    private class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_ORDER = 0;
        private static final int TYPE_LOAD_MORE = 1;
        private static final int TYPE_NO_MORE = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ORDER) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_sending, parent, false)) {
                };
            }
            return new LoadMoreViewHolder(getLayoutInflater().inflate(R.layout.item_load_more, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_ORDER) {
                OrderBean order = orders.get(position);
                View item = holder.itemView;
                AddressBean address = order.getAddress() == null ? new AddressBean() : order.getAddress();
                StringBuilder goods = new StringBuilder();
                if (order.getGoods() != null) {
                    for (GoodBean good : order.getGoods()) {
                        goods.append(good.getDoll().getName()).append(' ');
                    }
                }
                ((TextView) item.findViewById(R.id.order_num)).setText(String.format(WaApplication.getInstance().getString(R.string.order_num), order.getOrderNo()));
                ((TextView) item.findViewById(R.id.receiver)).setText(String.format(WaApplication.getInstance().getString(R.string.receiver), address.getName()));
                ((TextView) item.findViewById(R.id.phone_num)).setText(address.getMobile());
                ((TextView) item.findViewById(R.id.address)).setText(String.format(WaApplication.getInstance().getString(R.string.order_address),
                        address.getProvince() + address.getCity() + address.getDistrict() + (address.getStreet() == null ? "" : address.getStreet()), address.getPlace()));
                ((TextView) item.findViewById(R.id.status)).setText(goods.toString().trim());
                ((TextView) item.findViewById(R.id.count_down)).setText(order.getLogistics() == null ? WaApplication.getInstance().getString(R.string.delivered)
                        : order.getLogistics().getCompany() + " " + order.getLogistics().getOddNo());
                item.findViewById(R.id.urge).setVisibility(View.GONE);
            } else {
                LoadMoreViewHolder vh = (LoadMoreViewHolder) holder;
                if (type == TYPE_LOAD_MORE) {
                    vh.showLoadState(true, 0);
                    loadOrders(false);
                } else if (getItemCount() == 1) {
                    vh.tvTip.setText("您暂时还没有订单!");
                    vh.ivNoMore.setImageResource(R.drawable.no_recording);
                    vh.showLoadState(false, 1);
                } else {
                    vh.showLoadState(false, 0);
                }
            }
        }

        @Override
        public int getItemCount() {
            return orders.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) {
                return nextId == 0 ? TYPE_NO_MORE : TYPE_LOAD_MORE;
            }
            return TYPE_ORDER;
        }
    }
}
