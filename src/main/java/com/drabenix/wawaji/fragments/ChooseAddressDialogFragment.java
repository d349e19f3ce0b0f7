/*
 * Shows a dialog that lists the user's delivery addresses page by page and, when one is tapped,
 * attaches it to the current order of the hosting CreateOrderActivity. onStart fetches the first
 * page with loadAddresses(true). The adapter adds a footer row, and binding that footer fetches
 * the next page while lastId, the next-page cursor from the server, is nonzero. Tapping an address
 * sends the order id and the address to the server; on success the activity shows that address and
 * the dialog closes. Both network calls run on the io scheduler, deliver on the main thread and
 * register their disposables with getSubscriptions().
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.CreateOrderActivity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.AddressBean;
import com.drabenix.wawaji.network.response.AddressListResp;
import com.drabenix.wawaji.network.response.UpdateOrderResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be a CreateOrderActivity, because onViewCreated casts getActivity() to it and the
 * click handler reads its orderResp.
 */
public class ChooseAddressDialogFragment extends BaseDialogFragment {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds only the page most recently received; the adapter keeps the accumulated rows.
     */
    private List<AddressBean> addresses;
    AddressAdapter adapter;
    /**
     * Cursor for the next page: zero means there is no further page or a fresh load is starting,
     * and it is sent to the server as null.
     */
    private long lastId;
    /**
     * Set to this in onCreateView; loadAddresses reads and writes lastId through it, so it must be
     * set before onStart runs.
     */
    ChooseAddressDialogFragment currentFragment;
    /**
     * Assigned in onViewCreated; supplies the order id on click and the inflater for footer rows.
     */
    CreateOrderActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_single_recycler, container, false);
        ButterKnife.bind(this, rootView);
        getDialog().setTitle(R.string.choose_deliver_address);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentFragment = this;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the dialog reloads from the first page and replaces
        // the list.
        loadAddresses(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (CreateOrderActivity) getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddressAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 8 pixels above and below every row, so adjacent rows end up 16 pixels
                // apart.
                outRect.top = 8;
                outRect.bottom = 8;
            }
        });
        // Pull-to-refresh is off; loading happens only through onStart and the footer.
        refreshLayout.setEnabled(false);
    }

    /**
     * Row holder for one address; the ButterKnife call fills its five fields through the generated
     * binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;
        @BindView(R.id.phone_num)
        TextView phoneNum;
        @BindView(R.id.receiver)
        TextView receiver;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.sfz)
        TextView sfz;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The list always has one row per address plus one trailing footer, even when there are no
     * addresses.
     */
    class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<AddressBean> items = new ArrayList<>();
        /**
         * Only TYPE_ITEM rows use ViewHolder; the other two types share LoadMoreViewHolder.
         */
        private int TYPE_ITEM = 0;
        private int TYPE_LOAD_MORE = 1;
        private int TYPE_FOOTER_END = 2;

        /**
         * With isAdd true the page replaces all rows (a first load); with false it is appended.
         * Example: 10 rows plus a page of 10 with isAdd false gives 20 rows and an item count of
         * 21.
         */
        public void setAddresses(List<AddressBean> addresses, boolean isAdd) {
            if (isAdd) {
                this.items.clear();
            }
            this.items.addAll(addresses);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The +1 is the footer. With no addresses the count is 1 and position 0 is the footer.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer row
            if (position == getItemCount() - 1) {
                // The footer shows the end state while lastId is zero, that is once the server's
                // reply says there is no next page.
                if (lastId == 0)
                    return TYPE_FOOTER_END;
                else
                    return TYPE_LOAD_MORE;
            }
            return TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                // position is below items.size() here, because only the last position is the
                // footer.
                final AddressBean address = items.get(position);
                viewHolder.receiver.setText(String.format(WaApplication.getInstance().getString(R.string.receiver),
                        address.getName()));
                viewHolder.phoneNum.setText(address.getMobile());
                // The id-number line is hidden when the bean has none, so a recycled row does not
                // keep an earlier row's text.
                if (!TextUtils.isEmpty(address.getIdnumber())) {
                    viewHolder.sfz.setVisibility(View.VISIBLE);
                    viewHolder.sfz.setText("身份证:" + address.getIdnumber());
                } else {
                    viewHolder.sfz.setVisibility(View.GONE);
                }
                // The first placeholder gets province, city and district joined with no
                // separators; the second gets street and place.
                viewHolder.address.setText(String.format(WaApplication.getInstance().getString(R.string.order_address),
                        address.getProvince() + address.getCity() + address.getDistrict(),
                        address.getStreet() + address.getPlace()));
                viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time instead of being captured at bind
                        // time, so it follows any moves in the list made after binding.
                        final AddressBean address = items.get(viewHolder.getAdapterPosition());
                        // Builds {token, order: {_id, address: {...}}}, taking the order id from
                        // the activity's current order response.
                        final JSONObject addressJson = JsonUtils.toJsonObject(new String[]{"_id", "name", "mobile", "province", "city", "district", "street", "place"},
                                new Object[]{address.get_id(), address.getName(), address.getMobile(), address.getProvince(), address.getCity(), address.getDistrict(), address.getStreet(), address.getPlace()});
                        final JSONObject orderJson = JsonUtils.toJsonObject(new String[]{"_id", "address"}, new Object[]{activity.orderResp.getOrder().get_id(), addressJson});
                        final JSONObject jsonObject = JsonUtils.toJsonObject(new String[]{"token", "order"}, new Object[]{UserStore.getToken(), orderJson});
                        RequestBody requestBody = RequestBody.create(
                                JsonMediaType.JSON, jsonObject.toString());
                        ApiRepository.getService().updateOrder(
                                requestBody)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<UpdateOrderResp>() {
                                    @Override
                                    public void onNext(UpdateOrderResp resp) {
                                        super.onNext(resp);
                                        // When resp is not ok, nothing further happens here and
                                        // the dialog stays open.
                                        if (resp.isOk()) {
                                            CreateOrderActivity activity = (CreateOrderActivity) ChooseAddressDialogFragment.this.getActivity();
                                            // The address taken at click time is shown, so it
                                            // matches the one that was sent even if the list
                                            // changed meanwhile.
                                            activity.showAddress(address);
                                            dismiss();
                                        }
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        getSubscriptions().add(d);
                                    }
                                });
                    }
                });
            } else {
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                if (type == TYPE_LOAD_MORE) {
                    // Binding the footer is what loads the next page: each bind while lastId is
                    // nonzero sends another request, and the reply is appended.
                    loadMoreViewHolder.showLoadState(true, 0);
                    loadAddresses(false);
                } else {
                    // A count of 1 means there are no addresses, so the end footer gets state
                    // argument 1 instead of 0.
                    if (getItemCount() == 1) {
                        loadMoreViewHolder.showLoadState(false, 1);
                    } else {
                        loadMoreViewHolder.showLoadState(false, 0);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // Item rows inflate through getActivity(); footer rows use the stored activity, which
            // onViewCreated must already have set.
            if (viewType == TYPE_ITEM) {
                View itemView = getActivity().getLayoutInflater().
                        inflate(R.layout.item_choose_address, parent, false);
                viewHolder = new ViewHolder(itemView);
            } else {
                View itemView = activity.getLayoutInflater().
                        inflate(R.layout.item_load_more, parent, false);
                viewHolder = new LoadMoreViewHolder(itemView);
            }

            return viewHolder;
        }
    }

    /**
     * isAdd true restarts from the first page by zeroing lastId; false continues from the stored
     * cursor. The reply's next id becomes the new cursor, and its page either replaces or extends
     * the adapter's rows.
     */
    private void loadAddresses(final boolean isAdd) {
        if (isAdd) {
            lastId = 0;
        }
        // A zero cursor is sent as null, so a first-page request carries no id.
        Long lastId = currentFragment.lastId == 0 ? null : currentFragment.lastId;
        ApiRepository.getService().getAddressFeed(
                UserStore.getToken(), lastId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddressListResp>() {
                    @Override
                    public void onNext(AddressListResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // The cursor is updated before the rows change, so the rebind caused
                            // by notifyDataSetChanged sees the new footer type. A zero next id
                            // turns the footer into the end marker.
                            currentFragment.lastId = resp.getNextId();
                            addresses = resp.getAddresses();
                            adapter.setAddresses(addresses, isAdd);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSubscriptions().add(d);
                    }
                });
    }
}
