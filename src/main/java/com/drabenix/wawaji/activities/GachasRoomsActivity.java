/*
 * Shows a list of gacha rooms plus a vertical ticker of jackpot winners that scrolls by itself. A
 * pull-to-refresh calls onRefresh, which reloads the rooms and, for a logged-in user, the
 * jackpots. onResume checks the user first and, on success, calls autoRefresh, which reaches the
 * same path. Both lists live in fields that the adapters are built over once in afterCreate, and
 * each response clears and refills them in place. A repeating ThreadPool task moves the ticker
 * forward; it is created on resume and cancelled on pause and destroy, and the network
 * subscriptions go to addDisposable.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityGachasRoomsBinding;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.GachasBean;
import com.drabenix.wawaji.network.response.GachasResp;
import com.drabenix.wawaji.network.response.LuckyResultResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.MiscUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.login.LoginGate;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.ScrollSpeedLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 夹夹房间列表
 */
public class GachasRoomsActivity extends BaseActivity<ActivityGachasRoomsBinding> implements OnRefreshListener {

    private GachasAdapter gachasAdapter;

    /**
     * The adapters keep these exact list instances from afterCreate, so the loaders clear and
     * refill them and never assign new lists.
     */
    private List<LuckyResultResp.GachaJackpotsBean> jackpots = new ArrayList<>();
    private List<GachasBean> gachas = new ArrayList<>();
    private JackpotAdapter jackpotAdapter;

    /**
     * The ticker task reads and advances this index on the main thread. It is never reset, so it
     * keeps counting across pause and resume, and the modulo below maps it back into range.
     */
    private AtomicInteger scrollIndex = new AtomicInteger(0);
    /**
     * The currently scheduled ticker task, or null when none is running; cancelScrollTask resets
     * it to null so startScrollTask can make a fresh one.
     */
    private ThreadPool.SimpleTask refreshTask;

