/*
 * Shows another user's achievement page: a profile header with rank card, counters and unlocked
 * medals, followed by a paged list of that user's catch records. afterCreate reads the user id
 * from the intent and then starts several requests, each delivering on the main thread and
 * registering its Disposable with the base activity. These are medal info (only when the stored
 * KEY_VERIFY flag is 0), user info and the first catch page. Successful responses store their data
 * in activity fields (user, achievePoint, unlockMedals, nextId), and the single CatchRecordAdapter
 * reads those fields whenever it rebinds. Later pages are requested when the adapter binds its
 * load-more footer.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.adapter.UserMedalAdapter;
import com.drabenix.wawaji.databinding.ActivityOtherUserAchieveBinding;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.CatchListResp;
import com.drabenix.wawaji.network.response.MedalInfoResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.PlayUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.ViewUtils2;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.ImageWithFrameView;

import java.util.ArrayList;
import java.util.List;

public class OtherUserAchieveActivity extends BaseActivity<ActivityOtherUserAchieveBinding> {

    /**
     * Holds this activity so the anonymous observers can reach nextId. It is set in afterCreate
     * before the first catch-list request is built.
     */
    private OtherUserAchieveActivity activity;
    private String userId;
    private CatchRecordAdapter catchAdapter;
    private UserBean user;
    /**
     * Stays 0 unless medal info returns a non-empty unlock list; the header shows it as the points
     * counter.
     */
    private int achievePoint;
    /**
     * Cursor for the next catch page. A value of 0 means "first page" when a request is sent (it
     * goes out as null). After a response, 0 means "no further page", which switches the footer
     * from load-more to no-more. The field is package-visible and the adapter reads it directly.
     */
    long nextId;
    /**
     * Set while a next-page request is in flight, so rebinding the footer does not send it again.
     */
    private boolean loadingMore;
    /**
     * Starts empty and is replaced only by a non-empty server list. Its size is shown as the medal
     * count, and its emptiness picks between the medal grid and the no-medal text.
     */
    private List<MedalInfoResp.LockMedalBean> unlockMedals = new ArrayList<>();
    /**
     * Replaced with a new instance every time the header row is bound.
     */
    private UserMedalAdapter medalAdapter;

    /**
     * Opens the page for the given user. The id travels as the "userId" extra, which afterCreate
     * reads back and uses for every request.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, OtherUserAchieveActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user_achieve;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // Gives the data-bound layout its handler object, whose onBackClick forwards to
        // onBackPressed.
        getBinding().setHandlers(new BackClickHandler());
        setLightStatusBar(true);
        // Top padding equal to the status-bar height pushes the top bar's content below the status
        // bar.
        getBinding().topLayout.setPadding(0, getStatusBarHeight(), 0, 0);

        activity = this;

        userId = getIntent().getStringExtra("userId");

        // The medal request is made only when the stored KEY_VERIFY int is 0, which is also the
        // default when the key is unset. Otherwise the header keeps the no-medal state and zero
        // points.
        boolean verify = SPUtils.getInstance().getInt("KEY_VERIFY", 0) == 0;
        if (verify) {
            loadMedalInfo();
        }
        loadUserInfo(userId);
        // These requests are sent before catchAdapter is created. Their results arrive through the
        // main-thread scheduler after afterCreate has returned, so the adapter is assigned by the
        // time onNext uses it.
        loadCatchList(true);

        catchAdapter = new CatchRecordAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().userCatchRecordList.setLayoutManager(layoutManager);
        getBinding().userCatchRecordList.setAdapter(catchAdapter);
    }

    /**
     * Switches between the medal grid and the no-medal text. It also changes the catch-record
     * list's existing RelativeLayout params so the list's BELOW rule points at whichever of the
     * two views is visible.
     */
    private void updateMedalVisibility(HeadViewHolder headViewHolder, boolean visible) {
        if (visible) {
            headViewHolder.tvNoMedal.setVisibility(View.GONE);
            headViewHolder.rvUnLockMedal.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams catchRecordListLayoutParams = (RelativeLayout.LayoutParams) getBinding().userCatchRecordList.getLayoutParams();
            catchRecordListLayoutParams.addRule(RelativeLayout.BELOW, R.id.rvUnLockMedal);
        }
        else {
            headViewHolder.tvNoMedal.setVisibility(View.VISIBLE);
            headViewHolder.rvUnLockMedal.setVisibility(View.GONE);
            RelativeLayout.LayoutParams catchRecordListLayoutParams = (RelativeLayout.LayoutParams) getBinding().userCatchRecordList.getLayoutParams();
            catchRecordListLayoutParams.addRule(RelativeLayout.BELOW, R.id.tvNoMedal);
        }
    }

    /**
     * Fetches the profile shown in the header. On a non-ok response user stays null, and the
     * header bind returns early, leaving the header views as inflated.
     */
    private void loadUserInfo(String userId) {
        String debugTag = "reqUserInfo  userId -> : " + userId;
        ApiRepository.getService().getUserInfo(UserStore.getToken(), userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp userInfoResp) {
                        super.onNext(userInfoResp);
                         if (userInfoResp.isOk()) {
                             user = userInfoResp.getUser();
                             catchAdapter.refresh();
                         }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Requests one catch page for userId. With isFresh true the cursor restarts at 0 and addGrabs
     * replaces the list; with false the page is appended. Example: after a page that answered
     * nextId 57, the next call sends 57; a reply carrying nextId 0 ends paging, because the footer
     * then binds as no-more.
     */
    private void loadCatchList(boolean isFresh) {
        if (isFresh) {
            nextId = 0;
        }
        ApiRepository.getService().getUserGrabFeed(UserStore.getToken(),null, userId, activity.nextId == 0 ? null : activity.nextId, 1, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        if (!isFresh) {
                            loadingMore = false;
                        }
                    }
                })
                .subscribe(new BaseObserver<CatchListResp>() {
                    @Override
                    public void onNext(CatchListResp catchListResp) {
                        super.onNext(catchListResp);
                        if (catchListResp.isOk()) {
                            catchAdapter.addGrabs(catchListResp.getGrabs(),isFresh);
                            // The cursor advances only on an ok response. A failed page keeps the
                            // old cursor, so the next footer-triggered request asks for the same
                            // page again.
                            activity.nextId = catchListResp.getNextId();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });

    }

    /**
     * 获取勋章信息
     */
    private void loadMedalInfo() {
        String json = JsonUtils.toJsonObject(new String[]{"token", "user_id"}, new Object[]{ UserStore.getToken(), userId }).toString();
        RequestBody body = RequestBody.create(JsonMediaType.JSON, json);
        ApiRepository.getService().getMedalInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MedalInfoResp>() {
                    @Override
                    public void onNext(MedalInfoResp medalInfoResp) {
                        super.onNext(medalInfoResp);
                        if (medalInfoResp.isOk()) {
                            // An empty unlock list keeps the previous medals and points, so points
                            // are shown only for users with at least one medal. The adapter is
                            // asked to rebind so the header picks up these values.
                            if (!medalInfoResp.getUnlockMedal().isEmpty()) {
                                unlockMedals = medalInfoResp.getUnlockMedal();
                                achievePoint = medalInfoResp.getPoint();
                                catchAdapter.refresh();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * One list holds a header row, the catch rows and a footer row. Position 0 is the header,
     * positions 1 to n map to grabs[position - headCount], and the last position is the footer,
     * whose type depends on nextId. Example with 5 grabs: the count is 7, positions 1–5 are items,
     * and position 6 is load-more if nextId is non-zero, otherwise no-more.
     */
    class CatchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int TYPE_ITEM = 0;
        int TYPE_LOAD_MORE = 1;
        int TYPE_NO_MORE = 2;
        int TYPE_HEAD = 3;

        /**
         * Number of header rows before the first grab. Both getItemCount and the grab index in
         * onBindViewHolder are offset by it.
         */
        private int headCount = 1;
        private List<GrabBean> grabs = new ArrayList<>();

        /**
         * A null list is ignored entirely, even for a fresh load, so the previous rows stay on
         * screen. Otherwise a fresh load clears the list before appending, and the whole list is
         * rebound.
         */
        public void addGrabs(List<GrabBean> grabs, boolean isFresh) {
            if (grabs != null) {
                if (isFresh) {
                    this.grabs.clear();
                }
                this.grabs.addAll(grabs);
                notifyDataSetChanged();
            }
        }

        /**
         * Rebinds every row. This is how changes to user, achievePoint and unlockMedals reach the
         * header.
         */
        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The trailing +1 is the footer row, which is present even when there are no grabs.
            return grabs.size() + headCount + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (headCount != 0 && position < headCount) {
                return TYPE_HEAD;
            }
            // The footer's type is recomputed on every call from the shared nextId, so a response
            // that sets nextId to 0 turns the footer into no-more on the next rebind.
            if (position == getItemCount() - 1) {
                if (nextId == 0) {
                    return TYPE_NO_MORE;
                }
                return TYPE_LOAD_MORE;
            }
            return TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEAD) {
                // Until user info arrives the header is left unfilled; the refresh issued by
                // loadUserInfo binds it later.
                if (user == null) {
                    return;
                }
                HeadViewHolder headViewHolder = ((HeadViewHolder) holder);
                // Each header bind attaches a new medal adapter and a new 3-column grid layout
                // manager to the medal RecyclerView.
                medalAdapter = new UserMedalAdapter(OtherUserAchieveActivity.this);
                headViewHolder.rvUnLockMedal.setLayoutManager(new GridLayoutManager(OtherUserAchieveActivity.this, 3));
                headViewHolder.rvUnLockMedal.setAdapter(medalAdapter);

                headViewHolder.ivUserHead.setPortraitUrl(user.getAvatar());
                headViewHolder.ivUserHead.setVip(user.getVip());
                headViewHolder.ivUserHead.setImgSize(54);
                headViewHolder.tvUserName.setText(user.getNickname());
                // Appending "" turns the numbers into text. Passing an int to setText would
                // instead look it up as a string resource id.
                headViewHolder.tvCatchedCount.setText(user.getCatchedCount() + "");
                headViewHolder.tvAchievePoint.setText(achievePoint + "");
                headViewHolder.tvMedalCount.setText(unlockMedals.size() + "");
                // Vip levels 1–6 pick the matching rank tag and card background. Any value above 6
                // reuses level 6; for example, vip 9 shows the achievement6 tag and card. A value
                // of 0 or below hides the tag and shows the level-0 card.
                if (user.getVip() > 0) {
                    if (user.getVip() <= 6) {
                        switch (user.getVip()) {
                            case 1:
                                headViewHolder.ivVipMark.setVisibility(View.VISIBLE);
                                headViewHolder.ivVipMark.setImageResource(R.drawable.tag_achievement1_rank);
                                headViewHolder.layoutUserHead.setBackgroundResource(R.drawable.img_achievement1_cards);
                                break;
                            case 2:
                                headViewHolder.ivVipMark.setVisibility(View.VISIBLE);
                                headViewHolder.ivVipMark.setImageResource(R.drawable.tag_achievement2_rank);
                                headViewHolder.layoutUserHead.setBackgroundResource(R.drawable.img_achievement2_cards);
                                break;
                            case 3:
                                headViewHolder.ivVipMark.setVisibility(View.VISIBLE);
                                headViewHolder.ivVipMark.setImageResource(R.drawable.tag_achievement3_rank);
                                headViewHolder.layoutUserHead.setBackgroundResource(R.drawable.img_achievement3_cards);
                                break;
                            case 4:
                                headViewHolder.ivVipMark.setVisibility(View.VISIBLE);
                                headViewHolder.ivVipMark.setImageResource(R.drawable.tag_achievement4_rank);
                                headViewHolder.layoutUserHead.setBackgroundResource(R.drawable.img_achievement4_cards);
                                break;
                            case 5:
                                headViewHolder.ivVipMark.setVisibility(View.VISIBLE);
                                headViewHolder.ivVipMark.setImageResource(R.drawable.tag_achievement5_rank);
                                headViewHolder.layoutUserHead.setBackgroundResource(R.drawable.img_achievement5_cards);
                                break;
                            case 6:
                                headViewHolder.ivVipMark.setVisibility(View.VISIBLE);
                                headViewHolder.ivVipMark.setImageResource(R.drawable.tag_achievement6_rank);
                                headViewHolder.layoutUserHead.setBackgroundResource(R.drawable.img_achievement6_cards);
                                break;
                        }
                    }
                    else {
                        headViewHolder.ivVipMark.setVisibility(View.VISIBLE);
                        headViewHolder.ivVipMark.setImageResource(R.drawable.tag_achievement6_rank);
                        headViewHolder.layoutUserHead.setBackgroundResource(R.drawable.img_achievement6_cards);
                    }

                }
                else {
                    headViewHolder.ivVipMark.setVisibility(View.GONE);
                    headViewHolder.layoutUserHead.setBackgroundResource(R.drawable.img_achievement0_cards);
                }
                // The medal list is handed to the grid only when it is non-empty; the empty case
                // shows the no-medal text instead.
                if (unlockMedals.isEmpty()) {
                    updateMedalVisibility(headViewHolder, false);
                }
                else {
                    updateMedalVisibility(headViewHolder, true);
                    medalAdapter.setMedals(unlockMedals);
                }
            }
            else if (type == TYPE_ITEM) {
                CatchListViewHolder viewHolder = ((CatchListViewHolder) holder);
                // The grab index is shifted by headCount; for example, position 1 shows grabs[0].
                final GrabBean grab = grabs.get(position - headCount);

                GlideRequests.with((Context) OtherUserAchieveActivity.this).load(grab.getDoll().getCoverimg()).into(viewHolder.portraitImage);

                viewHolder.timeAgo.setText(DateUtils.formatTimeAgo(grab.getCreatedAt()));
                viewHolder.userName.setText(grab.getDoll().getName());
                // The play button appears only for grabs with a video URL, and a click plays that
                // URL using the application instance. The else branch removes the listener so that
                // a recycled holder cannot play a previous grab's video.
                if (grab.getVideourl() != null) {
                    viewHolder.play.setVisibility(View.VISIBLE);
                    viewHolder.play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PlayUtils.playVideo(WaApplication.getInstance(), grab.getVideourl());
                        }
                    });
                }
                else {
                    viewHolder.play.setVisibility(View.INVISIBLE);
                    viewHolder.play.setOnClickListener(null);
                }

                // Type-3 grabs always show a reward. The label uses the first non-zero amount
                // among score, gems and coins, and falls back to coins even when the coin amount
                // is zero. Other grab types show a label only when the coin amount is non-zero.
                if (grab.getType() == 3) {
                    viewHolder.tvWins.setVisibility(View.VISIBLE);
                    if (grab.getWin_score() != 0) {
                        viewHolder.tvWins.setText("+" + grab.getWin_score() + "积分");
                    } else if (grab.getWin_gems() != 0) {
                        viewHolder.tvWins.setText("+" + grab.getWin_gems() + "钻石");
                    } else {
                        viewHolder.tvWins.setText("+" + grab.getWin_coins() + "币");
                    }
                } else if (grab.getWin_coins() == 0) {
                    viewHolder.tvWins.setVisibility(View.GONE);
                } else {
                    viewHolder.tvWins.setVisibility(View.VISIBLE);
                    viewHolder.tvWins.setText("+" + grab.getWin_coins() + "币");
                }
            }
            else {
                // Load-more and no-more footers share the same LoadMoreViewHolder class.
                LoadMoreViewHolder holder1 = (LoadMoreViewHolder) holder;
                if (type == TYPE_LOAD_MORE) {
                    holder1.showLoadState(true, 0);
                    // Binding the load-more footer requests the next page, unless a request for
                    // it is already in flight.
                    if (!loadingMore) {
                        loadingMore = true;
                        loadCatchList(false);
                    }
                }
                else {
                    if (getItemCount() == 1) {
                        holder1.tvTip.setText("暂时还没有记录!");
                        holder1.ivNoMore.setImageResource(R.drawable.no_recording);
                        holder1.showLoadState(false, 1);
                    } else {
                        holder1.showLoadState(false, 0);
                    }
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than head or item, meaning both footer types, inflates
            // item_load_more and gets a LoadMoreViewHolder.
            if (viewType == TYPE_HEAD) {
                View view = getLayoutInflater().inflate(R.layout.item_catch_record_head, parent, false);
                return new HeadViewHolder(view);
            } else if (viewType == TYPE_ITEM) {
                View view = getLayoutInflater().inflate(R.layout.item_catch_record, parent, false);
                return new CatchListViewHolder(view);
            } else {
                View view = getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            }
        }
    }

    public class BackClickHandler {
        public void onBackClick(View v) {
            onBackPressed();
        }
    }

    class CatchListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        RelativeLayout relativeLayout;
        @BindView(R.id.portrait_circle_image)
        com.drabenix.wawaji.widget.ImageWithFrameView imageView;
        @BindView(R.id.portrait_round_image)
        ImageView portraitImage;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.time_ago)
        TextView timeAgo;
        @BindView(R.id.play)
        ImageView play;
        @BindView(R.id.tv_wins)
        TextView tvWins;

        /**
         * ButterKnife.bind must run before the view tweaks, because the fields are null until it
         * fills them. The framed portrait is hidden, so only the rounded cover image shows. The
         * 20dp side padding is converted to pixels with the screen density; at density 3.0, for
         * example, that is 60px.
         */
        public CatchListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            imageView.setVisibility(View.GONE);
            ViewUtils2.setRoundCorner(portraitImage, 20.0F);
            float density = WaApplication.getInstance().getScreenInfo().density;
            relativeLayout.setPadding((int)(20 * density), 0, (int)(20 * density), 0);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserHead)
        ImageWithFrameView ivUserHead;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvAchievePoint)
        TextView tvAchievePoint;
        @BindView(R.id.tvMedalCount)
        TextView tvMedalCount;
        @BindView(R.id.tvCatchedCount)
        TextView tvCatchedCount;
        @BindView(R.id.ivVipMark)
        ImageView ivVipMark;
        @BindView(R.id.layoutUserHead)
        ConstraintLayout layoutUserHead;
        @BindView(R.id.tvNoMedal)
        TextView tvNoMedal;
        @BindView(R.id.rvUnLockMedal)
        RecyclerView rvUnLockMedal;

        /**
         * The constructor only binds the fields. The header's content is filled later, in
         * onBindViewHolder, once user info is available.
         */
        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
