/*
 * Lays out paged feed games in a two-column, swipe-to-refresh grid, where tapping a cover calls
 * H5GameActivity.startGameWithCoins. onViewInflated finds the refresh layout and list by id,
 * attaches the decoration, layout manager and adapter, then shows the spinner and loads the first
 * page. loadGames fetches one page into GameAdapter, and binding the final cell asks for the next.
 * nextId and pagingDisposable hold the paging position and any pending page request between these
 * calls.
 */
package com.drabenix.wawaji.fragments;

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

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.H5GameActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.H5GameFeedResp;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameLazyFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // host is set as soon as the fragment is created, ahead of any cell bind that hands it to
        // GlideRequests.
        host = this;
    }

    /**
     * No annotations here: both views come from findViewById in onViewInflated and stay null
     * before it runs.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    public GameAdapter adapter;

    @Override
    protected void onViewInflated(View view) {
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GameAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        // Showing the spinner programmatically does not fire onRefresh, hence the direct first
        // load.
        refreshLayout.setRefreshing(true);
        loadGames(true);
    }

    /**
     * -1 requests the first page, 0 ends paging until a refresh, and any other value is the id of
     * the next page to fetch.
     */
    private long nextId;
    /**
     * Set only for page loads. While it is non-null, further page loads are skipped.
     */
    private io.reactivex.disposables.Disposable pagingDisposable;
    private GameLazyFragment host;

    /**
     * Example: after a refresh nextId is -1, so id is null. A reply with next id 7 stores 7 and
     * adds its games, and when the last cell binds, 7 is sent. A reply with next id 0 leaves later
     * page calls returning at the 0 check.
     */
    private void loadGames(boolean isRefresh) {
        if (isRefresh) {
            nextId = -1;
            // A page still loading belongs to the old list, so its reply is dropped.
            if (pagingDisposable != null) {
                pagingDisposable.dispose();
                pagingDisposable = null;
            }
        } else if (pagingDisposable != null) {
            // Repeated binds of the last cell while a page is in flight would otherwise each start
            // a request.
            return;
        }
        if (nextId == 0) {
            return;
        }
        Long id = nextId != -1 ? nextId : null;
        ApiRepository.getService().getGameFeed(UserStore.getToken(), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<H5GameFeedResp>() {
                    @Override
                    public void onNext(H5GameFeedResp resp) {
                        super.onNext(resp);
                        // A reply that is not OK leaves nextId alone, so the same page is
                        // requested again on a later last-cell bind.
                        if (resp.isOk()) {
                            nextId = resp.getNextId();
                            adapter.addGames(resp, isRefresh);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Page loads clear their marker on completion so the next last-cell bind
                        // can fetch again.
                        if (!isRefresh) {
                            pagingDisposable = null;
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error likewise frees the page guard and keeps the cursor, so the page
                        // is retried later.
                        if (!isRefresh) {
                            pagingDisposable = null;
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        if (!isRefresh) {
                            pagingDisposable = d;
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadGames(true);
    }

    class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int spanCount = 2;
            int spacing = DensityUtils.dpToPx(getContext(), 10.0F);

            // 左\右间距
            int column = position % spanCount;
            // Example with spacing 30: column 0 gets left 30 and right 15, column 1 gets left 15
            // and right 30, and the middle gap is 15 + 15 = 30. Position -1 from a detached view
            // gives column -1 and skips both branches.
            if (column == 0) {
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else if (column == 1) {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
            // 上\下间距
            outRect.top = spacing;
            // With an even count the last two positions get four spacings below, for example
            // positions 6 and 7 of 8 items. With an odd count only the last one does, for example
            // position 6 of 7 items.
            if (parent.getAdapter().getItemCount() % 2 == 0) {
                if (position >= parent.getAdapter().getItemCount() - 2) {
                    outRect.bottom = spacing * 4;
                }
            } else if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = spacing * 4;
            }
        }
    }

    public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private List<H5GameFeedResp.GamesItem> items = new ArrayList<>();

        public void addGames(H5GameFeedResp resp, boolean isRefresh) {
            List<H5GameFeedResp.GamesItem> games = resp.getGames();
            // A missing games list leaves the items untouched, even on refresh. Otherwise a
            // refresh empties the list first, and notifyDataSetChanged rebinds everything.
            if (games != null) {
                if (isRefresh) {
                    items.clear();
                }
                items.addAll(games);
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View v = inflater.inflate(R.layout.item_game, parent, false);
            return new GameLazyFragment.GameViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(position < 0 || position >= items.size()) {
                return;
            }
            H5GameFeedResp.GamesItem item = items.get(position);
            GameLazyFragment.GameViewHolder deviceView = (GameLazyFragment.GameViewHolder) holder;
            deviceView.deviceStatus.setBackgroundResource(R.drawable.icon_busy);
            deviceView.deviceStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            deviceView.deviceName.setText(item.getName());
            deviceView.devicePrice.setText(String.format(Locale.getDefault(), WaApplication.getInstance().getString(R.string.coins_play_once), item.getStartCoins()));
            GlideRequests.with(host).load(item.getCoverimg()).into(deviceView.deviceImage);
            // Setting resource 0 empties each of these image views, so a recycled cell keeps none
            // from its last game.
            deviceView.lt.setImageResource(0);
            deviceView.rt.setImageResource(0);
            deviceView.lb.setImageResource(0);
            deviceView.rb.setImageResource(0);
            deviceView.overlay.setImageResource(0);
            deviceView.originalPrice.setImageResource(0);
            // The listener is replaced on every bind and captures this item's link, id and start
            // coins.
            deviceView.deviceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    H5GameActivity.startGameWithCoins(getActivity(), item.getLink(), item.getId(), item.getStartCoins());
                }
            });
            deviceView.tvPlayNum.setText(String.format(WaApplication.getInstance().getString(R.string.people_playing), String.valueOf(item.getOnlines())));
            deviceView.vipIcon.setVisibility(View.GONE);
            // Binding the final item is what pulls in the next page.
            if(position == getItemCount() - 1) {
                GameLazyFragment.this.loadGames(false);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    class GameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_image)
        ImageView deviceImage;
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
        @BindView(R.id.tv_play_num)
        TextView tvPlayNum;

        GameViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
