/*
 * Shows the prizes of one egg machine as nested lists. The machine id comes from the arguments set
 * by newInstance; initViews reads it and, when it is present, loadAwards fetches the machine,
 * retrying failed requests, and installs an EggTypeAdapter when the reply is ok. That adapter
 * groups the dolls of each ball by egg type and gives every ball a row whose inner RecyclerView
 * uses a two-column grid for black eggs and a horizontal strip otherwise. Tapping a row or a prize
 * opens EggDetailWithPicActivity with a copy of that type's dolls, the type and the ball name.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.EggDetailWithPicActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.network.response.EggMachineResp;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EggAwardDetailFragment extends BaseBindingFragment {

    /**
     * A null id leaves the fragment without arguments, so initViews finds no id and loads nothing.
     */
    public static EggAwardDetailFragment newInstance(String machineId) {
        EggAwardDetailFragment fragment = new EggAwardDetailFragment();
        if (machineId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("machineId", machineId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @BindView(R.id.rv_doll_desc)
    RecyclerView rvDollDesc;

    private LinearLayoutManager layoutManager;

    /**
     * Read from the arguments in initViews; null means no request is made.
     */
    private String machineId;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_egg_detail;
    }

    @Override
    protected void initViews() {
        if (null != getArguments())
            machineId = getArguments().getString("machineId");
        else
            machineId = null;
        if (machineId != null) {
            loadAwards();
        }
    }

    /**
     * Requests the machine for the current token and id on the io scheduler and delivers results
     * on the main thread, where views can be touched; each failure goes through RetryHandler,
     * which resubscribes and so repeats the request.
     */
    private void loadAwards() {
        ApiRepository.getService().getMachineInfo(UserStore.getToken(), machineId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new RetryHandler())
                .subscribe(new BaseObserver<EggMachineResp>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription's disposable is handed to postEvent rather than kept in
                        // this fragment.
                        postEvent(disposable);
                    }

                    @Override
                    public void onNext(EggMachineResp resp) {
                        super.onNext(resp);
                        // Only an ok reply builds a new adapter and layout manager; otherwise the
                        // list is left as it was.
                        if (resp.isOk()) {
                            RecyclerView.Adapter adapter = new EggTypeAdapter(resp);
                            layoutManager = new LinearLayoutManager(WaApplication.getInstance());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvDollDesc.setLayoutManager(layoutManager);
                            rvDollDesc.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    class EggTypeAdapter extends RecyclerView.Adapter<AwardTypeViewHolder> {

        /**
         * Dolls are keyed by egg type, not by ball, so two balls of the same type share one merged
         * list.
         */
        private HashMap<EggMachineBean.EggType, List<DollBean>> dollsByType = new HashMap<>();

        /**
         * One row per ball, in the order the machine lists them.
         */
        private List<EggMachineBean.BallBean> balls = new ArrayList<>();

        /**
         * Walks every ball's doll ids and appends the matching DollBean from the reply to its
         * type's list, creating the list the first time the type is seen. Example: a RED ball with
         * ids a and b plus another RED ball with id c gives RED mapped to [a, b, c].
         */
        public EggTypeAdapter(EggMachineResp resp) {
            balls.addAll(resp.getMachine().getBalls());
            for (EggMachineBean.BallBean ballBean : balls) {
                for (String dollId : ballBean.getDolls()) {
                    if (dollsByType.containsKey(ballBean.getType())) {
                        dollsByType.get(ballBean.getType()).add(resp.getDollById(dollId));
                    } else {
                        List<DollBean> dolls = new ArrayList<>();
                        dolls.add(resp.getDollById(dollId));
                        dollsByType.put(ballBean.getType(), dolls);
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(AwardTypeViewHolder holder, int position) {
            final EggMachineBean.BallBean eggType = balls.get(position);
            // The click handler is set only when the type has dolls; the list is copied so the
            // opened screen gets its own ArrayList.
            if (dollsByType.get(eggType.getType()) != null) {
                final ArrayList<DollBean> dolls = new ArrayList<>(dollsByType.get(eggType.getType()));
                holder.rootLayout.setOnClickListener(view -> EggDetailWithPicActivity.start(getContext(), dolls, eggType.getType(), eggType.getName()));
            }
            holder.tvEggName.setText(eggType.getName() + "奖品");
            // The count text joins the ball's own count and its own number of doll ids, e.g. count
            // 3 and 5 ids give 共3颗，5款随机 >, even when the inner list shows more dolls merged from
            // balls of the same type.
            holder.tvCount.setText("共" + eggType.getCount() + "颗，" + eggType.getDolls().length + "款随机 >");

            // Black eggs lay their prizes out in a two-column vertical grid; every other type
            // scrolls horizontally.
            if (eggType.getType().equals(EggMachineBean.EggType.BLACK)) {
                holder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
                holder.recyclerView.setAdapter(new GridAwardAdapter(dollsByType.get(eggType.getType()), eggType.getType(), eggType.getName()));
            } else {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                // The width passed in is the outer list's width less 20 dp; each horizontal item
                // later takes a quarter of it.
                holder.recyclerView.setAdapter(new HorizontalAwardAdapter(dollsByType.get(eggType.getType()), rvDollDesc.getWidth() - DensityUtils.dp2px(getContext(), 20.0F), eggType.getType(), eggType.getName()));
            }
            // Any type without its own case below falls to default and shows the white egg image.
            switch (eggType.getType()) {
                default:
                    holder.ivEgg.setImageResource(R.drawable.whiteegg_details);
                    break;
                case GRAY:
                    holder.ivEgg.setImageResource(R.drawable.silveregg_details);
                    break;
                case RED:
                    holder.ivEgg.setImageResource(R.drawable.redegg_details);
                    break;
                case GOLD:
                    holder.ivEgg.setImageResource(R.drawable.goldegg_details);
                    break;
                case BLACK:
                    holder.ivEgg.setImageResource(R.drawable.blackegg_details);
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return balls.size();
        }

        @Override
        public AwardTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the activity's inflater and attachToRoot false, leaving the
            // RecyclerView to attach them.
            return new AwardTypeViewHolder(getActivity().getLayoutInflater().inflate(R.layout.item_egg_type, parent, false));
        }
    }

    class AwardTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_recycler_view)
        RecyclerView recyclerView;

        @BindView(R.id.tv_egg_name)
        TextView tvEggName;

        @BindView(R.id.count)
        TextView tvCount;

        @BindView(R.id.iv_egg)
        ImageView ivEgg;

        @BindView(R.id.root_layout)
        ViewGroup rootLayout;

        public AwardTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inner grid adapter for black eggs: shows each doll's cover and name, and a tap on any item
     * opens the detail screen for the whole list.
     */
    class GridAwardAdapter extends RecyclerView.Adapter<AwardItemViewHolder> {

        private List<DollBean> dolls = new ArrayList<>();
        private EggMachineBean.EggType eggType;
        private String eggName;

        /**
         * The incoming list is copied, so later changes to the shared per-type list are not seen
         * here; a null list leaves the adapter empty.
         */
        public GridAwardAdapter(List<DollBean> dolls, EggMachineBean.EggType eggType, String eggName) {
            if (dolls != null) {
                this.dolls.addAll(dolls);
                notifyDataSetChanged();
                this.eggName = eggName;
                this.eggType = eggType;
            }
        }

        @Override
        public void onBindViewHolder(AwardItemViewHolder holder, int position) {
            final DollBean dollBean = dolls.get(position);
            // Loads the doll's cover image through the app's Glide entry point.
            GlideApp.with(holder.ivEggAward).load(dollBean.getCoverimg()).into(holder.ivEggAward);
            holder.tvName.setText(dollBean.getName());
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh copy of all the dolls is passed, not just the tapped one.
                    EggDetailWithPicActivity.start(getContext(), new ArrayList<DollBean>(dolls), eggType, eggName);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dolls.size();
        }

        @Override
        public AwardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AwardItemViewHolder(getActivity().getLayoutInflater().inflate(R.layout.item_egg_item_grid, parent, false));
        }
    }

    /**
     * Inner horizontal adapter for non-black eggs; it shows only covers, sized so that four items
     * fill the given width.
     */
    class HorizontalAwardAdapter extends RecyclerView.Adapter<HorizontalAwardItemViewHolder> {

        private List<DollBean> dolls = new ArrayList<>();
        private int itemWidth;
        private EggMachineBean.EggType eggType;
        private String eggName;

        public HorizontalAwardAdapter(List<DollBean> dolls, int itemWidth, EggMachineBean.EggType eggType, String eggName) {
            if (dolls != null) {
                this.dolls.addAll(dolls);
                notifyDataSetChanged();
                this.eggName = eggName;
                this.eggType = eggType;
            }

            this.itemWidth = itemWidth;

        }

        @Override
        public void onBindViewHolder(HorizontalAwardItemViewHolder holder, int position) {
            final DollBean dollBean = dolls.get(position);

            GlideApp.with(holder.ivEggAward).load(dollBean.getCoverimg()).into(holder.ivEggAward);

            ViewGroup.LayoutParams layoutParams = holder.root.getLayoutParams();
            // Example: if the outer list is 1080 px wide and 20 dp comes to 60 px, itemWidth is
            // 1020 and each item is 255 px wide; integer division drops any remainder.
            layoutParams.width = itemWidth / 4;
            holder.root.setLayoutParams(layoutParams);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EggDetailWithPicActivity.start(getContext(), new ArrayList<DollBean>(dolls), eggType, eggName);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dolls.size();
        }

        @Override
        public HorizontalAwardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_egg_item_horizontal, parent, false);
            return new HorizontalAwardItemViewHolder(view);
        }
    }

    class AwardItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so the adapter can set a click listener on the whole item.
         */
        private View rootView;
        @BindView(R.id.iv_egg_award)
        ImageView ivEggAward;

        @BindView(R.id.tv_name)
        TextView tvName;

        public AwardItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    class HorizontalAwardItemViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        @BindView(R.id.iv_egg_award)
        ImageView ivEggAward;

        @BindView(R.id.root_layout)
        ViewGroup root;

        public HorizontalAwardItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One instance is made per request, so its retry count builds up across every failure of that
     * request and never resets after a success.
     */
    class RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

        /**
         * Failures allowed before the error is passed on.
         */
        private int maxRetries = 20000;

        private int retryCount;

        @Override
        public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
            // Each error emitted by the source is mapped either to a one-second timer, whose tick
            // triggers a resubscribe, or to an error that ends the stream.
            return throwableObservable.flatMap(new RetryDelayFunc(this));
        }
    }


    class RetryDelayFunc implements Function<Throwable, Observable<Long>> {

        final RetryHandler retryHandler;

        RetryDelayFunc(RetryHandler retryHandler) {
            this.retryHandler = retryHandler;
        }

        @Override
        public Observable<Long> apply(Throwable throwable) {

            // The pre-increment counts this failure first, so failures 1 through 20000 each wait a
            // second and failure 20001 gives up.
            if (++retryHandler.retryCount <= retryHandler.maxRetries) {
                // When this Observable calls onNext, the original Observable will be retried (i.e. re-subscribed).
                return Observable.timer(1000L, TimeUnit.MILLISECONDS);
            }
            // Max retries hit. Just pass the error along.
            return Observable.error(throwable);
        }
    }
}
