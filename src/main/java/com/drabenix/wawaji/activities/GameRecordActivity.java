/*
 * Shows the signed-in user's catch records as a paged list with pull-to-refresh. loadRecords
 * fetches one page, passing nextId as the cursor, and hands it to RecordAdapter, which appends it
 * or replaces the list on a reset. The adapter adds a footer row: while nextId is non-zero,
 * binding that row pulls the next page; otherwise it shows an end or empty notice. requestSeq and
 * pageLoading decide which response may change the list and when another page may be requested.
 * Tapping a row opens GameDetailActivity, and a RESULT_OK return reloads from the first page.
 */
package com.drabenix.wawaji.activities;

import com.google.gson.Gson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.CatchListResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.ViewUtils2;
import com.drabenix.wawaji.widget.ImageWithFrameView;

import java.util.ArrayList;
import java.util.List;

public class GameRecordActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    ImageView back;

    RecordAdapter adapter;

    /**
     * Set to this in onCreate, so the nextId that loadRecords reads and writes through it is the
     * same field as nextId.
     */
    GameRecordActivity activity;

    /**
     * Cursor for the next page as returned by the server; 0 means no further page. It is also 0
     * before the first response, so until then the footer renders in its end state.
     */
    private long nextId;

    /**
     * True from the start of a request until its onError or onComplete; while it is set, only a
     * reset may start another request.
     */
    private boolean pageLoading;

    /**
     * Counts issued requests; each request keeps its own number, and only the one equal to the
     * current value may change the list or clear pageLoading.
     */
    private int requestSeq;

    public static void start(Context context) {
        Intent starter = new Intent(context, GameRecordActivity.class);
        context.startActivity(starter);
    }

    private void loadRecords(final boolean reset) {
        // A page load is dropped while a request is outstanding, but a reset always goes ahead and
        // supersedes that request through the sequence number below.
        if (!reset && pageLoading) return;
        pageLoading = true;
        // Example: page request 3 is pending when the user pulls to refresh, making requestSeq 4;
        // when request 3 answers, 3 != 4, so its page is not appended to the fresh list.
        final int seq = ++requestSeq;
        if (reset) nextId = 0;
        // 0 means no further page, so no cursor is sent
        Long next = activity.nextId == 0 ? null : activity.nextId;
        ApiRepository.getService()
                .getUserGrabFeed(UserStore.getToken(), null, UserStore.getId(), next, null, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CatchListResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(CatchListResp resp) {
                        super.onNext(resp);
                        // A response that is not ok leaves nextId and the items untouched; the
                        // load state is still cleared in onComplete.
                        if (seq == requestSeq && resp.isOk()) {
                            // Setting nextId to 0 here turns the footer into the end notice on the
                            // redraw that addItems triggers.
                            activity.nextId = resp.getNextId();
                            adapter.addItems(resp.getGrabs(), reset);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A stale request returns before touching pageLoading or the spinner,
                        // since those now belong to the newer request.
                        if (seq != requestSeq) return;
                        pageLoading = false;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (seq != requestSeq) return;
                        pageLoading = false;
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);

        // setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh
        // is invoked directly to load the first page.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadRecords(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9527 is the request code used when a row opens GameDetailActivity; a RESULT_OK return
        // reloads the list from the first page.
        if (requestCode == 9527
                && resultCode == RESULT_OK) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        activity = this;

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);

        // setupRefresh starts the first load, so it has to run after the adapter exists; the load
        // callbacks call adapter.addItems.
        setupRefresh();
        setLightSystemUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the loaded records followed by one footer row, whose type getItemViewType picks from
     * the current nextId.
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int TYPE_ITEM = 0, TYPE_LOADING = 1, TYPE_END = 2;
        List<GrabBean> items = new ArrayList<>();

        /**
         * A null page is ignored entirely, even on a reset, so the old rows stay. Otherwise a
         * reset clears the list before appending, and the whole list is redrawn.
         */
        private void addItems(List<GrabBean> grabs, boolean reset) {
            if (grabs != null) {
                if (reset) items.clear();
                items.addAll(grabs);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer, so the count is at least 1 even with no records.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 5 records the count is 6 and position 5 is the footer, a loading row
            // while nextId is non-zero and the end row once it is 0.
            if (position == getItemCount() - 1) {
                if (nextId == 0) {
                    return TYPE_END;
                } else {
                    return TYPE_LOADING;
                }
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Loading and end footers share the item_load_more layout and LoadMoreViewHolder; only
            // the item type gets a record row.
            if (viewType == TYPE_ITEM) {
                View view = getLayoutInflater().inflate(R.layout.item_catch_record, parent, false);
                return new ViewHolder(view);

            } else {
                View view = getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType ==  TYPE_ITEM) {
                ViewHolder viewHolder = (ViewHolder) holder;
                final GrabBean bean = items.get(holder.getAdapterPosition());
                Glide.with(GameRecordActivity.this)
                        .load(bean.getDoll().getCoverimg())
                        .into(viewHolder.portraitImage);
                viewHolder.timeAgo.setText(DateUtils.formatTimeAgo(bean.getCreatedAt()));
                viewHolder.userName.setText(bean.getDoll().getName());
                // Only statuses 1 and 0 set the result text: 1 shows the success text in the
                // primary color, 0 the failure text in gray.
                switch (bean.getStatus()) {
                    case 1:
                        viewHolder.result.setText(R.string.catch_success);
                        viewHolder.result.setTextColor(ContextCompat.getColor(GameRecordActivity.this, R.color.colorPrimary));
                        break;
                    case 0:
                        viewHolder.result.setText(R.string.catch_failed);
                        viewHolder.result.setTextColor(ContextCompat.getColor(GameRecordActivity.this, R.color.gray));
                        break;
                }

                // The appeal label shows only when the record has an appeal whose status is 0;
                // every other case hides it.
                if (bean.getAppeal() != null && bean.getAppeal().getStatus() == 0) {
                    viewHolder.appeal.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.appeal.setVisibility(View.GONE);
                }

                viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GameRecordActivity.this, GameDetailActivity.class);
                        // The record goes to the detail screen as a Gson JSON string under the
                        // extra key "bean", started with the 9527 request code that
                        // onActivityResult checks.
                        intent.putExtra("bean", new Gson().toJson(bean));
                        startActivityForResult(intent, 9527);
                    }
                });
            } else {
                LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;
                if (viewType == TYPE_LOADING) {
                    viewHolder.showLoadState(true, 0);
                    // Binding the loading footer requests the next page, so each scroll to the
                    // bottom fires one request. Rebinding that row before the response arrives does
                    // not send the same cursor again.
                    loadRecords(false);
                } else {
                    // A count of 1 means only the footer exists, so the end footer becomes the
                    // empty notice with its own tip text and image.
                    if (getItemCount() == 1) {
                        viewHolder.tvTip.setText("您暂时还没有记录!");
                        viewHolder.ivNoMore.setImageResource(R.drawable.no_recording);
                        viewHolder.showLoadState(false, 1);
                    } else {
                        viewHolder.showLoadState(false, 0);
                    }
                }
            }
        }
    }

    /**
     * The constructor binds the fields first, then sets which parts of the row layout appear: the
     * framed image and play icon are hidden, the result and arrow are shown, and the portrait gets
     * a 20 corner radius.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.portrait_circle_image)
        ImageWithFrameView imageView;
        @BindView(R.id.portrait_round_image)
        ImageView portraitImage;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.time_ago)
        TextView timeAgo;
        @BindView(R.id.play)
        ImageView play;
        @BindView(R.id.enter_right)
        ImageView enterRight;
        @BindView(R.id.result)
        TextView result;
        @BindView(R.id.appeal_status)
        TextView appeal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageView.setVisibility(View.GONE);
            ViewUtils2.setCornerRadius(portraitImage, 20.0F);
            result.setVisibility(View.VISIBLE);
            // Shown by default, but onBindViewHolder sets the appeal label's final visibility for
            // each record.
            appeal.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            enterRight.setVisibility(View.VISIBLE);
        }
    }

}
