/*
 * Shows the user's grabbed dolls of one level, taken from the "level" argument, as a paged list
 * with a footer row, and lets the user pick grabs whose counts add up to exactly three so they can
 * be combined into the next level. loadGrabs fetches a page by the nextId cursor, and the
 * adapter's setGrabs appends it and pre-checks grabs. Two SparseBooleanArrays keyed by list
 * position, together with selectedCount, hold the selection. The adapter, the checkbox handler,
 * updateDescText and synthesize all share that state. Pressing commit with three selected opens a
 * confirmation dialog, and an ActiveCount event for this level then runs synthesize. synthesize
 * posts the checked grab ids, reloads the list and shows a result dialog.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.app.Activity;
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

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.WaDetailActivity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.MyGrabsResp;
import com.drabenix.wawaji.network.response.SynthetiseResp;
import com.drabenix.wawaji.utils.ActiveCount;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.FlagConfig;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LevelDollFragment extends BaseBindingFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.desc)
    LinearLayout descLayout;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Set to this in initViews; the anonymous observers and the Glide request reach the fragment
     * through it, so writes to hostFragment fields are writes to this fragment.
     */
    LevelDollFragment hostFragment;
    private int level;
    /**
     * Page cursor returned by the server; 0 means start from the first page, and after a response
     * it means no further page, which turns the footer into the end row.
     */
    private long nextId;
    /**
     * Values from the latest successful page, passed to WaDetailActivity when a row is tapped.
     */
    private int exchangeRatio;
    private String exchangeDesc;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;

    private GrabAdapter adapter;
    /**
     * Checked flag per adapter position; setGrabs writes an entry for every position, so keys run
     * 0..n-1 without gaps and index i equals key i in the valueAt loops.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * Enabled flag per adapter position for the row checkbox, kept in step with checkedStates by
     * setGrabs and the checkbox handler.
     */
    private SparseBooleanArray enabledStates = new SparseBooleanArray();
    /**
     * Sum of getCount() of the checked grabs, not the number of checked rows: one grab of count 2
     * plus one of count 1 gives 3.
     */
    private int selectedCount = 0;
    /**
     * Server description with "%s" replaced by the next level label (level 2 gives "Lv3"), split
     * into lines and handed to the confirmation dialog.
     */
    public String[] grabDollDescLines;
    /**
     * Set last in initViews so setUserVisibleHint does not start a load before the views and
     * adapter exist.
     */
    private boolean initialized = false;
    /**
     * Guards page loads started by binding the footer; cleared when such a load completes or
     * fails.
     */
    private boolean loadingMore = false;

    /**
     * Called from initViews after the adapter is attached, because the load it starts ends in
     * adapter.setGrabs.
     */
    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        //设置下拉事件
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Rebuilds the first line of synthesize_desc with the current selectedCount and colours its
     * last six characters red. If that line is 20 characters long, the span covers characters 14
     * to 20, so the line needs at least six characters.
     */
    private void updateDescText() {
        int dymic = String.format(WaApplication.getInstance().getString(R.string.synthesize_desc), level, selectedCount, level + 1).split("\n")[0].length();
        TextView textView = descLayout.findViewWithTag(0);
        // The description views are created only on the first successful load, so before that
        // there is nothing to update.
        if (textView == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(
                String.format(WaApplication.getInstance().getString(R.string.synthesize_desc), level, selectedCount, level + 1).split("\n")[0]
        );
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red)), dymic - 6, dymic, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * A new query resets the cursor so the first page is requested; a cursor of 0 is sent as null.
     */
    public void loadGrabs(boolean isNewQuery) {
        if (isNewQuery) {
            nextId = 0;
        }
        // The request runs on the io scheduler and its callbacks run on the main thread, where
        // views and adapter state are touched.
        ApiRepository
                .getService()
                .getDollLevelGrabFeed(UserStore.getToken(), nextId == 0 ? null : nextId, 0, 0, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyGrabsResp>() {
                    @Override
                    public void onNext(MyGrabsResp grabsResp) {
                        super.onNext(grabsResp);
                        if (grabsResp.isOk()) {
                            // A reload started by synthesize ends here, so the "progress" dialog
                            // it showed is dismissed here as well.
                            ProgressDialogFragment dialogFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                            if (dialogFragment != null && dialogFragment.isAdded()) {
                                dialogFragment.dismiss();
                            }
                            // The cursor is stored before setGrabs so that getItemViewType, run by
                            // notifyDataSetChanged, already sees the new value when it picks the
                            // footer type.
                            hostFragment.nextId = grabsResp.getNextId();
                            exchangeRatio = grabsResp.getExchangeRatio();
                            exchangeDesc = grabsResp.getExchangeDesc();
                            adapter.setGrabs(grabsResp, isNewQuery);
                            // Example: at level 1 each "%s" becomes "Lv2" before the text is split
                            // into lines.
                            hostFragment.grabDollDescLines = grabsResp.getGrabDollDesc().replace("%s", "Lv" + (level + 1)).split("\n");
                            String[] descLines = String.format(WaApplication.getInstance().getString(R.string.synthesize_desc), level, selectedCount, level + 1).split("\n");
                            if (descLayout.getChildCount() == 0) {
                                for (int i = 0; i < descLines.length; i++) {
                                    TextView textView = new TextView(getContext());
                                    textView.setTag(i);
                                    textView.setLayoutParams(new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    ));
                                    CharSequence text;
                                    if (i == 0) {
                                        SpannableString spannableString = new SpannableString(descLines[i]);
                                        // Same red tail of six characters that updateDescText
                                        // applies.
                                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red)), descLines[i].length() - 6, descLines[i].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                        text = spannableString;
                                    } else {
                                        text = descLines[i];
                                    }
                                    textView.setText(text);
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
                        // Only page loads set loadingMore, so only they clear it; a refresh leaves
                        // it as it is.
                        if (!isNewQuery) {
                            loadingMore = false;
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isNewQuery) {
                            loadingMore = false;
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadGrabs(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_single_recycler_with_bottom;
    }

    @Override
    protected void initViews() {
        // hostFragment must be set before setupRefresh starts the first load, because the response
        // writes through it.
        hostFragment = this;
        loadingMore = false;

        // Bundle.getInt gives 0 when "level" is absent, which would then query level 0.
        level = getArguments().getInt("level");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //分割线
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 20;
                    outRect.bottom = 10;
                    outRect.right = 20;
                    outRect.left = 20;

                } else {
                    int p = parent.getChildAdapterPosition(view);
                    int last = parent.getAdapter().getItemCount() - 1;
                    outRect.right = 20;
                    outRect.left = 20;
                    if (p == last) {
                        outRect.top = 10;
                        // getMeasuredHeight is 0 until the bottom bar has been measured.
                        outRect.bottom = bottomBar.getMeasuredHeight() + DensityUtils.dp2px(getContext(), 8f);
                    } else {
                        outRect.bottom = 10;
                        outRect.top = 10;
                    }
                }
            }
        });

        adapter = new GrabAdapter();
        recyclerView.setAdapter(adapter);

        commit.setText(R.string.three_dolls_to_one);
        setupRefresh();

        initialized = true;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }


    /**
     * Shows a "progress" dialog, sends the checked grab ids with the user token and, on success,
     * reloads the list and opens the matching result dialog.
     */
    public void synthesize() {
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        dialogFragment.setLoadingStyle(null, 0, WaApplication.getInstance().getString(R.string.is_synthetizing));
        dialogFragment.show(getFragmentManager(), "progress");

        List<String> doll_ids = new ArrayList<>();
        // Index i is used both for valueAt and for items.get; this holds because checkedStates
        // keys are exactly 0..n-1.
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.valueAt(i)) {
                doll_ids.add(adapter.items.get(i).get_id());
            }
        }
        JSONArray jsonArray = new JSONArray(doll_ids);

        // The body is a JSON object with "token" and "grab_ids", the latter being the array of
        // ids.
        RequestBody jsonRequestBody = RequestBody.create(JsonMediaType.JSON,
                JsonUtils.toJsonObject(new String[]{"token", "grab_ids"}, new Object[]{UserStore.getToken(), jsonArray}).toString());
        ApiRepository.getService()
                .synthetizeGrab(jsonRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SynthetiseResp>() {
                    @Override
                    public void onNext(SynthetiseResp sucResp) {
                        super.onNext(sucResp);
                        if (sucResp.isOk()) {

                            // The reload is a new query, so it clears the selection and pre-checks
                            // grabs from the new list.
                            loadGrabs(true);
                            BaseDialogFragment dialogFragment;
                            String tag;
                            // Tells other EventBus subscribers the level of the newly made doll.
                            EventBus.getDefault().post(new FlagConfig(true, sucResp.getGrab().getDollLevel()));
                            // A result level more than one above the source level, for example
                            // from level 1 to level 3, opens the jump dialog with the new doll,
                            // the used dolls and the source level. A step of exactly one opens the
                            // plain success dialog.
                            if (sucResp.getGrab().getDollLevel() - sucResp.getGrab().getCombine().getFromLevel() > 1) {
                                dialogFragment = new SynthetizeJumpDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("bean", new Gson().toJson(sucResp.getGrab().getDoll()));
                                bundle.putString("olddolls", new Gson().toJson(sucResp.getDolls()));
                                bundle.putInt("fromLevel", sucResp.getGrab().getCombine().getFromLevel());
                                dialogFragment.setArguments(bundle);
                                tag = "SynthetizeJumpDialogFragment";
                            } else {
                                dialogFragment = new SynthetizeSucDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("bean", new Gson().toJson(sucResp.getGrab().getDoll()));
                                dialogFragment.setArguments(bundle);
                                tag = "synthetizeSuc";
                            }

                            dialogFragment.show(getFragmentManager(), tag);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The progress dialog is closed on completion and on error, whatever the
                        // response said.
                        ProgressDialogFragment dialogFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                        if (dialogFragment != null && dialogFragment.isAdded()) {
                            dialogFragment.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressDialogFragment dialogFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                        if (dialogFragment != null && dialogFragment.isAdded()) {
                            dialogFragment.dismiss();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }
                });
    }

    @OnClick(R.id.commit)
    void commit() {
        if (selectedCount == 3) {
            SynthetizeDialogFragment dialogFragment = new SynthetizeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArray("descs", grabDollDescLines);
            bundle.putInt("level", level);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getFragmentManager(), "synthetize");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the WaDetailActivity started from a row, and RESULT_OK from it reloads
        // the list.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ActiveCount activeCount) {
        // The level check makes instances for other levels ignore the event, so only the page that
        // matches starts a combine.
        if (activeCount.isActive() && activeCount.getCount() == level) {
            synthesize();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible after init it reloads from the first page, which
        // also resets the selection.
        if (isVisibleToUser && initialized) {
            loadGrabs(true);
        }
    }

    /**
     * Lists one row per grab plus one footer row at the end.
     */
    private class GrabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<GrabBean> items = new ArrayList<>();

        /**
         * TYPE_LOADING and TYPE_END both use the load-more layout; they differ only in how
         * onBindViewHolder fills it.
         */
        int TYPE_ITEM = 0;
        int TYPE_LOADING = 1;
        int TYPE_END = 2;

        @Override
        public int getItemViewType(int position) {
            // The extra last row is the footer: loading while a next cursor exists, end row once
            // nextId is 0.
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
        public int getItemCount() {
            return items.size() + 1;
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
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                final GrabBean grab = items.get(position);

                viewHolder.dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count), grab.getDoll().getName(), grab.getCount()));

                // The tag carries the row position, so the shared listener knows which grab it
                // acts on.
                viewHolder.checkBox.setTag(position);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        int pos = (int) checkBox.getTag();
                        if (checkBox.isChecked()) {
                            // Checking is refused when it would push the total above three. For
                            // example, with 2 selected and a grab of count 2 the total would be 4,
                            // so a toast is shown and the box is unchecked again.
                            if ((selectedCount + items.get(pos).getCount()) > 3) {
                                ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.cannot_select_more_than_three_dolls));
                                checkBox.setChecked(false);
                            } else {
                                checkedStates.put(pos, true);
                                enabledStates.put(pos, true);
                                selectedCount = selectedCount + items.get(pos).getCount();
                            }
                        } else {
                            checkedStates.put(pos, false);
                            selectedCount = selectedCount - items.get(pos).getCount();
                        }

                        // Below three, every checkbox is enabled and commit is disabled. At three,
                        // commit is enabled and only the checked boxes stay enabled, so no further
                        // grab can be added.
                        if (selectedCount < 3) {
                            commit.setEnabled(false);
                            for (int i = 0; i < checkedStates.size(); i++) {
                                enabledStates.put(i, true);
                            }
                        } else {
                            commit.setEnabled(true);
                            for (int i = 0; i < checkedStates.size(); i++) {
                                if (checkedStates.valueAt(i)) {
                                    enabledStates.put(i, true);
                                } else {
                                    enabledStates.put(i, false);
                                }
                            }
                        }
                        // The refresh is posted to run after this click handler returns, rather
                        // than inside it.
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                        updateDescText();
                    }
                });
                // The visual state comes from the per-position arrays, and valueAt(position) works
                // because keys equal positions.
                viewHolder.checkBox.setChecked(checkedStates.valueAt(position));
                viewHolder.checkBox.setEnabled(enabledStates.valueAt(position));
                // Milliseconds to expiry. A positive value shows the remaining time and a negative
                // one shows how long ago the grab expired; an expiry of 0 is replaced by the
                // no-deadline text.
                long time = grab.getDollExpiredAt() - System.currentTimeMillis();
                String timeStr = time > 0 ? String.format(WaApplication.getInstance().getString(R.string.deadline),DateUtils.formatTimeAgo(grab.getCreatedAt()), DateUtils.formatDurationShort(time)) : String.format(WaApplication.getInstance().getString(R.string.expired_status),DateUtils.formatTimeAgo(grab.getCreatedAt()), DateUtils.formatDurationShort(-time));
                if(grab.getDollExpiredAt() == 0){
                    timeStr = String.format(WaApplication.getInstance().getString(R.string.no_deadline),DateUtils.formatTimeAgo(grab.getCreatedAt()));
                }
                viewHolder.deadlineState.setText(timeStr);
                // An appeal with status 0 disables the checkbox and the card and hides the go
                // arrow. The else branch does not re-enable the checkbox, whose state was already
                // set from enabledStates.
                if (grab.getAppeal() != null
                        && grab.getAppeal().getStatus() == 0) {
                    viewHolder.deadlineState.setVisibility(View.GONE);
                    viewHolder.appealState.setVisibility(View.VISIBLE);
                    viewHolder.checkBox.setEnabled(false);
                    viewHolder.rootCard.setEnabled(false);
                    viewHolder.go.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.deadlineState.setVisibility(View.VISIBLE);
                    viewHolder.appealState.setVisibility(View.GONE);
                    viewHolder.rootCard.setEnabled(true);
                    viewHolder.go.setVisibility(View.VISIBLE);
                }

                // Type 1 grabs show the award label.
                if (grab.getType() == 1) {
                    viewHolder.awardText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.awardText.setVisibility(View.GONE);
                }

                viewHolder.rootCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WaDetailActivity.class);
                        intent.putExtra("bean", new Gson().toJson(grab));
                        intent.putExtra("ratio", exchangeRatio);
                        intent.putExtra("desc", exchangeDesc);
                        // Request code 0 is the one onActivityResult checks before reloading.
                        startActivityForResult(intent, 0);
                    }
                });

                GlideRequests.with(hostFragment)
                        .load(grab.getDoll().getCoverimg())
                        .into(viewHolder.dollImage);
            } else {
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                if (type == TYPE_LOADING) {
                    // Binding the loading footer requests the next page.
                    loadMoreViewHolder.showLoadState(true, 0);
                    // Binding the loading footer requests the next page. A rebind of the footer
                    // before the response arrives does not send the request again.
                    if (!loadingMore) {
                        loadingMore = true;
                        loadGrabs(false);
                    }
                } else {
                    // A count of 1 means only the footer exists, so the empty-state tip and image
                    // are shown instead of the end row.
                    if (getItemCount() == 1) {
                        loadMoreViewHolder.tvTip.setText("您还没有娃娃，快去抓娃娃吧!");
                        loadMoreViewHolder.ivNoMore.setImageResource(R.drawable.no_wawa);
                        loadMoreViewHolder.showLoadState(false, 1);
                    } else {
                        loadMoreViewHolder.showLoadState(false, 0);
                    }
                }
            }
        }

        /**
         * Appends a page and picks checked grabs automatically from the start of that page, taking
         * counts until the total reaches three. Grabs under an active appeal are skipped.
         */
        private void setGrabs(MyGrabsResp grabsResp, boolean isNewQuery) {
            // A new query drops all selection state along with the old items.
            if (isNewQuery) {
                checkedStates.clear();
                enabledStates.clear();
                items.clear();
                selectedCount = 0;
            }

            // New positions continue from the old size, so the keys of the state arrays keep
            // matching adapter positions.
            int start = items.size();
            items.addAll(grabsResp.getGrabs());
            for (int i = start; i < items.size(); i++) {
                GrabBean grab = items.get(i);
                // Example: page counts [2, 2, 1] check the first (total 2), leave the second
                // unchecked and disabled because 4 > 3, then check the third (total 3). With [1,
                // 2, 1] the third row falls to the else branch because the total is already 3.
                if (selectedCount < 3 && (grab.getAppeal() == null || grab.getAppeal().getStatus() != 0)) {
                    if ((selectedCount + grab.getCount()) <= 3) {
                        selectedCount = selectedCount + grab.getCount();
                        checkedStates.put(i, true);
                        enabledStates.put(i, true);
                    } else {
                        checkedStates.put(i, false);
                        enabledStates.put(i, false);
                    }
                } else {
                    // Only fills in a missing entry with false and keeps an existing value, so
                    // every position ends up with a key.
                    if (!checkedStates.get(i, false)) {
                        checkedStates.put(i, false);
                    }
                    if (!enabledStates.get(i, false)) {
                        enabledStates.put(i, false);
                    }
                }
            }

            // If the pre-check cannot reach three, commit stays disabled and all boxes are enabled
            // so the user can choose. At three, the boxes left unchecked by the pre-check stay
            // disabled.
            if (selectedCount < 3) {
                commit.setEnabled(false);
                for (int i = 0; i < checkedStates.size(); i++) {
                    enabledStates.put(i, true);
                }
            } else {
                commit.setEnabled(true);
            }

            notifyDataSetChanged();
            updateDescText();
        }


    }

    /**
     * Views of one grab row, filled by ButterKnife.bind through the generated binding class.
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
