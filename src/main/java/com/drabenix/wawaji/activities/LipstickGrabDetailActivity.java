/*
 * Shows the details of one grabbed prize passed in through the launching Intent, and lets the user
 * exchange it for coins or gems. onCreate parses the "bean" JSON extra into grabBean and reads the
 * price ratio. updateViews then fills every view from that bean and decides whether each exchange
 * button is enabled. For a grab of type 2, updateViews also calls loadSynthesizeInfo, which
 * fetches the grab again from the server and shows up to three ingredient images. convert and
 * convertGems share one flow: a confirmation dialog, a request to exchangeGrab with a type flag,
 * and on success a coin update, an event, RESULT_OK and both buttons disabled.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.CombineDetailBean;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.ConvertResp;
import com.drabenix.wawaji.network.response.GrabInfoResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToggleState;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import org.greenrobot.eventbus.EventBus;

public class LipstickGrabDetailActivity extends BaseActivity {

    @BindView(R.id.doll_image)
    ImageView dollImage;
    @BindView(R.id.doll_name)
    TextView dollName;
    @BindView(R.id.timestamp)
    TextView timestamp;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.game_number)
    TextView gameNumber;
    @BindView(R.id.deadline_state)
    TextView deadLineState;
    @BindView(R.id.enable_price)
    TextView enablePrice;
    @BindView(R.id.convert)
    TextView convert;
    @BindView(R.id.convert_gems)
    TextView convertGems;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.game_number_layout)
    RelativeLayout gameNumberLayout;
    @BindView(R.id.synthesize_layout)
    RelativeLayout synthesizeLayout;
    @BindView(R.id.first_iv)
    ImageView firstIV;
    @BindView(R.id.second_iv)
    ImageView secondIV;
    @BindView(R.id.third_iv)
    ImageView thirdIV;
    @BindView(R.id.iv_synthesize)
    ImageView ivSynthesize;
    @BindView(R.id.iv_high_synthesize)
    ImageView ivHighSynthesize;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_curr_lv)
    TextView tvCurrLv;
    @BindView(R.id.layout_gems)
    View layoutGems;
    @BindView(R.id.convert_to_gems_desc)
    TextView convertGemDesc;
    /**
     * Parsed once in onCreate from the "bean" extra and only read afterwards. Every view update
     * and both exchange requests depend on it being set before updateViews runs.
     */
    private GrabBean grabBean;
    /**
     * Multiplier applied to the bean's coins when updateViews computes the displayed price. It
     * comes from the "ratio" extra and defaults to 5 when the caller supplies none.
     */
    private int ratio;
    /**
     * Holds this activity so the anonymous observer in loadSynthesizeInfo can pass it to
     * GlideRequests.with.
     */
    private LipstickGrabDetailActivity activityContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lipstick_grab_detail;
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();

    }

    /**
     * Exchanges the grab for coins by sending type 0 to exchangeGrab, but only after the user
     * confirms. convertGems differs only in sending type 1 and in its success message text.
     */
    @OnClick(R.id.convert)
    void convert() {
        AlertDialog.Builder builder = DialogUtils.buildConfirmDialog(this,
                null,
                WaApplication.getInstance().getString(R.string.confirm_to_exchange),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The JSON body pairs keys with values by position, giving token, grab_id
                        // and type. A type of 0 selects the coin exchange.
                        String[] keys = {"token", "grab_id", "type"};
                        Object[] values = {UserStore.getToken(), grabBean.get_id(), 0};
                        RequestBody body = RequestBody.create(JsonMediaType.JSON,
                                JsonUtils.toJsonObject(keys, values).toString());
                        // The request runs on the io scheduler and its callbacks run on the main
                        // thread, because onNext touches dialogs and views.
                        ApiRepository.getService().exchangeGrab(body)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<ConvertResp>() {
                                    @Override
                                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                        super.onSubscribe(d);
                                        // Hands the subscription to addDisposable so it is tracked
                                        // with the activity's other subscriptions.
                                        addDisposable(d);
                                    }

                                    @Override
                                    public void onNext(ConvertResp resp) {
                                        super.onNext(resp);
                                        // Only a successful response changes state. Otherwise the
                                        // confirmation dialog stays open and nothing further
                                        // happens in this method.
                                        if (resp.isOk()) {
                                            dialog.dismiss();
                                            // Posts ToggleState(true) to the default EventBus for
                                            // any subscribers, then stores the new coin balance
                                            // from the response. It also sets RESULT_OK so the
                                            // activity that started this screen can tell an
                                            // exchange happened.
                                            EventBus.getDefault().post(new ToggleState(true));
                                            UserStore.setCoins(resp.getUser_coins());
                                            setResult(RESULT_OK);
                                            DialogUtils.showMessageDialog(LipstickGrabDetailActivity.this,
                                                    WaApplication.getInstance().getString(R.string.exchange_success),
                                                    true,
                                                    getString(R.string.ok),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            // Disabling both buttons matches what updateViews
                                                            // shows once the grab has a bill, so the same grab
                                                            // is not sent again from this screen.
                                                            convert.setEnabled(false);
                                                            convertGems.setEnabled(false);
                                                        }
                                                    });
                                        }
                                    }
                                });
                    }
                });
        // A cancelable dialog can be dismissed with back or an outside tap without sending any
        // request.
        builder.setCancelable(true);
        builder.show();
    }

    @OnClick(R.id.convert_gems)
    void convertGems() {
        AlertDialog.Builder builder = DialogUtils.buildConfirmDialog(this,
                null,
                WaApplication.getInstance().getString(R.string.confirm_to_exchange),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        String[] keys = {"token", "grab_id", "type"};
                        // A type of 1 selects the gem exchange. The request and the success
                        // handling are otherwise the same as in convert.
                        Object[] values = {UserStore.getToken(), grabBean.get_id(), 1};
                        RequestBody body = RequestBody.create(JsonMediaType.JSON,
                                JsonUtils.toJsonObject(keys, values).toString());
                        ApiRepository.getService().exchangeGrab(body)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<ConvertResp>() {
                                    @Override
                                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                        super.onSubscribe(d);
                                        addDisposable(d);
                                    }

                                    @Override
                                    public void onNext(ConvertResp resp) {
                                        super.onNext(resp);
                                        if (resp.isOk()) {
                                            dialog.dismiss();
                                            EventBus.getDefault().post(new ToggleState(true));
                                            UserStore.setCoins(resp.getUser_coins());
                                            setResult(RESULT_OK);
                                            DialogUtils.showMessageDialog(LipstickGrabDetailActivity.this,
                                                    "成功兑换钻石",
                                                    true,
                                                    getString(R.string.ok),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            convert.setEnabled(false);
                                                            convertGems.setEnabled(false);
                                                        }
                                                    });
                                        }
                                    }
                                });
                    }
                });
        builder.setCancelable(true);
        builder.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        setLightSystemUi();
        activityContext = this;
        // Precondition: the "bean" extra must hold GrabBean JSON. If it is missing, Gson returns
        // null and updateViews cannot read from it.
        String beanStr = getIntent().getStringExtra("bean");
        this.grabBean = new com.google.gson.Gson().fromJson(beanStr, GrabBean.class);
        this.ratio = getIntent().getIntExtra("ratio", 5);

        String desc = getIntent().getStringExtra("desc");
        // Called only after grabBean and ratio are set, because every line of updateViews reads
        // them.
        updateViews();
    }

    /**
     * Fills every view from grabBean alone, except in the type 2 branch, which also starts the
     * network call in loadSynthesizeInfo.
     */
    @SuppressLint("SetTextI18n")
    private void updateViews() {
        dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count),
                grabBean.getDoll().getName(),
                grabBean.getCount()));
        timestamp.setText(
                DateUtils.formatIsoToDateTime(grabBean.getCreatedAt()));

        // An appeal takes priority over type 1 for the result label, and every other case shows an
        // empty label.
        if (grabBean.getAppeal() != null) {
            result.setText(R.string.appeal_compensation);
        } else if (grabBean.getType() == 1) {
            result.setText(R.string.award);
        } else {
            result.setText("");
        }
        // Type 2 grabs replace the game-number row with the synthesize row, whose images arrive
        // later from loadSynthesizeInfo.
        if (grabBean.getType() == 2) {
            gameNumberLayout.setVisibility(View.GONE);
            synthesizeLayout.setVisibility(View.VISIBLE);
            loadSynthesizeInfo();
        } else {
            gameNumberLayout.setVisibility(View.VISIBLE);
            synthesizeLayout.setVisibility(View.GONE);
            gameNumber.setText(String.valueOf(grabBean.getUid()));
        }
        tvCurrLv.setText(String.format("Lv%s", String.valueOf(grabBean.getDoll().getLevel())));
        // dollExpiredAt is compared against System.currentTimeMillis, so it is read as epoch
        // milliseconds. A positive gap shows the time left; otherwise the gap is negated so the
        // expired text shows a positive duration. For example, an expiry two hours ahead gives
        // 7,200,000.
        long deadLine = grabBean.getDollExpiredAt() - System.currentTimeMillis();
        String timeState = (deadLine > 0 ?
                String.format(WaApplication.getInstance().getString(R.string.deadline),
                        DateUtils.formatTimeAgo(grabBean.getCreatedAt()),
                        DateUtils.formatDurationShort(deadLine))
                : String.format(WaApplication.getInstance().getString(R.string.expired_status),
                DateUtils.formatTimeAgo(grabBean.getCreatedAt()),
                DateUtils.formatDurationShort(-deadLine)));
        // A value of 0 means no expiry. deadLine is negative in that case, so the expired text
        // built above is discarded and replaced here.
        if (grabBean.getDollExpiredAt() == 0) {
            timeState = String.format(WaApplication.getInstance().getString(R.string.no_deadline),
                    DateUtils.formatTimeAgo(grabBean.getCreatedAt()));
        }
        deadLineState.setText(timeState);
        // Worked example: coins 13 and ratio 5 give 65. delta is 5, so the unit price becomes 70,
        // and a count of 2 makes 140. A price already divisible by 10 is left unchanged.
        long price = grabBean.getCoins() * ratio;
        // round the unit price up to the next multiple of 10
        long delta = price % 10;
        if (delta != 0) {
            price = price + 10 - delta;
        }
        price *= grabBean.getCount();
        // A server-supplied exchangeCoins replaces the computed unit price entirely and is still
        // multiplied by count. For example, 80 per unit with count 2 gives 160.
        if (grabBean.getExchangeCoins() != null) {
            price = grabBean.getExchangeCoins().longValue() * grabBean.getCount();
        }
        enablePrice.setText("可兑换" + String.format(WaApplication.getInstance().getString(R.string.coins_num),
                price));
        GlideRequests.with(this)
                .load(grabBean.getDoll().getCoverimg())
                .into(dollImage);
        // Both buttons start disabled, and only the final else of each chain enables one. So a
        // grab with a bill, a pending appeal (status 0) or a combine target cannot be exchanged
        // from here.
        convert.setEnabled(false);
        convertGems.setEnabled(false);
        if (grabBean.getBill() != null) {
            convert.setText(WaApplication.getInstance().getString(R.string.converted));
        } else if (grabBean.getAppeal() != null && grabBean.getAppeal().getStatus() == 0) {
            convert.setText(WaApplication.getInstance().getString(R.string.appealing));
        } else if (grabBean.getCombineBean().getTo() != null) {
            convert.setText(WaApplication.getInstance().getString(R.string.synthesized));
        } else {
            convert.setEnabled(true);
            convert.setText(WaApplication.getInstance().getString(R.string.convert_coins));
        }
        convertGemDesc.setText("可兑换" + grabBean.getExchangeGems() + "钻石");
        // With a gems value of 0 the whole gem row is hidden, and convertGems stays disabled from
        // the step above.
        if (grabBean.getExchangeGems() == 0) {
            layoutGems.setVisibility(View.GONE);
        } else {
            layoutGems.setVisibility(View.VISIBLE);
            if (grabBean.getBill() != null) {
                convertGems.setText(WaApplication.getInstance().getString(R.string.converted));
            } else if (grabBean.getAppeal() != null && grabBean.getAppeal().getStatus() == 0) {
                convertGems.setText(WaApplication.getInstance().getString(R.string.appealing));
            } else if (grabBean.getCombineBean().getTo() != null) {
                convertGems.setText(WaApplication.getInstance().getString(R.string.synthesized));
            } else {
                convertGems.setEnabled(true);
                convertGems.setText("兑换钻石");
            }
        }
    }

    /**
     * Fetches the grab again by id, because the ingredient list is read from the server response
     * rather than from the Intent's bean.
     */
    private void loadSynthesizeInfo() {
        ApiRepository.getService().getGrabInfo(UserStore.getToken(), grabBean.get_id())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GrabInfoResp>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Registers the subscription with addDisposable.
                addDisposable(d);
            }

            @Override
            public void onNext(GrabInfoResp resp) {
                super.onNext(resp);
                if (resp.isOk()) {
                    // Nothing is drawn unless the server still reports type 2 and returns at least
                    // one ingredient doll.
                    if (resp.getGrab().getType() == 2) {
                        CombineDetailBean bean = resp.getGrab().getCombineBean();
                        if (bean == null || bean.getDolls() == null
                                || bean.getDolls().size() <= 0) {
                            return;
                        }
                        // The result text is hidden only here, after ingredients are confirmed, so
                        // the synthesize icon takes its place.
                        result.setVisibility(View.GONE);
                        // The icon depends on the level gap between this doll and the first
                        // ingredient. A level 3 doll made from level 2 has a gap of 1 and shows
                        // ivSynthesize; made from level 1, the gap of 2 selects ivHighSynthesize.
                        View ivResult = grabBean.getDoll().getLevel() - bean.getDolls().get(0).getLevel() == 1
                                ? ivSynthesize : ivHighSynthesize;
                        ivResult.setVisibility(View.VISIBLE);
                        tvLevel.setText(String.format("Lv%s", String.valueOf(bean.getDolls().get(0).getLevel())));
                        GlideRequests.with(activityContext)
                                .load(bean.getDolls().get(0).getCoverimg())
                                .into(firstIV);
                        // The second and third images load only when those ingredients exist, and
                        // unused slots keep what the layout gives them.
                        if (bean.getDolls().size() > 1) {
                            GlideRequests.with(activityContext)
                                    .load(bean.getDolls().get(1).getCoverimg())
                                    .into(secondIV);
                        }
                        if (bean.getDolls().size() > 2) {
                            GlideRequests.with(activityContext)
                                    .load(bean.getDolls().get(2).getCoverimg())
                                    .into(thirdIV);
                        }

                    }
                }
            }
        });
    }
}
