/*
 * Shows the eggs of one level in a paged list, lets the user pick exactly three, and sends those
 * three to be combined into a higher-level egg. loadEggs fetches pages keyed by nextId and hands
 * each one to EggAdapter.refreshBalls. That method fills selectedFlags, enabledFlags and
 * selectedCount, which the checkbox handler, updateDescText, commit and synthesize all read.
 * Binding the footer row requests the next page. Pull-to-refresh, becoming visible, a
 * detail-screen result and a successful combine each reload from the first page. Commit opens a
 * confirm dialog when three are picked, and an ActiveCount event matching this level runs
 * synthesize.
 */
package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.EggDetailActivity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.response.EggListResp;
import com.drabenix.wawaji.network.response.EggSynthetiseResp;
import com.drabenix.wawaji.utils.ActiveCount;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.FlagConfig;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 每等级页面
 */

public class LevelEggFragment extends BaseBindingFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.commit) TextView commit;
    @BindView(R.id.desc) LinearLayout descLayout;
    @BindView(R.id.bottom_bar) RelativeLayout bottomBar;
    private EggAdapter adapter;
    /**
     * Keyed by adapter position. refreshBalls gives every loaded position an entry, in order from
     * 0, so valueAt(i) is also the value for position i. onBindViewHolder and synthesize rely on
     * this.
     */
    private SparseBooleanArray selectedFlags = new SparseBooleanArray();
    /**
     * Per-position checkbox enabled state. While fewer than three are picked every entry is true;
     * at three, only the picked positions are true.
     */
    private SparseBooleanArray enabledFlags = new SparseBooleanArray();
    /**
     * The level this page lists, read from the "level" argument. The hint texts name level + 1 as
     * the target.
     */
    private int level;
    /**
     * 0 has two meanings. On a request it asks for the first page; in a response it means no
     * further pages.
     */
    private long nextId;//下一页初始id
    private String exchangeDesc;
    /**
     * Count of true entries in selectedFlags, kept between 0 and 3 by refreshBalls and the
     * checkbox handler.
     */
    private int selectedCount = 0;
    /**
     * Lines of the server's doll description after %s is replaced. commit passes them to the
     * confirm dialog.
     */
    public String[] dollDescs;
    private boolean initialized = false;
    /**
     * Stops the same next page from being requested twice while the footer row is rebound. It is
     * cleared when a non-refresh load completes or fails.
     */
    private boolean loadingMore = false;
    /**
     * Used as the fragment reference inside the anonymous observers and for Glide.
     */
    LevelEggFragment self;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_single_recycler_with_bottom;
    }

    @Override
    protected void initViews() {
        self = this;
        loadingMore = false;
        level = getArguments().getInt("level");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The first row gets 20 on top. The last position is always the footer row, because the
        // adapter adds one to the ball count; it gets a bottom gap equal to the bottom bar's
        // measured height plus 8 dp so it can scroll clear of that bar. Every other row gets 10
        // above and below.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 20;
                    outRect.bottom = 10;
                    outRect.right = 20;
                    outRect.left = 20;
                } else {
                    int position = parent.getChildAdapterPosition(view);
                    int lastPosition = parent.getAdapter().getItemCount() - 1;
                    outRect.right = 20;
                    outRect.left = 20;
                    if (position == lastPosition) {
                        outRect.top = 10;
                        outRect.bottom = bottomBar.getMeasuredHeight() + DensityUtils.dpToPx(getContext(), 8.0F);

                    } else {
                        outRect.bottom = 10;
                        outRect.top = 10;
                    }
                }
            }
        });

        adapter = new EggAdapter();
        recyclerView.setAdapter(adapter);

        commit.setText("扭蛋三合一");
        // Loads the first page. initialized is set only after this, so setUserVisibleHint cannot
        // load before the views are bound.
        startRefresh();

        initialized = true;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * Sets up the spinner, shows it at once, and loads the first page without waiting for a pull
     * gesture.
     */
    private void startRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Passing true resets nextId to 0, so the request starts at page one and refreshBalls clears
     * the old list. Passing false asks for the page after nextId and appends it.
     */
    public void loadEggs(final boolean refresh) {
        if (refresh) {
            nextId = 0;
        }
        // A nextId of 0 is sent as null, so the first request after a refresh carries no next id.
        Long next_id = nextId == 0 ? null : nextId;
        ApiRepository.getService().getMachineDollLevelFeed(UserStore.getToken(), level, null, next_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EggListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(EggListResp eggListResp) {
                        super.onNext(eggListResp);
                        if (eggListResp.isOk()) {
                            //隐藏进度条
                            ProgressDialogFragment progress = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                            // The "progress" dialog is the one synthesize shows. A successful
                            // combine reloads through this method, so the dialog can be closed
                            // here.
                            if (progress != null && progress.isAdded()) {
                                progress.dismiss();
                            }

                            // nextId is stored before refreshBalls runs, so getItemViewType
                            // already knows whether the footer should show loading or end.
                            self.nextId = eggListResp.getNextId();
                            exchangeDesc = eggListResp.getExchangeDesc();
                            adapter.refreshBalls(eggListResp, refresh);
                            // For example, at level 2 every %s becomes "Lv3". Each line then
                            // becomes one entry of dollDescs.
                            String dollDesc = eggListResp.getDollDesc().replace("%s", "Lv" + (level + 1));
                            self.dollDescs = dollDesc.split("\n");
                            // Builds the two hint lines: how many of the three are picked, and
                            // which level a combine can reach.
                            String[] descs = String.format("需选择3个Lv%d扭蛋（已选%d个）\n可随机合成Lv%d或更高阶扭蛋", level, selectedCount, level + 1).split("\n");
                            // The hint rows are created only on the first successful load. Later
                            // counts are written into row 0 by updateDescText, which finds it by
                            // its tag 0.
                            if (descLayout.getChildCount() == 0) {
                                //初始化描述
                                for (int i = 0; i < descs.length; i++) {
                                    TextView textView = new TextView(getContext());
                                    textView.setTag(i);
                                    textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    if (i == 0) {
                                        SpannableString spannableString = new SpannableString(descs[i]);
                                        // Colors the last six characters red. With a one-digit
                                        // count, that is the "（已选N个）" part.
                                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red)), descs[i].length() - 6, descs[i].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                        textView.setText(spannableString);
                                    } else {
                                        textView.setText(descs[i]);
                                    }
                                    textView.setTextColor(getContext().getResources().getColor(R.color.common_text_color));
                                    textView.setTextSize(12);
                                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_round_yellow, 0, 0, 0);
                                    textView.setCompoundDrawablePadding(12);
                                    descLayout.addView(textView, i);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only a next-page load clears loadingMore, because refresh loads never
                        // set it.
                        if (!refresh) loadingMore = false;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!refresh) loadingMore = false;
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadEggs(true);
    }

    /**
     * Views of one egg row, filled by the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_card) CardView rootCard;
        @BindView(R.id.doll_image) ImageView dollImage;
        @BindView(R.id.doll_name) TextView dollName;
        @BindView(R.id.deadline_state) TextView deadlineState;
        @BindView(R.id.appeal_state) TextView appealState;
        @BindView(com.drabenix.magicbox.R.id.checkbox) CheckBox checkBox;
        @BindView(R.id.award_text) TextView awardText;
        @BindView(R.id.go) ImageView go;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rewrites only the first hint line with the current selectedCount. It returns without doing
     * anything if loadEggs has not yet built the hint rows.
     */
    private void updateDescText() {
        String text = String.format("需选择3个Lv%d扭蛋（已选%d个）\n可随机合成Lv%d或更高阶扭蛋", level, selectedCount, level + 1).split("\n")[0];
        TextView firstDesc = descLayout.findViewWithTag(0);
        if (firstDesc == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red)), text.length() - 6, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        firstDesc.setText(spannableString);
    }

    private class EggAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<BallResultBean> balls = new ArrayList<>();

        /**
         * The footer row uses TYPE_LOADING while more pages exist and TYPE_END once nextId is 0.
         * Every other row is TYPE_ITEM.
         */
        int TYPE_ITEM = 0;
        int TYPE_LOADING = 1;
        int TYPE_END = 2;

        /**
         * When refresh is true, all selection state is cleared before the new page is appended.
         * After that, the new page's positions are filled in order until three are selected. For
         * example, with 5 balls, positions 0–2 are selected and enabled, and positions 3–4 are
         * unselected.
         */
        private void refreshBalls(EggListResp eggListResp, boolean refresh) {
            if (refresh) {
                selectedFlags.clear();
                enabledFlags.clear();
                balls.clear();
                selectedCount = 0;
            }
            // Only the positions this page adds are walked, so earlier pages keep their flags.
            int start = balls.size();
            balls.addAll(eggListResp.getBalls());


            //依次默认选中，直到选满三个
            for (int i = start; i < balls.size(); i++) {
                BallResultBean ballResultBean = balls.get(i);
                if (selectedCount < 3) {
                    if (selectedCount + 1 > 3) {
                        selectedFlags.put(i, false);
                        enabledFlags.put(i, false);
                        continue;
                    }
                    selectedCount++;
                    selectedFlags.put(i, true);
                    enabledFlags.put(i, true);
                } else {
                    // Once three are picked, every later position still gets a false entry, so
                    // neither array has a missing key.
                    if (!selectedFlags.get(i, false)) {
                        selectedFlags.put(i, false);
                    }
                    if (!enabledFlags.get(i, false)) {
                        enabledFlags.put(i, false);
                    }
                }
            }

            // selectedFlags.size() equals the number of loaded positions here. With fewer than
            // three picked, commit stays disabled and every box becomes usable; with three, commit
            // is enabled.
            if (selectedCount < 3) {
                commit.setEnabled(false);
                for (int i = 0; i < selectedFlags.size(); i++) {
                    enabledFlags.put(i, true);
                }
            } else {
                commit.setEnabled(true);
            }
            notifyDataSetChanged();
            //更改描述
            updateDescText();
        }

        @Override
        public int getItemViewType(int position) {
            // The extra last row is the footer. For example, with 4 balls, position 4 is the
            // footer.
            if (position == getItemCount() - 1) {
                if (nextId == 0) {
                    return TYPE_END;
                } else {
                    return TYPE_LOADING;
                }
            }
            return TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // One more than the ball count, for the footer, so an empty list still shows a single
            // end row.
            return balls.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_no_send, parent, false);
                return new ViewHolder(view);
            } else {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_ITEM) {
                ViewHolder viewHolder = (ViewHolder) holder;
                final BallResultBean ballResultBean = balls.get(position);
                viewHolder.dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count), ballResultBean.getDoll().getName(), 1));
                // The position is stored on the checkbox tag so the listener can read which row
                // was clicked.
                viewHolder.checkBox.setTag(position);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        int index = (int) checkBox.getTag();
                        // isChecked already shows the new state at this point. Checking a fourth
                        // box is undone with a toast, and the flags and count stay unchanged.
                        if (checkBox.isChecked()) {
                            if (selectedCount + 1 > 3) {
                                ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.cannot_select_more_than_three_dolls));
                                checkBox.setChecked(false);
                            } else {
                                selectedFlags.put(index, true);
                                enabledFlags.put(index, true);
                                ++selectedCount;
                            }
                        } else {
                            selectedFlags.put(index, false);
                            --selectedCount;
                        }
                        // Recomputes enabled states for every loaded position. Under three picked,
                        // all boxes are usable; at three, only the picked ones stay enabled, so no
                        // fourth can be checked.
                        if (selectedCount < 3) {
                            commit.setEnabled(false);
                            for (int i = 0; i < selectedFlags.size(); i++) {
                                enabledFlags.put(i, true);
                            }
                        } else {
                            commit.setEnabled(true);
                            for (int i = 0; i < selectedFlags.size(); i++) {
                                if (selectedFlags.valueAt(i)) {
                                    enabledFlags.put(i, true);
                                } else {
                                    enabledFlags.put(i, false);
                                }
                            }
                        }
                        // The rebind is posted, so it runs after this click handler returns rather
                        // than during it.
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                        updateDescText();
                    }
                });
                // The box is restored from the flags on every bind, because a recycled row keeps
                // the state it last showed.
                viewHolder.checkBox.setChecked(selectedFlags.valueAt(position));
                viewHolder.checkBox.setEnabled(enabledFlags.valueAt(position));
                // A positive value is time left; a negative value means expired that long ago,
                // shown as -time. For example, an expiredAt one hour ahead gives about 3,600,000
                // ms left.
                long time = ballResultBean.getExpiredAt() - System.currentTimeMillis();

                String deadline;
                if (time > 0) {
                    //未过期
                    deadline = String.format(WaApplication.getInstance()
                            .getString(R.string.deadline), DateUtils.formatTimeAgo(ballResultBean.getCreatedAt()), DateUtils.formatDurationShort(time));
                } else {
                    //过期
                    deadline = String.format(WaApplication.getInstance().getString(R.string.expired_status), DateUtils
                            .formatTimeAgo(ballResultBean.getCreatedAt()), DateUtils.formatDurationShort(-time));
                }
                // An expiredAt of 0 means no deadline. It replaces whichever text was chosen
                // above.
                if (ballResultBean.getExpiredAt() == 0) {
                    deadline = String.format(WaApplication.getInstance()
                            .getString(R.string.no_deadline), DateUtils.formatTimeAgo(ballResultBean.getCreatedAt()));
                }
                viewHolder.deadlineState.setText(deadline);
                viewHolder.deadlineState.setVisibility(View.VISIBLE);
                viewHolder.appealState.setVisibility(View.GONE);
                viewHolder.rootCard.setEnabled(true);
                viewHolder.go.setVisibility(View.VISIBLE);
                viewHolder.awardText.setVisibility(View.GONE);
                // Opens the egg detail screen with the ball as JSON and the exchange text. Request
                // code 0 is the one onActivityResult checks.
                viewHolder.rootCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), EggDetailActivity.class);
                        intent.putExtra("bean", new Gson().toJson(ballResultBean));
                        intent.putExtra("desc", exchangeDesc);
                        startActivityForResult(intent, 0);
                    }
                });
                GlideRequests.with(self).load(ballResultBean.getDoll().getCoverimg()).into(viewHolder.dollImage);
            } else {
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                if (viewType == TYPE_LOADING) {
                    // Binding the loading footer is what fetches the next page. loadingMore limits
                    // this to one request per load.
                    loadMoreViewHolder.showLoadState(true, 0);
                    //加载更多
                    if (!loadingMore) {
                        loadingMore = true;
                        loadEggs(false);
                    }
                } else {
                    // A count of 1 means only the footer exists, so the empty-list message and
                    // image are shown.
                    if (getItemCount() == 1) {
                        loadMoreViewHolder.tvTip.setText("您还没有扭蛋，快去扭蛋!");
                        loadMoreViewHolder.ivNoMore.setImageResource(R.drawable.no_wawa);
                        loadMoreViewHolder.showLoadState(false, 1);
                    } else {
                        loadMoreViewHolder.showLoadState(false, 0);
                    }
                }

            }
        }
    }

    /**
     * Shows the "progress" dialog, then sends the ids of the picked balls as {"token": ...,
     * "ball_ids": [...]}.
     */
    public void synthesize() {
        ProgressDialogFragment progress = new ProgressDialogFragment();
        progress.setLoadingStyle(null, 0, WaApplication.getInstance().getString(R.string.is_synthetizing));
        progress.show(getFragmentManager(), "progress");

        List<String> synBallIds = new ArrayList<>();
        // Flag keys are list positions, so index i maps straight to adapter.balls.get(i).
        for (int i = 0; i < selectedFlags.size(); i++) {
            if (selectedFlags.valueAt(i)) {
                synBallIds.add(adapter.balls.get(i).get_id());
            }
        }
        JSONArray jsonArray = new JSONArray(synBallIds);
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON,
                JsonUtils.toJsonObject(new String[]{"token", "ball_ids"}, new Object[]{UserStore.getToken(), jsonArray}).toString());
        ApiRepository.getService().synthetizeBall(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EggSynthetiseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(EggSynthetiseResp eggSynthetiseResp) {
                        super.onNext(eggSynthetiseResp);
                        if (eggSynthetiseResp.isOk()) {
                            // Reloads from page one, which also clears the picks, then posts a
                            // FlagConfig with the new egg's level.
                            loadEggs(true);
                            EventBus.getDefault().post(new FlagConfig(true, eggSynthetiseResp.getBall().getDollLevel()));
                            BaseDialogFragment dialog;
                            Bundle bundle = new Bundle();
                            int oldLevel = eggSynthetiseResp.getBall().getCombine().getFromLevel();
                            int newLevel = eggSynthetiseResp.getBall().getDollLevel();
                            // A gain of more than one level shows the skip-level dialog, for
                            // example from level 2 to level 4. A one-level gain shows the plain
                            // success dialog.
                            if (newLevel - oldLevel > 1) {
                                //显示跳级合成的dialog
                                dialog = new SynthetizeJumpDialogFragment();
                                bundle.putString("bean", new Gson().toJson(eggSynthetiseResp.getBall().getDoll()));
                                bundle.putString("olddolls", new Gson().toJson(eggSynthetiseResp.getDolls()));
                                bundle.putInt("fromLevel", eggSynthetiseResp.getBall().getCombine().getFromLevel());
                            } else {
                                //显示普通合成成功的dialog
                                dialog = new SynthetizeSucDialogFragment();
                                bundle.putString("bean", new Gson().toJson(eggSynthetiseResp.getBall().getDoll()));
                            }
                            dialog.setArguments(bundle);
                            dialog.show(getFragmentManager(), "synthetizeSuc");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The dialog is closed both on completion and on error. The isAdded check
                        // skips one that is already dismissed.
                        ProgressDialogFragment progress = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                        if (progress != null && progress.isAdded()) {
                            progress.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressDialogFragment progress = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                        if (progress != null && progress.isAdded()) {
                            progress.dismiss();
                        }
                    }
                });
    }

    /**
     * Acts only when exactly three are picked. The confirm dialog receives dollDescs and this
     * page's level.
     */
    @OnClick(R.id.commit) void commit() {
        if (selectedCount == 3) {
            //显示合成的dialog
            SynthetizeDialogFragment dialogFragment = new SynthetizeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArray("descs", dollDescs);
            bundle.putInt("level", level);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getFragmentManager(), "synthetize");
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page one each time the page becomes visible, but only after initViews has
        // bound the views.
        if (isVisibleToUser && initialized) {
            loadEggs(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of -1 is Activity.RESULT_OK, so only a successful return from the detail
        // screen triggers a reload.
        if (requestCode == 0 && resultCode == -1) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ActiveCount activeCount) {
        // Every level page registered on the bus gets this event. Only the page whose level equals
        // the count runs the combine.
        if (activeCount.isActive() && activeCount.getCount() == level) {
            //开始合成
            synthesize();
        }
    }
}
