/*
 * Shows a list of recent award records for the id passed to newInstance. initViews sets up a
 * vertical RecyclerView with RecentAwardAdapter and starts loadData, which requests the records on
 * the io scheduler, delivers them on the main thread and retries failed requests up to three times
 * one second apart. A successful response replaces the adapter's list. Each row shows the user's
 * avatar with its VIP frame, how long ago the record was made and a nickname, and a footer row
 * always follows the records.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.LipstickFeedRecordResp;
import com.drabenix.wawaji.utils.NicknameUtils;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.ImageWithFrameView;

import java.util.ArrayList;
import java.util.List;

public class LipstickAwardFragment extends BaseBindingFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recentAwardRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    LinearLayoutManager layoutManager;
    private RecentAwardAdapter adapter;

    /**
     * The id is stored under "lipstick_id", the key loadData reads back; fragments created without
     * this method have no arguments and load nothing.
     */
    public static LipstickAwardFragment newInstance(String id) {
        LipstickAwardFragment fragment = new LipstickAwardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lipstick_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_single_recycler;
    }


    @Override
    protected void initViews() {
        if (getActivity() instanceof RoomActivity) {
            RoomActivity roomActivity = (RoomActivity) getActivity();
        }
        layoutManager = new LinearLayoutManager(WaApplication.getInstance());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recentAwardRecycler.setLayoutManager(layoutManager);
        adapter = new RecentAwardAdapter();
        recentAwardRecycler.setAdapter(adapter);
        // Swipe-to-refresh is turned off, so the list loads only once here and the layout's
        // refresh view does nothing.
        refreshLayout.setEnabled(false);
        loadData();
    }

    public void loadData() {
        // Returns quietly without arguments; a missing key yields a null id, which is still sent.
        if (getArguments() == null) return;
        String id = getArguments().getString("lipstick_id");
        ApiRepository
                .getService()
                .getLipstickFeedRecord(UserStore.getToken(), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new LipstickAwardFragment$RetryDelayHandler(this))
                .subscribe(new BaseObserver<LipstickFeedRecordResp>() {
                    @Override
                    public void onNext(LipstickFeedRecordResp value) {
                        if (value.isOk()) {
                            adapter.setData(value);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription's disposable is handed to postEvent from the base
                        // fragment.
                        postEvent(d);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof RoomActivity) {
            RoomActivity roomActivity = (RoomActivity) getActivity();

        }
    }


    class RecentAwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GrabBean> items = new ArrayList<>();

        /**
         * Replaces rather than appends: the old items are cleared before the new result is added,
         * then the whole list is redrawn.
         */
        public void setData(LipstickFeedRecordResp response) {
            items.clear();
            items.addAll(response.getResult());
            notifyDataSetChanged();
        }

        private int TYPE_ITEM = 0;
        private int TYPE_FOOTER = 1;

        // One extra row for the footer
        @Override
        public int getItemCount() {
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer is the last position: with 3 items, positions 0 to 2 are records and 3 is
            // the footer; with no items, position 0 is the footer.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_ITEM) {
                final RecentClawedViewHolder viewHolder = (RecentClawedViewHolder) holder;
                // Position indexes items directly because the footer comes after all records,
                // never before them.
                final GrabBean data = items.get(position);
                viewHolder.portraitImage.setPortraitUrl(data.getUser().getAvatar());
                viewHolder.portraitImage.setVip(data.getUser().getVip());
                viewHolder.portraitImage.setImgSize(43);
                // The click opens the achievement screen of the row's user; data is captured for
                // each bind, so a recycled holder gets a new listener with its new record.
                viewHolder.portraitImage.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(final android.view.View v) {
                        OtherUserAchieveActivity.start(getActivity(), data.getUser().get_id());
                    }
                });
                viewHolder.timeAgo.setText(DateUtils.formatTimeAgoFriendly(data.getCreatedAt()));
                String nickname = data.getUser().getNickname();
                // Other users' nicknames go through maskNickname; the signed-in user's own name is
                // shown as is.
                String text = !UserStore.isCurrentUser(data.getUser().get_id()) ? NicknameUtils.maskNickname(nickname) : nickname;
                viewHolder.userName.setText(text);
            } else if (viewType == TYPE_FOOTER) {
                LoadMoreViewHolder footer = (LoadMoreViewHolder) holder;
                // An item count of 1 means there are no records, so the footer gets state 1 on an
                // empty list and 0 otherwise.
                if (getItemCount() == 1) {
                    footer.showLoadState(false, 1);
                } else {
                    footer.showLoadState(false, 0);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than TYPE_ITEM inflates the footer layout, matching the two values
            // getItemViewType returns.
            if (viewType == TYPE_ITEM) {
                android.view.View view = getActivity().getLayoutInflater().inflate(R.layout.item_catch_record, parent, false);
                return new RecentClawedViewHolder(view);
            } else {
                android.view.View view = getActivity().getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            }
        }
    }

    /**
     * Row holder whose fields ButterKnife fills through its generated binding class; the round
     * image and play icon are always hidden in this list.
     */
    class RecentClawedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.portrait_round_image)
        ImageView imageView;

        @BindView(R.id.portrait_circle_image)
        ImageWithFrameView portraitImage;

        @BindView(R.id.user_name)
        TextView userName;

        @BindView(R.id.time_ago)
        TextView timeAgo;

        @BindView(R.id.play)
        ImageView play;

        public RecentClawedViewHolder(android.view.View itemView) {
            super(itemView);
            // Binding must come first: the fields stay null until bind assigns them, and the
            // visibility calls below depend on them.
            ButterKnife.bind(this, itemView);
            imageView.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
        }
    }
}
