/*
 * Shows a read-only, paged list of expired prizes under pull-to-refresh. loadData calls the
 * overridable feed with the page cursor nextId, addRows turns the response into rows, and
 * RowAdapter draws them plus one footer. Binding that footer while more pages exist starts the
 * next loadData, and pageLoad keeps a second page request from starting while one is running.
 * Subclasses swap feed, addRows, itemLayout, bindRow and bindEmpty to show other prize kinds in
 * the same list.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.MyGrabsResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Expired won dolls (grab/feed.doll with expired=1), read-only. The egg and lipstick tabs extend
 * it with their own feed; SentFragment also with its own rows, row layout and empty footer.
 */
public class ExpireFragment extends BaseBindingFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /** One expired prize as the list shows it. */
    static class Row {
        final String name;
        final String cover;
        final String createdAt;
        final long expiredAt;

        Row(String name, String cover, String createdAt, long expiredAt) {
            this.name = name;
            this.cover = cover;
            this.createdAt = createdAt;
            this.expiredAt = expiredAt;
        }
    }

    /**
     * Typed as Object so that subclasses can store their own row kinds; only bindRow reads the
     * entries.
     */
    final List<Object> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    /**
     * Cursor for the next page: 0 means no more pages (or none asked for yet), and the adapter's
     * footer turns into the end marker while it is 0.
     */
    private long nextId;
    /**
     * The running next-page subscription, or null when there is none; refresh loads are never
     * stored here.
     */
    private Disposable pageLoad;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_single_recycler;
    }

    @Override
    protected void initViews() {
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
        // Shows the spinner for the first load, which onRefresh starts without a swipe.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    protected Observable<? extends BaseResponse> feed(Long nextId) {
        return ApiRepository.getService().getDollGrabFeed(UserStore.getToken(), nextId, 0, 1);
    }

    protected void addRows(BaseResponse resp) {
        List<GrabBean> grabs = ((MyGrabsResp) resp).getGrabs();
        if (grabs == null) return;
        for (GrabBean g : grabs) {
            rows.add(new Row(g.getDoll().getName(), g.getDoll().getCoverimg(), g.getCreatedAt(), g.getDollExpiredAt()));
        }
    }

    /** Layout of one list row. */
    protected int itemLayout() {
        return R.layout.item_no_send;
    }

    protected void bindRow(View item, Object data) {
        // The cast assumes the rows came from this class's addRows. The status line fills
        // expired_status with how long ago createdAt was and how long it has been since expiredAt,
        // which is subtracted from System.currentTimeMillis() and so read as epoch milliseconds.
        Row row = (Row) data;
        ((TextView) item.findViewById(R.id.doll_name)).setText(row.name);
        ((TextView) item.findViewById(R.id.deadline_state)).setText(String.format(WaApplication.getInstance().getString(R.string.expired_status),
                DateUtils.formatTimeAgo(row.createdAt), DateUtils.formatDurationShort(System.currentTimeMillis() - row.expiredAt)));
        CheckBox checkBox = item.findViewById(R.id.checkbox);
        // The list only shows prizes, so the checkbox can't be ticked and the go button is hidden.
        checkBox.setEnabled(false);
        item.findViewById(R.id.go).setVisibility(View.GONE);
        GlideRequests.with(this).load(row.cover).into((ImageView) item.findViewById(R.id.doll_image));
    }

    /** Footer text and picture when the list is empty. */
    protected void bindEmpty(LoadMoreViewHolder vh) {
        vh.tvTip.setText("没有已失效的奖品");
        vh.ivNoMore.setImageResource(R.drawable.no_wawa);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        // A refresh restarts from the first page, and feed gets null rather than 0 for that page.
        if (refresh) nextId = 0;
        feed(nextId == 0 ? null : nextId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // The cursor is updated before rows are added, so a response with no
                            // entries still ends paging when its nextId is 0.
                            nextId = resp.getNextId();
                            // Old rows are dropped only once a refresh succeeds, so a failed
                            // refresh keeps the current list.
                            if (refresh) rows.clear();
                            addRows(resp);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Frees the guard so that the next footer bind can load another page.
                        if (!refresh) pageLoad = null;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!refresh) pageLoad = null;
                        // Errors free the guard too, so binding the footer again retries the page.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Recorded before any result arrives, so footer binds during the request
                        // see a live pageLoad and do not start a duplicate request.
                        if (!refresh) pageLoad = d;
                        getDisposables().add(d);
                    }
                });
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_LOADING = 1;
        private static final int TYPE_EMPTY = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass for
                // plain rows.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(itemLayout(), parent, false)) {
                };
            }
            // The loading footer and the end footer share LoadMoreViewHolder and differ only in
            // how they are bound.
            return new LoadMoreViewHolder(getLayoutInflater().inflate(R.layout.item_load_more, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                bindRow(holder.itemView, rows.get(position));
            } else {
                LoadMoreViewHolder vh = (LoadMoreViewHolder) holder;
                if (type == TYPE_LOADING) {
                    vh.showLoadState(true, 0);
                    // Example: after a first page with nextId 57, scrolling to the footer calls
                    // loadData(false), which asks feed(57); re-binding the footer while that
                    // request runs does nothing.
                    if (pageLoad == null || pageLoad.isDisposed()) loadData(false);
                } else if (getItemCount() == 1) {
                    // Only the footer exists, so the list is empty and the subclass's empty text
                    // and picture are shown.
                    bindEmpty(vh);
                    vh.showLoadState(false, 1);
                } else {
                    // Rows exist and nextId is 0, so the footer is bound with state 0 instead of
                    // the empty content.
                    vh.showLoadState(false, 0);
                }
            }
        }

        @Override
        public int getItemCount() {
            // There is always one extra position for the footer, even with no rows.
            return rows.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) {
                // During a refresh nextId is already 0, so until the response lands the footer
                // counts as the end of the list.
                return nextId == 0 ? TYPE_EMPTY : TYPE_LOADING;
            }
            return TYPE_ITEM;
        }
    }
}
