/*
 * Shows the user's won lipsticks that are not yet shipped as a paged, pull-to-refresh list, lets
 * them tick rows and pick a style for each, and turns the ticked rows into an order. loadData
 * fetches pages by a nextId cursor and hands each reply to LipstickAdapter, which appends rows,
 * marks every new row ticked in checkedItems and ends with a footer row whose binding asks for the
 * next page. commit reads checkedItems as adapter positions, sends the matching ids to createOrder
 * and opens CreateOrderActivity with the reply. Style choices arrive as KeyValue events, and
 * detail results and VisibilityState events reload the list.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.CreateOrderActivity;
import com.drabenix.wawaji.activities.LipstickGrabDetailActivity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.CreateOrderResp;
import com.drabenix.wawaji.network.response.LipstickListResp;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.KeyValue;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.VisibilityState;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 已中奖
 */
public class NotSendLipstickFragment extends BaseBindingFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;

    @BindView(R.id.desc)
    LinearLayout desc;

    @BindView(R.id.commit)
    TextView commit;

    /**
     * Set to this in initViews; loadData reads and writes the paging cursor through it.
     */
    NotSendLipstickFragment self;
    /**
     * Static handle to the fragment whose views are live; initViews sets it and onDestroyView
     * clears it.
     */
    public static NotSendLipstickFragment instance =null;
    /**
     * The pending load-more request, kept so a second footer bind does not start a duplicate page
     * load and so a refresh can cancel it; refresh requests are never stored here.
     */
    private Disposable pageRequest;

    private LipstickAdapter adapter;
    //传给详情页的比例
    private int ratio = 5;
    /**
     * Paging cursor from the server; 0 before a request means the first page, and 0 after a reply
     * means there is no further page, which turns the footer into its end state.
     */
    private long nextId;
    /**
     * Text from the latest reply, passed to the detail screen when a row is opened.
     */
    private String exchangeDesc;
    /**
     * Ticked rows keyed by adapter position; only true values are stored, because unticking
     * deletes the key.
     */
    private SparseBooleanArray checkedItems = new SparseBooleanArray();

    /**
     * refresh=true restarts from the first page and disposes any pending load-more so its late
     * reply cannot append to the new list; refresh=false returns at once while a load-more is
     * still pending.
     */
    private void loadData(final boolean refresh) {
        if (refresh) {
            nextId = 0;
            if (pageRequest != null) {
                pageRequest.dispose();
                pageRequest = null;
            }
        } else if (pageRequest != null) {
            return;
        }
        // A zero cursor is sent as null, so the first page is requested without one.
        Long blankId = (self.nextId == 0 ? null : self.nextId);
        ApiRepository.getService().getLipstickFeedRecordDoll(UserStore.getToken(), blankId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LipstickListResp>() {
                    @Override
                    public void onNext(LipstickListResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // The cursor is stored before updateItems because notifyDataSetChanged
                            // makes getItemViewType read nextId, so the footer type already
                            // reflects the new page.
                            self.nextId = resp.getNextId();
                            exchangeDesc=resp.getExchangeDesc();
                            adapter.updateItems(resp, refresh);
                            String mDesc = resp.getOrderDesc();
                            if(resp.getOrderDesc()!=null){
                                // Each line of the order description becomes one TextView with a
                                // dot drawable on its left, so "a\nb" gives two rows.
                                final String[] strings = mDesc.split("\n");
                                // Lines are added only while the container is empty, so later
                                // pages and refreshes keep the description built first for this
                                // view.
                                if (desc.getChildCount() == 0) {
                                    for (int i = 0; i < strings.length; i++) {
                                        String str = strings[i];
                                        TextView tv = new TextView(getContext());
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        tv.setLayoutParams(lp);
                                        tv.setText(str);
                                        tv.setTextColor(ContextCompat.getColor(getContext(),R.color.common_text_color));
                                        tv.setTextSize(12);
                                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_round_yellow, 0, 0, 0);
                                        tv.setCompoundDrawablePadding(12);
                                        desc.addView(tv,i);
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only a load-more owns pageRequest, so only it frees the slot when it
                        // ends, letting the next footer bind start another page.
                        if (!refresh) pageRequest = null;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!refresh) pageRequest = null;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every subscription joins the fragment's disposables; a load-more is also
                        // remembered so loadData can skip or cancel it.
                        getDisposables().add(d);
                        if (!refresh) pageRequest = d;
                    }
                });
    }

    /**
     * Shows the spinner and loads the first page at once, since the listener alone fires only on a
     * user pull.
     */
    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        // Cleared only if it still points here, so a newer fragment that has already taken the
        // slot keeps it.
        if (instance == this) instance = null;
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_single_recycler_with_bottom;
    }

    @Override
    protected void initViews() {
        self=this;
        // The static instance keeps pointing at the last fragment whose views were set up until
        // another one replaces it or its views are destroyed.
        instance=this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LipstickAdapter();
        recyclerView.setAdapter(adapter);
        // Spacing in pixels: 20 on both sides of every row; the first row gets 20 above and 10
        // below, middle rows 10 above and below so neighbours sit 20 apart, and the last position,
        // the footer, gets the bottom bar height plus 8 dp below so it can scroll clear of the
        // bar.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = 20;
                    outRect.bottom = 10;
                    outRect.right = 20;
                    outRect.left = 20;
                    return;
                }
                int itemCount = parent.getAdapter().getItemCount();
                outRect.right = 20;
                outRect.left = 20;
                if (position == (itemCount - 1)) {
                    outRect.top = 10;
                    outRect.bottom = bottomBar.getMeasuredHeight() + DensityUtils.dpToPx(getContext(), 8);
                } else {
                    outRect.bottom = 10;
                    outRect.top = 10;
                }
            }
        });
        setupRefresh();
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @OnClick(R.id.commit)
    void commit() {
        // SparseBooleanArray iterates keys in ascending order, so the collected positions and ids
        // follow list order.
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < checkedItems.size(); i++) {
            if (checkedItems.valueAt(i)) {
                positions.add(checkedItems.keyAt(i));
            }
        }
        if (positions.size() > 0 && adapter.items.size() > 0) {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < positions.size(); i++) {
                // Any ticked row without a style stops the commit with a toast before a request is
                // sent; with rows 0 and 2 ticked and row 2 unstyled, no order is created.
                ids.add(adapter.items.get(positions.get(i)).get_id());
                if(TextUtils.isEmpty(adapter.items.get(positions.get(i)).getDollStyle())){
                    ToastUtils.showShortToast("您还有商品未选款型");
                    return;
                }
            }

            // The body nests the id list under "grabs" in an order object that is sent together
            // with the user token.
            JSONObject orders = JsonUtils.toJsonObject(
                    new String[]{"grabs"},
                    new Object[]{ids});
            JSONObject data = JsonUtils.toJsonObject(
                    new String[]{"token", "order"},
                    new Object[]{UserStore.getToken(), orders}
            );
            RequestBody body = RequestBody.create(JsonMediaType.JSON, data.toString());
            ApiRepository.getService().createOrder(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CreateOrderResp>() {
                        @Override
                        public void onNext(CreateOrderResp resp) {
                            super.onNext(resp);
                            // On success the payment settings from the reply are saved to the user
                            // store before CreateOrderActivity opens with the whole reply and a
                            // from value of 9.
                            if (resp.isOk()) {
                                WechatPayUtils.saveAppToken(resp.getWx_trade_type());
                                UserStore.setSupportAlipay(resp.isSupportAlipay());
                                UserStore.setSupportWechat(resp.isSupportWechat());
                                UserStore.setWxTradeTitle(resp.getWx_trade_title());
                                Intent intent = new Intent(getContext(), CreateOrderActivity.class);
                                intent.putExtra("data", resp);
                                intent.putExtra("from", 9);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            getDisposables().add(d);
                        }
                    });
        } else {
            // Shown when nothing is ticked or the list holds no rows.
            ToastUtils.showToastWithDuration("请勾选口红", 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one used when a row opens LipstickGrabDetailActivity.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            //详情页返回成功后刷新列表
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    //选择口红款型后，更新信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLipstickColorSelected(KeyValue kv) {
        // Only the first row whose id equals the event key takes the new style and is redrawn; if
        // none matches, nothing changes.
        int position = -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            GrabBean tmpData = adapter.items.get(i);
            if(tmpData.get_id().equals(kv.getKey())){
                position = i;
                tmpData.setDollStyle(kv.getValue());
                break;
            }
        }
        //刷新列表
        if(position!=-1){
            adapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(VisibilityState state) {
        if (state.isVisible()) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Adapter over the loaded rows plus one trailing footer; TYPE_LOADING and TYPE_EMPTY both use
     * the load-more layout and differ only in how onBindViewHolder fills it.
     */
    private class LipstickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<GrabBean> items = new ArrayList<>();
        private int TYPE_ITEM = 0;
        private int TYPE_LOADING = 1;
        private int TYPE_EMPTY = 2;

        /**
         * New rows are ticked at keys counted from the current size before they are appended, so
         * each key equals the row's future position: with 3 rows loaded and 2 new, keys 3 and 4
         * become true. A reset clears rows and ticks first.
         */
        private void updateItems(LipstickListResp resp, boolean reset) {
            if (reset) {
                items.clear();
                checkedItems.clear();
            }
            for (int i = 0; i < resp.getResult().size(); i++) {
                checkedItems.put(items.size() + i, true);
            }
            items.addAll(resp.getResult());
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_no_send, parent, false);
                return new ViewHolder(view);
            } else {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                ViewHolder vh = (ViewHolder) holder;
                final GrabBean grabBean = items.get(position);
                vh.dollName.setText(grabBean.getDoll().getName());
                // The tag is set before the listener and the listener is replaced before
                // setChecked, so a recycled checkbox always reports changes for its current
                // position.
                vh.checkBox.setTag(position);
                vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        int position = (int) compoundButton.getTag();
                        if (b) {
                            checkedItems.put(position, true);
                        } else {
                            checkedItems.delete(position);
                        }
                        boolean allChecked = true;
                        for (int i = 0; i < checkedItems.size(); i++) {
                            if (!checkedItems.valueAt(i)) {
                                allChecked = false;
                                break;
                            }
                        }
                        // Enables the commit button on every tick change, whichever way the box
                        // moved.
                        commit.setEnabled(true);
                    }
                });
                vh.checkBox.setChecked(checkedItems.get(position, false));
                // A positive timeLeft uses the deadline format with the time remaining; otherwise
                // the expired format with the time since expiry, so an expiry 2000 ms in the past
                // yields a duration of 2000 ms.
                final long timeLeft = grabBean.getDollExpiredAt() - System.currentTimeMillis();
                String deadlineStatus = timeLeft > 0
                        ? String.format(WaApplication.getInstance().getString(R.string.deadline), DateUtils.formatTimeAgo(grabBean.getCreatedAt()), DateUtils.formatDurationShort(timeLeft))
                        : String.format(WaApplication.getInstance().getString(R.string.expired_status), DateUtils.formatTimeAgo(grabBean.getCreatedAt()), DateUtils.formatDurationShort(-timeLeft));
                // An expiry of 0 replaces either text with the no-deadline format; the check comes
                // after because 0 would otherwise read as long expired.
                if (grabBean.getDollExpiredAt() == 0) {
                    deadlineStatus = String.format(WaApplication.getInstance().getString(R.string.no_deadline), DateUtils.formatTimeAgo(grabBean.getCreatedAt()));
                }
                // Each visibility and enabled state is set on every bind, since a recycled holder
                // may still carry another row's state.
                vh.deadlineState.setText(deadlineStatus);
                vh.deadlineState.setVisibility(View.VISIBLE);
                vh.appealState.setVisibility(View.GONE);
                vh.checkBox.setEnabled(true);
                vh.rootCard.setEnabled(true);
                vh.go.setVisibility(View.VISIBLE);
                vh.tvSelectColor.setVisibility(View.VISIBLE);

                // An empty style shows the prompt text in the primary color; a chosen style shows
                // it in dark grey.
                if(TextUtils.isEmpty(grabBean.getDollStyle())) {
                    vh.tvSelectColor.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    vh.tvSelectColor.setText("点击选取具体款型");
                } else {
                    vh.tvSelectColor.setTextColor(Color.parseColor("#333333"));
                    vh.tvSelectColor.setText("已选取：" + grabBean.getDollStyle());
                }

                vh.layoutText.setOnClickListener((View v)->{
                    // The position is read at click time, and -1, the value while the row has no
                    // adapter position, is skipped.
                    int pos = vh.getAdapterPosition();
                    if(pos>=0) {
                        GrabBean temp = items.get(pos);
                        // The dialog receives the row serialized to JSON.
                        ChooseLipstickDialogFragment.newInstance(new Gson().toJson(temp)).show(getFragmentManager(), "ChooseLipstickDialogFragment");
                    }
                });

                vh.awardText.setVisibility(View.GONE);
                // Captures the row from bind time and opens the detail screen for result code 0,
                // so onActivityResult reloads the list when it returns RESULT_OK.
                vh.rootCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), LipstickGrabDetailActivity.class);
                        intent.putExtra("bean", new Gson().toJson(grabBean));
                        intent.putExtra("ratio", ratio);
                        intent.putExtra("desc", exchangeDesc);
                        startActivityForResult(intent, 0);
                    }
                });
                GlideRequests.with(NotSendLipstickFragment.this)
                        .load(grabBean.getDoll().getCoverimg())
                        .into(vh.dollImage);
            } else {
                LoadMoreViewHolder vh = (LoadMoreViewHolder) holder;
                // Binding the loading footer is what requests the next page; the pending check in
                // loadData keeps repeated binds from stacking requests.
                if (type == TYPE_LOADING) {
                    vh.showLoadState(true, 0);
                    loadData(false);
                } else {
                    // A count of 1 means the footer is the only row, so the empty-list message and
                    // picture show instead of the end-of-list state.
                    if (getItemCount() == 1) {
                        vh.tvTip.setText("您还没有奖品，快去赢口红吧!");
                        vh.ivNoMore.setImageResource(R.drawable.no_wawa);
                        vh.showLoadState(false, 1);
                    } else {
                        vh.showLoadState(false, 0);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the footer, so an empty list still has one row.
            return (items.size() + 1);
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the footer; a zero cursor marks it as the end, anything
            // else as loading.
            if (position == getItemCount() - 1) {
                if (nextId == 0) {
                    return TYPE_EMPTY;
                } else {
                    return TYPE_LOADING;
                }
            }
            return TYPE_ITEM;
        }
    }

    /**
     * Row views for one won item, bound from the item_no_send layout in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_card)
        CardView rootCard;

        @BindView(R.id.doll_image)
        ImageView dollImage;

        @BindView(R.id.doll_name)
        TextView dollName;

        @BindView(com.drabenix.magicbox.R.id.checkbox)
        CheckBox checkBox;

        @BindView(R.id.deadline_state)
        TextView deadlineState;

        @BindView(R.id.appeal_state)
        TextView appealState;

        @BindView(R.id.award_text)
        TextView awardText;

        @BindView(R.id.go)
        ImageView go;

        @BindView(R.id.tv_select_color)
        TextView tvSelectColor;

        @BindView(R.id.layout_text)
        ViewGroup layoutText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
