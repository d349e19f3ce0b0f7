/*
 * Shows a lucky-box offer as a full-screen dialog that neither the back key nor outside touches
 * can close, and lets the user buy it with Alipay or WeChat Pay. Opening it records today's date
 * and, once, the first day it was shown, from which the remaining-days label is computed. Pay
 * requests store the returned trade id in tradeId. Payment result codes then arrive as IntHolder
 * events on EventBus, and success codes start queryPayStatus, which polls through ExchangeDialogs
 * until the trade is confirmed and then dismisses the dialog. For WeChat, onResume also asks the
 * user whether payment succeeded when payState's flag is set.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.GiftInfoResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.ExchangeDialogs;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.PayNameHelper;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.ViewAnimator;
import com.drabenix.wawaji.utils.WechatPayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyBoxDialogFragment extends BaseDialogFragment {

    @BindView(R.id.btn_alipay)
    View btn_alipay;
    @BindView(R.id.btn_wechat_pay)
    View btn_wechat_pay;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.layout_suipian)
    FrameLayout layoutSuipian;
    @BindView(R.id.layout_suipian_desc)
    FrameLayout layoutSuipianDesc;
    @BindView(R.id.tv_rest_day)
    TextView tvRestDay;
    @BindView(R.id.suipian_title)
    TextView tvSuipian;
    @BindView(R.id.tv_zhuabi)
    TextView tvZhuabi;
    @BindView(R.id.tv_fee)
    TextView tvFee;

    /**
     * Null until an Alipay or WeChat pay request returns; queryPayStatus sends whatever value it
     * holds.
     */
    public String tradeId;
    /**
     * Set in onDestroy so that queryPayStatus, including its own repeated calls, stops once the
     * fragment is gone.
     */
    private boolean destroyed = false;
    /**
     * Shared with requestWechatPay; onResume reads its flag and clears it before prompting.
     */
    private WechatPayUtils.FlagHolder payState = new WechatPayUtils.FlagHolder();
    private GiftInfoResp giftInfo;

    /**
     * The gift info travels in the arguments as a Serializable under "gift", and onCreateView
     * reads it back.
     */
    public static LuckyBoxDialogFragment newInstance(GiftInfoResp data) {
        Bundle args = new Bundle();
        LuckyBoxDialogFragment fragment = new LuckyBoxDialogFragment();
        args.putSerializable("gift", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lucky_box, container, false);
        ButterKnife.bind(this, view);
        // A zero color draws a transparent window background, so only the layout's own shapes
        // show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog stays open; other keys pass
                // on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        AppPreferences.setShowLuckyBoxDay(sdf.format(new Date()));
        // Stored once: the day number is whole days since the epoch, so 1.5 days of milliseconds
        // truncates to 1, and later openings keep the first value while it is non-zero.
        if (AppPreferences.getFirstLuckyBox() == 0) {
            long day = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
            AppPreferences.setFirstLuckyBox(day);
        }

        if (!UserStore.isSupportAlipay()) btn_alipay.setVisibility(View.GONE);
        if (!UserStore.isSupportWechat()) btn_wechat_pay.setVisibility(View.GONE);

        if (getArguments() != null) {
            giftInfo = (GiftInfoResp) getArguments().getSerializable("gift");
            if (giftInfo != null) {
                // The fee is shown with the 元 currency unit appended.
                tvFee.setText(giftInfo.getGift().getFee() + "元");
                tvSuipian.setText(giftInfo.getGift().getDoll().getName());
                tvZhuabi.setText(giftInfo.getGift().getDesc());

                // Days passed since the box was first shown
                long day = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
                long showDay = day - AppPreferences.getFirstLuckyBox();
                String restDay = "今";
                // Countdown label: 0 days shown gives "3", 1 gives "2", 2 gives "1"; any other
                // count, including 3 or more, keeps the default label.
                switch ((int) showDay) {
                    case 0:
                        restDay = "3";
                        break;
                    case 1:
                        restDay = "2";
                        break;
                    case 2:
                        restDay = "1";
                        break;
                }
                tvRestDay.setText(restDay);
            }
        }


        // Guarded so a second onCreateView doesn't register twice; onDestroyView unregisters,
        // which ties the subscription to the view's life.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //隐藏虚拟按键
        View decorView = getDialog().getWindow().getDecorView();
        // Sticky immersive mode hides the status and navigation bars while keeping a stable
        // full-screen layout.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        return view;
    }

    @Override
    public void onDestroy() {
        // Flagged before super.onDestroy so queries arriving during teardown already see it.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Runs on the main thread. Codes 0 and 9000 start a status query as pay type 1 and 2. Codes
     * -1, -2 and 6001 and any other code show a toast, with 6001 and unknown codes counted as type
     * 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder state) {
        HashMap map;
        int type = 1;
        switch (state.getValue()) {
            case 0: {
                queryPayStatus(type, false);
                return;
            }
            case 9000: {
                queryPayStatus(type = 2, false);
                return;
            }
            case -1: {
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), 0);
                map = new HashMap<>(3);
                break;
            }
            case -2: {
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), 0);
                map = new HashMap<>(3);
                break;
            }
            case 6001: {
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), 0);
                map = new HashMap<>(3);
                type = 2;
                break;
            }
            default: {
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), 0);
                map = new HashMap<>(3);
                type = 2;
                break;
            }
        }
        map.put("product_id", giftInfo.getGift().getId());
        map.put("fee", String.valueOf(giftInfo.getGift().getFee()));
        map.put("platform", PayNameHelper.getPayName(type));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the prompt so one completed WeChat round shows it once;
        // choosing yes shows a loading dialog and queries as type 1, unless a loading dialog is
        // already present.
        if (payState.flag) {
            payState.setFlag(false);
            DialogUtils.buildDialog(getContext(), "提示", "是否支付成功", "否", null, "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (getFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
                        LoadingDialogFragment.showLoading(getFragmentManager(), "正在确认交易", true);
                        queryPayStatus(1, false);
                    }
                }
            }).show();
        }
    }

    /**
     * 查询支付状态
     */
    public void queryPayStatus(final int type, boolean success) {
        // Does nothing once destroyed, which also ends the polling below.
        if (destroyed) return;
        ExchangeDialogs.queryPayResult(
                success,
                getContext(),
                WaApplication.getInstance().getString(R.string.rmb_for_coins),
                type,
                tradeId,
                new ExchangeDialogs.PayConfirmCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onPayResult(boolean status) {
                        // A confirmed trade closes the loading dialog and then this one; an
                        // unconfirmed result calls this method again with success true and the
                        // same type, so polling repeats until confirmation or destruction.
                        if (status) {
                            LoadingDialogFragment.dismissLoading(LuckyBoxDialogFragment.this);
                            dismiss();
                        } else {
                            queryPayStatus(type, true);
                        }
                    }
                });
    }

    private void alipay() {
        // Fee and coin count are formatted into the order description; the returned trade id is
        // kept for queryPayStatus, and the request's disposable joins the base fragment's
        // subscriptions.
        String fee = String.valueOf(giftInfo.getGift().getFee());
        String coin = String.valueOf(giftInfo.getGift().getCoins());
        AliPayHelper.pay(
                getActivity(),
                UserStore.getToken(),
                null,
                giftInfo.getGift().getId(),
                null,
                null,
                null,
                null,
                String.format(WaApplication.getInstance().getString(R.string.alipay_for_coins), fee, coin),
                fee,
                new AliPayHelper.PayCallback() {
                    @Override
                    public void onPayResult(CommonPayResp t) {
                        tradeId = t.getTrade_id();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSubscriptions().add(d);
                    }
                });
    }

    private void wechatPay() {
        String fee = String.valueOf(giftInfo.getGift().getFee());
        // Works like alipay, but also hands over payState and closes any loading dialog if the
        // WeChat app can't be opened.
        WechatPayUtils.requestWechatPay(
                getContext(),
                UserStore.getToken(),
                null,
                giftInfo.getGift().getId(),
                null,
                null,
                null,
                null,
                String.format("微信支付%s购买%s金币", fee, String.valueOf(giftInfo.getGift().getCoins())),
                fee,
                payState,
                new WechatPayUtils.PayResultListener() {
                    @Override
                    public void onPaySuccess(CommonPayResp t) {
                        tradeId = t.getTrade_id();
                    }

                    @Override
                    public void onOpenAppFailed() {
                        LoadingDialogFragment.dismissLoading(LuckyBoxDialogFragment.this);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSubscriptions().add(d);
                    }
                });
    }

    @OnClick(R.id.btn_alipay)
    void alipay(View v) {
        // Clicks do nothing when no gift info came with the arguments.
        if (giftInfo != null) {
            alipay();
        }
    }

    @OnClick(R.id.btn_wechat_pay)
    void wechat(View v) {
        if (giftInfo != null) {
            wechatPay();
        }
    }

    @OnClick(R.id.layout_suipian)
    void showDesc(View v) {
        // Flip animation: both panels rotate over 500 ms and their visibility swaps at 250 ms, the
        // halfway point; the null check covers fields cleared before the delayed runnable fires.
        layoutSuipian.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (layoutSuipianDesc != null && layoutSuipian != null) {
                    layoutSuipianDesc.setVisibility(View.VISIBLE);
                    layoutSuipian.setVisibility(View.GONE);
                }
            }
        }, 250);
        ViewAnimator.rotateY(layoutSuipianDesc, 0, 500);
        ViewAnimator.rotateY(layoutSuipian, -180, 500);
    }


    @OnClick(R.id.iv_close)
    public void close() {
        // Asks before leaving: the exit button dismisses the dialog, and the continue button has
        // no listener of its own.
        DialogUtils.buildDialog(getContext(), "", getString(R.string.lucky_box_only_for_lucky_user), getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                dismiss();
            }
        }, getString(R.string._continue), null).show();
    }

    @OnClick(R.id.layout_suipian_desc)
    void hideDesc(View v) {
        // Reverse of showDesc: the front panel rotates back to 0 and the description to 180, with
        // the same swap at 250 ms.
        layoutSuipianDesc.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (layoutSuipianDesc != null && layoutSuipian != null) {
                    layoutSuipianDesc.setVisibility(View.GONE);
                    layoutSuipian.setVisibility(View.VISIBLE);
                }
            }
        }, 250);

        ViewAnimator.rotateY(layoutSuipian, 0, 500);
        ViewAnimator.rotateY(layoutSuipianDesc, 180, 500);

    }
}
