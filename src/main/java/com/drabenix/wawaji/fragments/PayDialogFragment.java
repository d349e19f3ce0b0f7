/*
 * Shows a bottom payment sheet where the user picks WeChat or Alipay for an order described by the
 * "type", "fee", "coins" and "order_id" arguments. For a non-zero type, toPay starts the chosen
 * payment and stores the returned trade id; onResume, when AppState.returnedFromPay is set, asks
 * the user and then calls pay, which queries the payment result with that trade id. pay calls
 * itself again after each failed query until a query succeeds, the fragment is destroyed, or the
 * retries span more than 30 seconds. A success closes the sheet, finishes the open
 * CreateOrderActivity and refreshes any registered NotSend fragments.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.WaGlobals.AppState;
import com.drabenix.wawaji.activities.CreateOrderActivity;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.ExchangeDialogs;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;

public class PayDialogFragment extends BaseDialogFragment {

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.ali_check)
    CheckBox aliCheck;
    @BindView(R.id.wx_check)
    CheckBox wxCheck;
    @BindView(R.id.to_pay)
    TextView toPay;
    @BindView(R.id.ali_layout)
    View ali_layout;
    @BindView(R.id.wx_layout)
    View wx_layout;
    private WechatPayUtils.FlagHolder payTask = new WechatPayUtils.FlagHolder();
    /**
     * Set in onDestroy; pay checks it so a retry chain stops once the fragment is gone.
     */
    private boolean destroyed = false;

    /**
     * Filled by the payment callbacks in toPay; pay returns without querying while it is empty, so
     * confirmation only works after a payment request has returned a trade id.
     */
    private String tradeId;

    /**
     * Both in epoch seconds; 0 means no confirmation round is running.
     */
    Long payStartTime = 0L;
    Long lastPayTime = 0L;

    public void pay(int orderKind, boolean quiet) {
        // The first call of a round stamps the start; success and give-up reset both stamps to 0
        // so the next round gets a fresh 30-second window.
        if (payStartTime == 0) {
            payStartTime = System.currentTimeMillis() / 1000L;
        }
        // Give up once retries have gone on for more than 30 seconds
        if (lastPayTime - payStartTime > 30) {
            LoadingDialogFragment.dismissLoading(this);
            payStartTime = 0L;
            lastPayTime = 0L;

            ToastUtils.showToastWithDuration("支付失败", Toast.LENGTH_SHORT);
            return;
        }
        // The timeout check comes before the destroyed and tradeId checks, so a timed-out round
        // still shows the failure toast and clears the loading dialog.
        if (destroyed) {
            return;
        }
        if (TextUtils.isEmpty(tradeId)) {
            return;
        }

        // The loading dialog is shown again on every attempt; only success or the timeout branch
        // dismisses it here.
        LoadingDialogFragment.showLoading(getFragmentManager(), "正在确认交易", true);

        ExchangeDialogs.queryPayResult(quiet, getContext(), "%s%s购买%s", orderKind, tradeId, new ExchangeDialogs.PayConfirmCallback() {
            @Override
            public void onPayResult(boolean success) {
                if (success) {
                    LoadingDialogFragment.dismissLoading(PayDialogFragment.this);

                    dismiss();


                    if (CreateOrderActivity.currentInstance != null) {
                        CreateOrderActivity.currentInstance.finish();
                    }

                    if (NotSendFragment.current != null) {
                        NotSendFragment.current.onRefresh();
                    }
                    if (NotSendEggFragment.instance != null) {
                        NotSendEggFragment.instance.onRefresh();
                    }
                    if (NotSendLipstickFragment.instance != null) {
                        NotSendLipstickFragment.instance.onRefresh();
                    }
                    payStartTime = 0L;
                    lastPayTime = 0L;

                } else {
                    pay(orderKind, true);
                    // lastPayTime is stamped only after the retry call, so that retry's 30-second
                    // check sees the stamp from an earlier failure; e.g. with payStartTime 1000, a
                    // failure stamped at 1031 makes the next retry compute 1031 - 1000 = 31 > 30
                    // and give up.
                    lastPayTime = System.currentTimeMillis() / 1000L;
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        });
    }

    /**
     * Read from the "type" argument in onCreateView; toPay acts only for non-zero values, and the
     * WeChat path needs exactly 1.
     */
    private int payType = 0;

    @OnClick({R.id.ali_layout})
    void ali() {
        // Clicking the whole row toggles the box through performClick, so the checked-change
        // handler below runs as if the box itself were tapped.
        aliCheck.performClick();
    }

    @OnCheckedChanged({R.id.ali_check})
    void aliCheck(CompoundButton button, boolean isChecked) {

        // wxCheck is unchecked before toPay is enabled: that uncheck fires wxCheck(false), which
        // disables toPay, and enabling afterwards leaves the button on. Unchecking the selected
        // box leaves neither method chosen and toPay disabled.
        if (isChecked) {

            wxCheck.setChecked(false);
            toPay.setEnabled(true);
        } else {
            toPay.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay, container, false);
        ButterKnife.bind(this, view);

        Window window = getDialog().getWindow();
        if (window != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        payType = getArguments().getInt("type");
        if (payType == 0){

        } else if (payType == 1){
            CreateOrderActivity orderActivity = (CreateOrderActivity) getActivity();

        }
        return view;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so the question is asked once per return; the positive button
        // calls pay with orderKind 1 and quiet false, but only when no fragment tagged
        // "LoadingDialogFragment" is present, so no new query starts while that dialog is shown.
        if (AppState.returnedFromPay) {
            AppState.returnedFromPay = false;
            DialogUtils.buildDialog(getContext(), "提示", "是否支付成功", "否", null, "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (getFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
                        pay(1, false);
                    }
                }
            }).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Bottom gravity, full width and a fixed 200 dp height make the window a strip along
            // the bottom edge.
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = DensityUtils.dpToPx(getActivity(), 200.0F);
            window.setAttributes(attributes);
        }
        // Posted so it runs after layout, when getHeight returns the measured height; the root
        // starts one full height below its place and slides up to 0.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                rootLayout.setTranslationY(rootLayout.getHeight());
                rootLayout.animate()
                        .translationY(0);

                // Restores the saved pay method: 1 selects WeChat, any other value Alipay, and the
                // check-change handlers then enable toPay.
                int payWay2 = AppPreferences.getPayWay();
                if (payWay2 == 1) {
                    wxCheck.setChecked(true);
                } else {
                    aliCheck.setChecked(true);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unsupported methods lose their row, so ali() or wx() can no longer be clicked for them.
        if (!UserStore.isSupportWechat()) {
            wx_layout.setVisibility(View.GONE);
        }

        if (!UserStore.isSupportAlipay()) {
            ali_layout.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.to_pay)
    void toPay() {
        if (wxCheck.isChecked()) {
            if (payType == 0){

            } else if (payType == 1){
                String fee = getArguments().getString("fee");
                String coins = getArguments().getString("coins");

                // The fee and coins arguments fill the format string for the payment description;
                // fee is also passed as the amount.
                String description = String.format(WaApplication.getInstance().getString(R.string.wechat_pay_for_coins), fee, coins);
                WechatPayUtils.requestWechatPay(getContext(), UserStore.getToken(), null, null,
                        getArguments().getString("order_id"), null, null,
                        null, description, fee, payTask, new WechatPayUtils.PayResultListener() {
                            @Override
                            public void onOpenAppFailed() {
                                LoadingDialogFragment.dismissLoading(PayDialogFragment.this);
                            }

                            @Override
                            public void onPaySuccess(CommonPayResp result) {
                                tradeId = result.getTrade_id();
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                getSubscriptions().add(disposable);
                            }
                        });
            }

        } else if (aliCheck.isChecked()) {
            if (payType == 0){

            } else {
                String fee = getArguments().getString("fee");
                String coins = getArguments().getString("coins");
                String description = String.format(WaApplication.getInstance().getString(R.string.alipay_for_coins), fee, coins);

                AliPayHelper.pay(getActivity(), UserStore.getToken(), null, null,
                        getArguments().getString("order_id"), null, null,
                        null, description, fee, new AliPayHelper.PayCallback() {
                            @Override
                            public void onPayResult(CommonPayResp result) {
                                tradeId = result.getTrade_id();
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                getSubscriptions().add(disposable);
                            }
                        });
            }
        }
    }

    @OnClick({R.id.wx_layout})
    void wx() {
        wxCheck.performClick();
    }

    @OnCheckedChanged({R.id.wx_check})
    void wxCheck(CompoundButton button, boolean isChecked) {
        // Mirror of aliCheck: aliCheck is cleared before enabling toPay because its own handler
        // disables the button.
        if (isChecked) {

            aliCheck.setChecked(false);
            toPay.setEnabled(true);
        } else {
            toPay.setEnabled(false);
        }
    }
}
