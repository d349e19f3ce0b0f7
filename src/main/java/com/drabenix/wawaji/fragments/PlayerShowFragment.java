/*
 * Shows a pull-to-refresh, paged feed of timeline posts with like buttons and photo grids. A
 * refresh calls loadTimelines(true), which clears the cursor and replaces the adapter data;
 * load-more calls loadTimelines(false), which sends the stored nextId and appends the page. Like
 * and unlike requests send the token and post id as JSON, and only after a response arrives does
 * updateLikeState flip the row locally. autoRefresh starts the first load once per instance, and
 * returning from AddPlayerShowActivity with request code 111 reloads from the first page.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.AddPlayerShowActivity;
import com.drabenix.wawaji.databinding.FragmentPlayerShowBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.TimelineBean;
import com.drabenix.wawaji.network.response.TimelineFeedResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.expandlayout.ExpandLayout;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.NinePhotoLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlayerShowFragment extends BaseBindingFragment<FragmentPlayerShowBinding> implements OnRefreshListener, OnLoadMoreListener {
    // Paging cursor of the timeline feed; null requests the first page.
    private Long nextId;
    /**
     * Created in initViews, before any refresh can start, and read by the load callbacks and
     * updateLikeState.
     */
    private PlayerShowAdapter adapter;
    /**
     * Set by autoRefresh so that only its first call triggers a refresh; later calls return
     * immediately.
     */
    private boolean initialLoadRequested = false;

    // Flips the local like state and count of the given timeline entry.
    private void updateLikeState(final String timelineId) {
        List<TimelineBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            TimelineBean bean = list.get(i);
            // Only the first entry with a matching id is changed; if none matches, the list is
            // left as is.
            if (bean.get_id().equals(timelineId)) {
                bean.setLiked(bean.isLiked() > 0 ? 0 : 1);
                // The count uses the already flipped flag: liked 0 and likes 5 becomes liked 1 and
                // likes 6; liked 1 and likes 5 becomes liked 0 and likes 4.
                bean.setLikes(bean.getLikes() + (bean.isLiked() > 0 ? 1 : -1));
                // Rebinds just this row so its icon, colour and count redraw.
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Posts a like for one entry; the request runs on the io scheduler and its result is delivered
     * on the main thread, where updateLikeState can touch the adapter.
     */
    private void likeTimeline(final String timelineId) {
        JSONObject json = JsonUtils.toJsonObject(
                new String[]{"token", "timeline_id"},
                new Object[]{UserStore.getToken(), timelineId}
        );
        RequestBody body = RequestBody.create(JsonMediaType.JSON, json.toString());
        ApiRepository.getService()
                .likeTimeline(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // The local state is flipped on any delivered response, without reading
                        // its contents; on error it stays as it was.
                        updateLikeState(timelineId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // This subscription's Disposable goes to postEvent, not to getDisposables
                        // as in loadTimelines.
                        postEvent(d);
                    }
                });
    }

    /**
     * Same flow as likeTimeline against the unlike endpoint; updateLikeState flips whatever the
     * current state is, so both calls share it.
     */
    private void unlikeTimeline(final String timelineId) {
        JSONObject json = JsonUtils.toJsonObject(
                new String[]{"token", "timeline_id"},
                new Object[]{UserStore.getToken(), timelineId}
        );
        RequestBody body = RequestBody.create(JsonMediaType.JSON, json.toString());
        ApiRepository.getService()
                .unlikeTimeline(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        updateLikeState(timelineId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        postEvent(d);
                    }
                });
    }

    /**
     * anew selects refresh (first page, replace data) over load-more (next page from nextId,
     * append data).
     */
    private void loadTimelines(final boolean anew) {
        if (anew) {
            nextId = null;
            // Clears any no-more-data mark left by a previous last page, so load-more works again
            // after a refresh.
            getBinding().refreshLayout.resetNoMoreData();
        }
        ApiRepository.getService()
                .getTimelineFeedFlag(UserStore.getToken(), null, nextId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TimelineFeedResp>() {
                    @Override
                    public void onNext(TimelineFeedResp timelineFeedResp) {
                        super.onNext(timelineFeedResp);
                        // Ends the refresh indicator whatever the mode or the response status.
                        getBinding().refreshLayout.finishRefresh();
                        if (timelineFeedResp.isOk()) {
                            nextId = timelineFeedResp.getNextId();
                            // A returned cursor of 0 marks the last page: the footer switches to
                            // no-more-data and further load-more gestures stop.
                            if (nextId == 0) {
                                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (anew) {
                                // A refresh replaces the whole list, dropping appended pages and
                                // any local expand or like changes.
                                adapter.setNewData(timelineFeedResp.getTimelines());
                            } else {
                                adapter.addData(timelineFeedResp.getTimelines());
                                getBinding().refreshLayout.finishLoadMore(true);
                            }
                        } else if (!anew) {
                            getBinding().refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path does not know the mode, so it ends both indicators.
                        getBinding().refreshLayout.finishRefresh();
                        getBinding().refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Triggered by the pull gesture and by autoRefresh.
        loadTimelines(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadTimelines(false);
    }

    /**
     * Binds each TimelineBean to an item_player_show row; the like button, expand toggle and photo
     * clicks call back into the fragment.
     */
    private class PlayerShowAdapter extends BaseQuickAdapter<TimelineBean, BaseViewHolder> {

        public PlayerShowAdapter(int layoutResId, List<TimelineBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TimelineBean item) {
            helper.setText(R.id.tv_time, DateUtils.formatTimeAgoFriendly(item.getCreatedAt()));
            helper.setText(R.id.tv_username, item.getUser().getNickname());
            // A positive liked value selects the highlighted icon and red text; zero or less
            // selects the grey ones.
            helper.setImageResource(R.id.btn_like, item.isLiked() > 0 ? R.drawable.icon_highlight_like : R.drawable.icon_like);
            helper.setTextColor(R.id.tv_like, Color.parseColor(item.isLiked() > 0 ? "#ff5252" : "#999999"));
            // Counts above 1000 are shown in thousands with one decimal, truncated by integer
            // division: 1234 / 100 = 12, / 10f = 1.2, shown as 1.2k; exactly 1000 stays 1000.
            helper.setText(R.id.tv_like, item.getLikes() > 1000 ? (item.getLikes() / 100 / 10f) + "k" : (item.getLikes() + ""));
            // A positive flag shows the recommended badge; resource id 0 clears the image so
            // recycled rows don't keep it.
            helper.setImageResource(R.id.iv_recommand, item.getFlag() > 0 ? R.drawable.thumb_wanjiaxiu : 0);
            helper.setText(R.id.tv_invite_code, "(" + item.getUser().getInviteCode() + ")");
            ImageWithFrameView portrait = (ImageWithFrameView) helper.getView(R.id.iv_avatar);
            portrait.setPortraitUrl(item.getUser().getAvatar());
            portrait.setVip(item.getUser().getVip());
            portrait.setImgSize(42);
            ExpandLayout expandLayout = helper.getView(R.id.content);
            // The expanded state lives on the item, so it survives row recycling; a click toggles
            // it and rebinds every row.
            expandLayout.setContent(item.getDesc() != null ? item.getDesc() : "", item.isExpand(), new ExpandLayout.OnExpandListener() {
                @Override
                public void onExpandClick() {
                    item.setExpand(!item.isExpand());
                    notifyDataSetChanged();
                }
            });
            // Hidden when the description is null or empty.
            helper.getView(R.id.content).setVisibility(TextUtils.isEmpty(item.getDesc()) ? View.GONE : View.VISIBLE);
            NinePhotoLayout photoLayout = helper.getView(R.id.nine_photo_layout);
            helper.setOnClickListener(R.id.btn_like, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses the request from the current local state, which only changes once
                    // the server answers.
                    if (item.isLiked() > 0) {
                        unlikeTimeline(item.get_id());
                    } else {
                        likeTimeline(item.get_id());
                    }
                }
            });
            photoLayout.setDelegate(new NinePhotoLayout.OnNinePhotoItemClickListener() {
                @Override
                public void onClickNinePhotoItem(NinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    File saveImgDir = FileUtil.getShareFolder();
                    BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(getContext());
                    builder.saveImgDir(saveImgDir);
                    // One image opens alone; several open as a gallery at the clicked position;
                    // with no items neither is set before the activity starts.
                    if (ninePhotoLayout.getItemCount() == 1) {
                        builder.previewPhoto(ninePhotoLayout.getCurrentClickItem());
                    } else if (ninePhotoLayout.getItemCount() > 1) {
                        builder.previewPhotos(ninePhotoLayout.getData());
                        builder.currentPosition(ninePhotoLayout.getCurrentClickItemPosition());
                    }
                    startActivity(builder.build());
                }
            });
            // The photo grid is reset on every bind; entries without images get an empty grid.
            if (item.getImgs() != null) {
                photoLayout.setData(item.getImgs());
            } else {
                photoLayout.setData(new ArrayList<String>());
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_player_show;
    }

    @Override
    protected void initViews() {
        // Pushes the toolbar below the status bar and sizes the placeholder view to the status bar
        // height, so content starts under it.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) getBinding().toolbar.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        final CollapsingToolbarLayout.LayoutParams placeHolderLayoutParams = (CollapsingToolbarLayout.LayoutParams) getBinding().placeholderView.getLayoutParams();
        placeHolderLayoutParams.height = getStatusBarHeight();
        getBinding().placeholderView.setLayoutParams(placeHolderLayoutParams);
        // From API 23 (M) the collapsed toolbar gets a white scrim; below that, the placeholder
        // behind the status bar is painted black instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getBinding().collapsingToolbar.setContentScrimColor(Color.WHITE);
        } else {
            getBinding().placeholderView.setBackgroundColor(Color.BLACK);
        }
        getBinding().setHandlers(new PlayerShowHandlers());
        // Starts with no data; rows arrive with the first refresh.
        adapter = new PlayerShowAdapter(R.layout.item_player_show, null);
        // The empty view reuses item_load_more: its loading part is hidden and the tip text and
        // image are shown instead.
        View emptyView = getLayoutInflater().inflate(R.layout.item_load_more, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.findViewById(R.id.load_more).setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.tv_tip)).setText("暂无玩家秀");
        ((ImageView) emptyView.findViewById(R.id.image)).setImageResource(R.drawable.no_recording);
        emptyView.findViewById(R.id.image_tip).setVisibility(View.VISIBLE);
        this.adapter.setEmptyView(emptyView);
        getBinding().refreshLayout.setEnableRefresh(true);
        // Listeners are set before autoRefresh below, so the triggered refresh reaches onRefresh.
        getBinding().refreshLayout.setOnRefreshListener(this);
        getBinding().refreshLayout.setOnLoadMoreListener(this);
        getBinding().collapsingToolbar.setStatusBarScrimColor(Color.WHITE);
        getBinding().collapsingToolbar.setExpandedTitleTextColor(ColorStateList.valueOf(Color.BLACK));
        getBinding().collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        autoRefresh();
    }

    public class PlayerShowHandlers {

        public void onAddClick(View view) {
            // Request code 111 is matched in onActivityResult to reload the feed.
            AddPlayerShowActivity.startFromFragment(PlayerShowFragment.this, 111);
        }
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    /**
     * refreshLayout.autoRefresh shows the refresh animation and calls onRefresh; the flag makes
     * repeat calls, from initViews or elsewhere, no-ops.
     */
    public void autoRefresh() {
        if (initialLoadRequested) {
            return;
        }
        getBinding().refreshLayout.autoRefresh();
        initialLoadRequested = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page for any result code, including a cancelled add.
        if (requestCode == 111) {
            loadTimelines(true);
        }
    }
}
