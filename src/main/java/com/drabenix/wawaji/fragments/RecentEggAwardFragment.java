package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.response.EggListResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.ImageWithFrameView;

import java.util.ArrayList;
import java.util.List;

/**
 * The egg machine details' second tab: the latest eggs drawn (ball/feed.latest) on this machine
 * (argument "MACHINE_ID"), newest first.
 */
public class RecentEggAwardFragment extends BaseBindingFragment {
    private final List<BallResultBean> balls = new ArrayList<>();
    private RecyclerView.Adapter<AwardHolder> adapter;

    public static RecentEggAwardFragment newInstance(String machineId) {
        RecentEggAwardFragment fragment = new RecentEggAwardFragment();
        Bundle args = new Bundle();
        args.putString("MACHINE_ID", machineId);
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
                holder.bind(balls.get(position));
            }

            @Override
            public int getItemCount() {
                return balls.size();
            }
        };
        recyclerView.setAdapter(adapter);
        loadAwards(view.findViewById(R.id.tv_tip));
    }

    private void loadAwards(final View emptyTip) {
        final String machineId = getArguments() != null ? getArguments().getString("MACHINE_ID") : null;
        ApiRepository.getService().getMachineLatestFeed(UserStore.getToken(), 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EggListResp>() {
                    @Override
                    public void onNext(EggListResp resp) {
                        super.onNext(resp);
                        if (resp.isOk() && resp.getBalls() != null) {
                            balls.clear();
                            for (BallResultBean ball : resp.getBalls()) {
                                if (machineId == null || TextUtils.equals(machineId, ball.getMachineId())) {
                                    balls.add(ball);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        emptyTip.setVisibility(balls.isEmpty() ? View.VISIBLE : View.GONE);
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
            for (int id : new int[]{R.id.portrait_round_image, R.id.appeal_status, R.id.play, R.id.enter_right}) {
                itemView.findViewById(id).setVisibility(View.GONE);
            }
        }

        void bind(BallResultBean ball) {
            if (ball.getUser() != null) {
                avatar.setPortraitUrl(ball.getUser().getAvatar());
                avatar.setVip(ball.getUser().getVip());
                name.setText(ball.getUser().getNickname());
            }
            result.setText(ball.getDoll() != null ? ball.getDoll().getName() : "");
            time.setText(DateUtils.formatTimeAgo(ball.getCreatedAt()));
        }
    }
}
