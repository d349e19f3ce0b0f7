/*
 * Fetches one page of a feed once the view exists, keeps the rows of an ok answer in a single
 * list, and shows them in a RecyclerView whose empty tip appears while that list is empty.
 * Subclasses swap the feed by overriding feed(), rowsOf() and bind(). These three must agree on
 * the response and row types, since each casts what the previous one hands it.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.CatchListResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.ImageWithFrameView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room details' second tab: the players who caught a prize in this room (argument "ROOM_ID"),
 * newest first, from grab/feed.room. RecentEggAwardFragment lists another feed the same way.
 */
public class RecentAwardFragment extends BaseBindingFragment {
    /**
     * Typed as Object so subclasses can fill it with their own row type; it is the adapter's only
     * data and is replaced wholesale on each ok answer that carries a list.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Built in onViewCreated before loadAwards runs, because the load callback calls
     * notifyDataSetChanged on it.
     */
    private RecyclerView.Adapter<AwardHolder> adapter;

    public static RecentAwardFragment newInstance(String roomId) {
        RecentAwardFragment fragment = new RecentAwardFragment();
        Bundle args = new Bundle();
        args.putString("ROOM_ID", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recent_award;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<AwardHolder>() {
            @Override
            public AwardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new AwardHolder(getLayoutInflater().inflate(R.layout.item_catch_record, parent, false));
            }

            @Override
            public void onBindViewHolder(AwardHolder holder, int position) {
                bind(holder, rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        recyclerView.setAdapter(adapter);
        loadAwards(view.findViewById(R.id.tv_tip));
    }

    /** The feed listed: this room's catches. */
    protected Observable<? extends BaseResponse> feed() {
        // Without arguments the room id is null and is passed on as null.
        String roomId = getArguments() != null ? getArguments().getString("ROOM_ID") : null;
        return ApiRepository.getService().getRoomGrabFeed(UserStore.getToken(), roomId, 20, null);
    }

    /** The rows of an ok answer; null keeps the old ones. */
    protected List<?> rowsOf(BaseResponse resp) {
        // Throws ClassCastException if an override of feed() returns something other than
        // CatchListResp and this method is not overridden too.
        return ((CatchListResp) resp).getGrabs();
    }

    protected void bind(AwardHolder holder, Object row) {
        GrabBean grab = (GrabBean) row;
        // The result column is hidden for catches; RecentEggAwardFragment's bind fills it with
        // text instead.
        holder.result.setVisibility(View.GONE);
        holder.bind(grab.getUser(), grab.getCreatedAt());
    }

    /**
     * Called once per view creation, so each new view of the fragment loads the feed again.
     */
    private void loadAwards(final View emptyTip) {
        feed().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse resp) {
                        super.onNext(resp);
                        // A failed answer, or an ok one without a list, yields null and leaves the
                        // rows already shown untouched.
                        List<?> list = resp.isOk() ? rowsOf(resp) : null;
                        if (list != null) {
                            rows.clear();
                            rows.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        // Runs whether or not the rows changed, so a failed first load still shows
                        // the tip, while a failed reload over existing rows keeps it hidden.
                        emptyTip.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        postEvent(d);
                    }
                });
    }

    static class AwardHolder extends RecyclerView.ViewHolder {
        final ImageWithFrameView avatar;
        final TextView name;
        final TextView time;
        final TextView result;

        AwardHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.portrait_circle_image);
            name = itemView.findViewById(R.id.user_name);
            time = itemView.findViewById(R.id.time_ago);
            result = itemView.findViewById(R.id.result);
            // Hides parts of the shared item_catch_record layout that this list does not use; each
            // id must exist in that layout, or findViewById returns null and this line throws.
            for (int id : new int[]{R.id.portrait_round_image, R.id.appeal_status, R.id.play, R.id.enter_right}) {
                itemView.findViewById(id).setVisibility(View.GONE);
            }
        }

        void bind(UserBean user, String createdAt) {
            // With a null user only the time line is filled.
            if (user != null) {
                avatar.setPortraitUrl(user.getAvatar());
                avatar.setVip(user.getVip());
                name.setText(user.getNickname());
            }
            time.setText(DateUtils.formatTimeAgo(createdAt));
        }
    }
}