    /**
     * 获取夹夹室列表
     *
     * @param refresh 为 true 时先清空已有列表
     */
    private void loadGachas(boolean refresh) {
        // The request body is a JSON object holding only the stored token.
        JSONObject jsonObject = JsonUtils.toJsonObject(
                new String[]{"token"},
                new Object[]{UserStore.getToken()});
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());
        ApiRepository.getService()
                .getGachaList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GachasResp>() {
                    @Override
                    public void onNext(GachasResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // The only call in this class passes true, so a refresh swaps out the
                            // whole list; false would add the new page after the old rows.
                            if (refresh) {
                                gachas.clear();
                            }
                            gachas.addAll(resp.getGachas());
                            gachasAdapter.notifyDataSetChanged();
                        }
                        // The refresh spinner is stopped whether or not the response is ok, so a
                        // failed refresh does not leave it spinning.
                        getBinding().refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the spinner on a network error as well.
                        getBinding().refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });

    }

    /**
     * Cancels the ticker and drops the reference, so the call can repeat and a later
     * startScrollTask does not find a stale task.
     */
    private void cancelScrollTask() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * 检查用户状态，更新本地用户信息
     */
    private void checkUserStatus() {
        // When logged out no request is made, and nothing in this class starts a refresh, so the
        // lists load only when the user pulls.
        if (LoginGate.isLoggedIn()) {
            ApiRepository.getService()
                    .getUserInfo(UserStore.getToken(), UserStore.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<UserInfoResp>() {
                        @Override
                        public void onNext(UserInfoResp resp) {
                            super.onNext(resp);
                            if (resp.isOk()) {
                                // Any status other than 1 logs the user out locally and restarts
                                // the task at the login screen.
                                if (resp.getUser().getStatus() != 1) {
                                    UserStore.clearUser();
                                    ActivityNavigator.restartTask(LoginActivity.class);
                                } else {
                                    UserStore.saveUser(resp.getUser());
                                    // autoRefresh leads to onRefresh through the listener set in
                                    // afterCreate, so the lists reload with the fresh user data.
                                    getBinding().refreshLayout.autoRefresh();
                                }
                            } else {
                                // A response that is not ok sends the user to the login entry
                                // page.
                                LoginGate.openEntryPage(getContext());
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }
                    });
        }
    }

    /**
     * 开启中奖记录轮播定时任务
     */
    private void startScrollTask() {
        // Cancels any earlier task first, so resuming again does not stack two tickers that both
        // advance scrollIndex.
        cancelScrollTask();
        refreshTask = new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                // The real work is posted to the award RecyclerView, so the reads of scrollIndex
                // and the scrolling run on the UI thread.
                getBinding().awardRecycler.post(() -> {
                    // Skips the tick while the list has no laid-out children, for example while it
                    // is hidden or still empty.
                    if (getBinding().awardRecycler.getChildCount() > 0) {
                        scrollIndex.set(scrollIndex.get() + 1);
                        if (jackpotAdapter.getItemCount() == 0) {
                            return;
                        }
                        // The modulo keeps the target in range. With 5 items and scrollIndex at 3,
                        // the list smooth-scrolls to position 3.
                        int index = scrollIndex.get() % jackpotAdapter.getItemCount();
                        getBinding().awardRecycler.smoothScrollToPosition(index);
                        // Wraps around at the last item. With 5 items, when scrollIndex reaches 4
                        // the list scrolls to 4, then (4+1)%5 is 0. The index jumps to 5 and a
                        // posted jump returns the view to 0, so the next tick gives 6%5 = 1.
                        if ((scrollIndex.get() + 1) % jackpotAdapter.getItemCount() == 0) {
                            scrollIndex.set(scrollIndex.get() + 1);
                            getBinding().awardRecycler.post(() -> getBinding().awardRecycler.scrollToPosition(0));
                        }
                    }
                });
                return null;
            }
        };
        // Schedules the task to repeat; the timing arguments are given in seconds.
        ThreadPool.schedule(10, refreshTask, 2, 2, TimeUnit.SECONDS);
    }

    /**
     * 获取中奖记录列表
     */
    private void loadJackpots() {
        ApiRepository.getService()
                .getGachaJackpot()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LuckyResultResp>() {
                    @Override
                    public void onNext(LuckyResultResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // Results replace the contents of the same list instance that
                            // jackpotAdapter was built with in afterCreate.
                            jackpots.clear();
                            jackpots.addAll(resp.getGacha_jackpots());
                            jackpotAdapter.notifyDataSetChanged();
                        } else {
                            // Shows the server's message when the jackpot request is not ok.
                            ToastUtils.showShortToast(resp.getMessage());
                        }
                        // Stops the refresh spinner after a jackpot response, ok or not.
                        getBinding().refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Rooms always reload. Jackpots reload only when logged in, to match onResume, which hides
        // the award list for guests.
        loadGachas(true);
        if (LoginGate.isLoggedIn()) {
            loadJackpots();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gachas_rooms;
    }

    @Override
    protected void afterCreate() {

        setLightStatusBar(true);

        // Sets the close button's top margin to the status bar height and its left margin to 12dp,
        // so it sits below the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.closeImage.getLayoutParams();
        layoutParams.setMargins(DensityUtils.dpToPx(getContext(), 12), getStatusBarHeight(), 0, 0);
        binding.closeImage.setLayoutParams(layoutParams);

        binding.closeImage.setOnClickListener(v -> onBackPressed());

        // A vertical list, not reversed, for the ticker; its scroll speed comes from
        // ScrollSpeedLinearLayoutManager.
        ScrollSpeedLinearLayoutManager manager = new ScrollSpeedLinearLayoutManager(getContext(), ScrollSpeedLinearLayoutManager.VERTICAL, false);
        getBinding().awardRecycler.setLayoutManager(manager);
        jackpotAdapter = new JackpotAdapter(R.layout.item_lucky_award_record, jackpots);
        // This attaches an PagerSnapHelper instance to the award list before its adapter is set.
        new PagerSnapHelper().attachToRecyclerView(getBinding().awardRecycler);
        getBinding().awardRecycler.setAdapter(jackpotAdapter);
        // Nested scrolling is turned off, so the ticker's scrolling is not passed on to the parent
        // layout.
        getBinding().awardRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        getBinding().rvLuckyBoxMachine.setLayoutManager(manager1);
        gachasAdapter = new GachasAdapter(R.layout.item_home_gachas_room_list, gachas);
        getBinding().rvLuckyBoxMachine.setAdapter(gachasAdapter);

        // Pull-to-refresh calls this activity's onRefresh.
        getBinding().refreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops the ticker before the base class tears the activity down.
        cancelScrollTask();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ticker does not run while the activity is paused; onResume starts it again.
        cancelScrollTask();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user check runs on every resume. On success its autoRefresh reloads the lists, and
        // the ticker restarts at once.
        checkUserStatus();
        startScrollTask();
        // The award list's visibility is set again on each resume, because the login state may
        // have changed while the activity was away.
        getBinding().awardRecycler.setVisibility(LoginGate.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private class GachasAdapter extends BaseQuickAdapter<GachasBean, BaseViewHolder> {

        public GachasAdapter(int layoutResId, List<GachasBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, GachasBean item) {

            helper.setText(R.id.tvTag, item.getTagContext());
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            // The cover is center-cropped first and then given rounded corners of radius 20.
            options.transform(new Transformation[]{new CenterCrop(), new RoundedCorners(20)});

            Glide.with(mContext).load(item.getCoverimg())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.ivIcon));

            helper.setText(R.id.tvName, item.getName());
            helper.setText(R.id.tvDesc, item.getDesc());


            // The discount branch needs all three checks. Eligibility comes first, then a
            // non-empty price, then a value above zero; so "" or "0" shows the normal price. The
            // empty check runs before parseFloat, so an empty string is never parsed.
            if (UserStore.canUseDiscountGacha() && !TextUtils.isEmpty(item.getDiscountPrice()) &&
                    Float.parseFloat(item.getDiscountPrice()) > 0) {
                // Replaces the tag text set earlier in this method.
                helper.setText(R.id.tvTag, "新人特惠");

                helper.setText(R.id.tvPrice, "" + item.getDiscountPrice());
                helper.setVisible(R.id.tvPriceOrigin, true);

                TextView view = helper.itemView.findViewById(R.id.tvPriceOrigin);
                // Adds strike-through to the paint flags the view already has, so the original
                // price shows crossed out.
                view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                view.setText("原价:" + item.getPrice() + "银票");
            } else {
                helper.setText(R.id.tvPrice, "" + item.getPrice());
                // Hides the original-price line, because rows are recycled and may still show it
                // from a discounted item.
                helper.setVisible(R.id.tvPriceOrigin, false);
            }

            helper.itemView.setOnClickListener(v -> {
                // A guest is sent to the login entry page instead of the room page.
                if (LoginGate.isLoggedIn()) {
                    String titleText = "&roomTitle=" + item.getTitle();
                    String idText = "&roomId=" + item.get_id();
                    String priceText = "&roomPrice=" + item.getPrice();
                    String token = "&token=" + UserStore.getToken();
                    String bangs = "&bangs=" + MiscUtils.getStatusBarHeight();
                    // The room page URL is built from the base URL with system=android, then
                    // roomTitle, roomPrice, roomId and bangs (the status bar height) added in that
                    // order.
                    String url = ApiClient.getBaseUrl() + "inappweb/lucky_android/?system=android" +
                            titleText + priceText + idText + bangs;
                    // Opens the room in the in-app web view, with an empty title and the argument
                    // 20 passed as it stands.
                    WebViewActivity.startWebView(mContext, "", url, 20);
                } else {
                    LoginGate.openEntryPage(mContext);
                }
            });
        }
    }

    private class JackpotAdapter extends BaseQuickAdapter<LuckyResultResp.GachaJackpotsBean, BaseViewHolder> {

        public JackpotAdapter(int layoutResId, List<LuckyResultResp.GachaJackpotsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, LuckyResultResp.GachaJackpotsBean item) {
            // The portrait shows the winner's avatar and VIP state at size 37.
            ImageWithFrameView portrait = helper.getView(R.id.portrait);
            portrait.setPortraitUrl(item.getUser().getAvatar());
            portrait.setVip(item.getUser().getVip());
            portrait.setImgSize(37);

            helper.setText(R.id.tvUserName, item.getUser().getNickname());
            // The description is the gacha class name followed by the doll name in double quotes,
            // for example A"B".
            helper.setText(R.id.desc, item.getGachaClass().getName() + "\"" + item.getDoll().getName() + "\"");
        }
    }
}
