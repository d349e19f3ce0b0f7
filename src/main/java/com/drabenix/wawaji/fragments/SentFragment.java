/*
 * Lists delivered orders one page at a time. The inherited paging calls feed with a cursor,
 * addRows appends each page's orders to rows, and bindRow fills one item_sending row per order.
 * The fragment also takes VisibilityState events from the event bus. Each time the screen becomes
 * visible, it reloads the list from the top.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.AddressBean;
import com.drabenix.wawaji.network.data.GoodBean;
import com.drabenix.wawaji.network.data.OrderBean;
import com.drabenix.wawaji.network.response.OrderListResp;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.VisibilityState;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Orders already delivered (order/feed with list type 3), with the carrier and tracking number;
 * the counterpart of SendingFragment. Paging and refresh come from ExpireFragment.
 */
public class SentFragment extends ExpireFragment {

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(VisibilityState visibilityState) {
        // refreshLayout is null when no view exists, and an event that arrives then is ignored.
        // setRefreshing(true) is set by hand because onRefresh is called directly, not through a
        // swipe, so the spinner would not show otherwise.
        if (visibilityState.isVisible() && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    protected Observable<? extends BaseResponse> feed(Long nextId) {
        // Asks for list type 3 and passes the paging cursor nextId through unchanged.
        return ApiRepository.getService().getOrderFeed(UserStore.getToken(), 3, nextId);
    }

    @Override
    protected void addRows(BaseResponse resp) {
        // The cast holds because feed above asks for the order feed. If a page has a null order
        // list, rows stays unchanged.
        if (((OrderListResp) resp).getOrders() != null) rows.addAll(((OrderListResp) resp).getOrders());
    }

    @Override
    protected int itemLayout() {
        return R.layout.item_sending;
    }

    @Override
    protected void bindRow(View item, Object data) {
        OrderBean order = (OrderBean) data;
        // An order without an address gets an empty AddressBean, so the address getters below are
        // called on an object rather than on null.
        AddressBean address = order.getAddress() == null ? new AddressBean() : order.getAddress();
        // Joins the prize names of all goods with a space after each; for goods A and B this
        // builds "A B ", which the status line trims to "A B".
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
        // item_sending also has an urge button, which this list hides on every delivered order.
        item.findViewById(R.id.urge).setVisibility(View.GONE);
    }

    @Override
    protected void bindEmpty(LoadMoreViewHolder vh) {
        // Empty state when the first load returns no orders: a fixed message plus the no_recording
        // picture.
        vh.tvTip.setText("您暂时还没有订单!");
        vh.ivNoMore.setImageResource(R.drawable.no_recording);
    }
}
