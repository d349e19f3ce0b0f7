/*
 * Shows a pull-to-refresh list of egg machines and a small banner that cycles through recent
 * results. Each refresh loads the machine list into EggAdapter and, separately, loads the result
 * list into balls. Tapping a row opens that machine's room, but only when the network is up. While
 * the fragment is resumed, a background task picks the next entry of balls on each run, using
 * awardIndex as a round-robin cursor, and posts slide-in and slide-out animations of awardView to
 * the UI thread. balls and awardIndex are the state shared between the main-thread loaders and
 * that task. onPause and onDestroy cancel the task, and onResume starts it again.
 */
package com.drabenix.wawaji.fragments.maincn;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.EggRoomActivity;
import com.drabenix.wawaji.activities.EggTopUpActivity;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.fragments.BaseBindingFragment;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.network.response.EggListResp;
import com.drabenix.wawaji.network.response.EggMachineListResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ThreadPool.SimpleTask;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.NetworkUtil;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as its own refresh listener, so every pull or autoRefresh of refreshLayout ends up in
 * onRefresh.
 */
public class EggFragment extends BaseBindingFragment implements OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_my_eggs)
    View layoutMyEgg;
    @BindView(R.id.award_layout)
    View awardView;
    @BindView(R.id.portrait)
    ImageWithFrameView portrait;
    @BindView(R.id.desc2)
    TextView content;
    @BindView(R.id.tv_ticket_num)
    TextView tvTicketsNum;

    /**
     * Cursor into balls that the banner task advances on each run; it is atomic because the task
     * runs off the main thread.
     */
    AtomicInteger awardIndex = new AtomicInteger(0);
    /**
     * Latest results shown by the banner; loadEggs replaces its contents and the banner task reads
     * it.
     */
    List<BallResultBean> balls = new ArrayList<>();
    private EggAdapter adapter;
    /**
     * Handle to the scheduled banner task, or null when none is scheduled; only startAwardTimer
     * and stopAwardTimer change it.
     */
    private SimpleTask pollTask;
    /**
     * Set once the views exist, so setUserVisibleHint does not touch refreshLayout or tvTicketsNum
     * before they are bound.
     */
    private boolean initialized = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_egg;
    }

    @Override
    protected void initViews() {
        initialized = true;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EggAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        // Triggers the first refresh, which calls onRefresh and loads both machines and eggs.
        refreshLayout.autoRefresh();

        // The ticket count is read here and again whenever the page becomes visible; a refresh
        // alone does not update it.
        tvTicketsNum.setText(UserStore.getTickets() + "");

        layoutMyEgg.setOnClickListener(v -> EggTopUpActivity.start(getContext()));
    }

    /**
     * Row holder whose view fields are filled by ButterKnife.bind through
     * EggFragment$EggItemViewHolder_ViewBinding.
     */
    class EggItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        ConstraintLayout rootLayout;
        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.iv2)
        ImageView iv2;
        @BindView(R.id.iv3)
        ImageView iv3;
        @BindView(R.id.iv4)
        ImageView iv4;
        @BindView(R.id.tv_egg_desc)
        TextView tvEggDesc;
        @BindView(R.id.egg_award_desc)
        TextView eggAwardDesc;
        @BindView(R.id.tv_egg_price)
        TextView tvEggPrice;

        public EggItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps its own list of machines and rebuilds every row with notifyDataSetChanged on each
     * update.
     */
    private class EggAdapter extends RecyclerView.Adapter<EggItemViewHolder> {
        List<EggMachineBean> machines = new ArrayList<>();

        /**
         * With updated true the old list is replaced; with false the new machines are appended. A
         * null list is ignored and the rows stay as they were. Example: with 4 machines held and 3
         * arriving, updated true gives 3 rows and false gives 7.
         */
        private void updateMachines(List<EggMachineBean> machines, boolean updated) {
            if (machines != null) {
                if (updated) this.machines.clear();
                LogUtils.logDebug("MachineUpdated");
                this.machines.addAll(machines);
                notifyDataSetChanged();
            }
        }


        @Override
        public void onBindViewHolder(@NonNull final EggItemViewHolder holder, int position) {
            EggMachineBean machine = machines.get(position);
            // The click handler reads the adapter position at tap time rather than the bound
            // position, so a row that has moved still opens its own machine, and a row at
            // NO_POSITION does nothing.
            holder.rootLayout.setOnClickListener(v -> {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    openMachine(machines.get(holder.getAdapterPosition()));
                }
            });
            String[] descimgs = machine.getDescimgs();
            holder.tvEggDesc.setText(machine.getName() == null ? "" : machine.getName());
            // Shows the price followed by a fixed suffix; a null name is shown as empty text.
            holder.tvEggPrice.setText(machine.getPrice() + "银票一次");
            holder.eggAwardDesc.setText(machine.getDesc());
            // Up to four description images are shown, one per ImageView in order. Slots past the
            // array length are made INVISIBLE, so the row keeps its layout. Example: three URLs
            // load into iv1 to iv3 and hide iv4. When descimgs is null, no image view is touched
            // here.
            if (descimgs != null) {
                if (descimgs.length >= 1) {
                    GlideRequests.with(holder.iv1)
                            .load(descimgs[0])
                            .into(holder.iv1);
                    holder.iv1.setVisibility(View.VISIBLE);
                } else {
                    holder.iv1.setVisibility(View.INVISIBLE);
                }

                if (descimgs.length >= 2) {
                    GlideRequests.with(holder.iv2)
                            .load(descimgs[1])
                            .into(holder.iv2);
                    holder.iv2.setVisibility(View.VISIBLE);
                } else {
                    holder.iv2.setVisibility(View.INVISIBLE);
                }

                if (descimgs.length >= 3) {
                    GlideRequests.with(holder.iv3)
                            .load(descimgs[2])
                            .into(holder.iv3);
                    holder.iv3.setVisibility(View.VISIBLE);
                } else {
                    holder.iv3.setVisibility(View.INVISIBLE);
                }

                if (descimgs.length >= 4) {
                    GlideRequests.with(holder.iv4)
                            .load(descimgs[3])
                            .into(holder.iv4);
                    holder.iv4.setVisibility(View.VISIBLE);
                } else {
                    holder.iv4.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return machines.size();
        }

        @NonNull
        @Override
        public EggItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            // Inflates with the parent for layout params but with attachToRoot false, because
            // RecyclerView attaches the row itself.
            View view = getLayoutInflater().inflate(R.layout.item_egg_list, parent, false);
            return new EggItemViewHolder(view);
        }
    }

    void openMachine(EggMachineBean room) {
        // The room opens only when there is a network connection; otherwise a short toast is shown
        // and nothing navigates.
        if (NetworkUtil.isNetworkConnected(getContext())) {
            EggRoomActivity.start(getContext(), room);
        } else {
            ToastUtils.showShortToast("当前网络异常");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadMachines(true);
        loadEggs();
    }

    /**
     * 加载机器
     */
    private void loadMachines(final boolean updated) {
        // The request runs on the io scheduler and delivers on the main thread, so the adapter and
        // refreshLayout are touched only on the UI thread.
        ApiRepository.getService().getMachineFeed(UserStore.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EggMachineListResp>() {
                    @Override
                    public void onNext(@NonNull EggMachineListResp response) {
                        super.onNext(response);
                        // On a non-ok response the list is kept as it was and the server message
                        // is shown as a toast.
                        if (response.isOk()) {
                            adapter.updateMachines(response.getMachines(), updated);
                        } else {
                            ToastUtils.showShortToast(response.getMessage());
                        }
                        // finishRefresh is called both here and in onError, so the refresh
                        // indicator stops in either case.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is passed to postEvent, and BaseObserver's own
                        // onSubscribe is not called.
                        postEvent(d);
                    }
                });
    }

    /**
     * Turns the stream of errors into retry signals: each of the first three errors triggers a
     * retry after a one-second timer, and the fourth is passed on as the error. Example: errors 1
     * to 3 raise retryCount to 1, 2 and 3 and each retries; error 4 makes retryCount 4, which
     * exceeds maxRetries, so onError receives it. Each loadEggs call builds a new handler, so
     * every load starts counting from zero.
     */
    private class RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
        int retryCount;
        int maxRetries = 3;

        @Override
        public ObservableSource<?> apply(@NonNull Observable<Throwable> observable) {
            return observable.flatMap(new RetryFunction());
        }

        private class RetryFunction implements Function<Throwable, Observable<Long>> {

            @Override
            public Observable<Long> apply(@NonNull Throwable throwable) {
                retryCount++;
                if (retryCount <= maxRetries) {
                    return Observable.timer(1000L, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        }
    }

    /**
     * 加载扭蛋
     */
    private void loadEggs() {
        // Requests the latest results with a null second argument; retryWhen resubscribes to the
        // whole upstream, so each retry repeats the request.
        ApiRepository.getService().getMachineLatestFeed(UserStore.getToken(), null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new RetryHandler())
                .subscribe(new BaseObserver<EggListResp>() {
                    @Override
                    public void onNext(@NonNull EggListResp eggListResp) {
                        if (eggListResp.isOk()) {
                            // balls is cleared and refilled in place because the banner task reads
                            // this same list and keeps no copy.
                            balls.clear();
                            balls.addAll(eggListResp.getBalls());
                        } else {
                            // Response code 8108 clears the stored user and restarts the task at
                            // the login screen; any other failure code leaves balls unchanged.
                            if (eggListResp.getCode() == 8108) {
                                UserStore.clearUser();
                                ActivityNavigator.restartTask(LoginActivity.class);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Reached only after the retries are used up; the error is printed and
                        // balls keeps its previous contents.
                        t.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        postEvent(d);
                    }
                });
    }

    /**
     * Cancels and forgets the task; does nothing when none is scheduled.
     */
    private void stopAwardTimer() {
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    private void startAwardTimer() {
        // Stopping first keeps repeated onResume calls from leaving two banner tasks running.
        stopAwardTimer();

        pollTask = new SimpleTask() {
            @Override
            public Object doInBackground() {
                // With no results, the run does nothing. Otherwise the index wraps around the
                // list: with 3 balls and awardIndex at 5, index is 2 and awardIndex becomes 3,
                // which the next run wraps to 0.
                if (balls.size() > 0) {
                    int index = awardIndex.get() % balls.size();
                    awardIndex.set(index + 1);
                    if (index >= 0 && index < balls.size()) {
                        final BallResultBean ball = balls.get(index);
                        // The 27 dp offset is how far the banner travels when it slides out, and
                        // its negative is where the next slide-in starts.
                        final int offset = DensityUtils.dpToPx(getContext(), 27f);
                        // View changes are posted to awardView so they run on the UI thread; each
                        // is skipped when the activity is null or destroyed.
                        awardView.post(() -> {
                            if (!(getActivity() == null || getActivity().isDestroyed())) {
                                // Without a user, the banner still slides in but keeps its
                                // previous portrait and text and ignores clicks.
                                if (ball.getUser() != null) {
                                    portrait.setPortraitUrl(ball.getUser().getAvatar());
                                    portrait.setVip(ball.getUser().getVip());
                                    portrait.setImgSize(20);
                                    content.setText(ball.getDoll().getName());
                                    awardView.setOnClickListener(v -> OtherUserAchieveActivity.start(getActivity(),ball.getUser().get_id()));
                                } else {
                                    awardView.setOnClickListener(null);
                                }
                                // Slides the banner to its rest position over 750 ms; clearing the
                                // listener removes the slide-out listener left on the view's
                                // animator from the previous cycle.
                                awardView.animate().translationY(0).setDuration(750).setListener(null).start();
                            }
                        });
                        // 3500 ms after the slide-in is posted, the banner slides down by offset
                        // over 750 ms and then jumps to -offset, so the next entry slides down
                        // into place from above. Example: translationY goes from 0 to offset,
                        // jumps to -offset, and returns to 0 on the next run.
                        awardView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!(getActivity() == null || getActivity().isDestroyed())) {
                                    awardView.animate().translationY(offset)
                                            .setDuration(750)
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    if (!(getActivity() == null || getActivity().isDestroyed())) {
                                                        awardView.setTranslationY(-offset);
                                                    }
                                                }
                                            })
                                            .start();
                                }
                            }
                        }, 3500);
                    }
                }
                return null;
            }
        };
        // Each run of pollTask shows one entry, so the banner's pace follows the timing arguments
        // given here.
        ThreadPool.schedule(10, pollTask, 5, 5, TimeUnit.SECONDS);
    }

    @Override
    public void onDestroy() {
        // Cancelling before teardown keeps the task from posting further view changes.
        stopAwardTimer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner stops while paused, and onResume starts it again.
        stopAwardTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the KEY_IVV preference equals 1, the banner is hidden and its task is not started;
        // otherwise the banner is shown and the cycle restarts.
        if (SPUtils.getInstance().getInt("KEY_IVV") == 1) {
            awardView.setVisibility(View.GONE);
        } else {
            awardView.setVisibility(View.VISIBLE);
            startAwardTimer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible after initViews, it refreshes and rereads the ticket
        // count; before initViews the views are not bound, so these calls would reach null fields.
        if (isVisibleToUser && initialized) {
            refreshLayout.autoRefresh();
            tvTicketsNum.setText(UserStore.getTickets() + "");
        }
    }
}
