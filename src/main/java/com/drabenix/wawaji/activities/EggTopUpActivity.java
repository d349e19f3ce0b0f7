/*
 * Shows a two-column grid of ticket products along with the user's ticket balance and best
 * voucher, and sells the chosen product through Alipay or WeChat Pay. Tapping a row stores the
 * product and opens a payment chooser, which offers the best voucher whose condition the fee
 * meets. The chooser's choice arrives as a RewardItem event, which first checks real-name and
 * adult-mode rules and then starts the pay request; that request records tradeId. Pay results
 * arrive as IntHolder events, or through a confirmation dialog in onResume. A success code polls
 * the server through checkPayStatus until it confirms or 30 seconds pass, and a cancel code
 * reports tradeId back to the server.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.WaGlobals;
import com.drabenix.wawaji.databinding.ActivityEggTopUpBinding;
import com.drabenix.wawaji.fragments.ChoosePaymentDialogFragment;
import com.drabenix.wawaji.fragments.LoadingDialogFragment;
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.ProductBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.ProductResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.network.response.VoucherListResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.CountProvider;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.ExchangeDialogs;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.NotFocusRealNameCertEvent;
import com.drabenix.wawaji.utils.PayNameHelper;
import com.drabenix.wawaji.utils.RewardItem;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class EggTopUpActivity extends BaseActivity<ActivityEggTopUpBinding> {

    /**
     * Set only by a row click before the payment chooser opens. The pay methods and onMessageEvent
     * read it, so they depend on a row having been tapped first.
     */
    ProductBean selectedProduct;

    private ProductAdapter productAdapter;
    /**
     * Points to this activity itself; the adapter's row click stores the selection through it.
     */
    private EggTopUpActivity instance;
    /**
     * Taken from the latest pay response. checkPayStatus and queryTradeStatus send it, so it
     * refers to the most recent payment started here.
     */
    public String tradeId;
    /**
     * Passed with every WeChat pay request.
     */
    private WechatPayUtils.FlagHolder payConfig = new WechatPayUtils.FlagHolder();
    // 2:支付宝, 其他:微信
    private int payType = 0;
    /**
     * Comes from the chooser's RewardItem and may be null, in which case no voucher id is sent
     * with the payment.
     */
    VoucherBean selectedVoucher;
    /**
     * Filled by loadVouchers and scanned by findBestVoucher; it stays empty until the first coupon
     * reply arrives.
     */
    private ArrayList<VoucherBean> vouchers = new ArrayList<>();

    public EggTopUpActivity() {
        new io.reactivex.disposables.CompositeDisposable();
        ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EggTopUpActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_egg_top_up;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    int primaryColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        instance = this;
        if (getCallingActivity() != null) {
            String className = getCallingActivity().getShortClassName();
            boolean isFromVip = className.contains("VipActivity");
        }
        // initViews creates productAdapter, which the product reply in loadProducts writes into,
        // so the views must be set up first.
        initViews();
        loadProducts();
    }

    private void payByAlipay(VoucherBean voucherBean) {
        // Stores 2 as the pay way before the Alipay request is sent.
        AppPreferences.setPayWay(2);

        // captionValue holds the fee and feeMoney the coin count; for example, a fee of 6.0 gives
        // the text "6.0". Both fill the subject template.
        String captionValue = String.valueOf(selectedProduct.getFee());
        String feeMoney = String.valueOf(selectedProduct.getCoins());
        String subject = String.format(WaApplication.getInstance().getString(R.string.alipay_for_coins), captionValue, feeMoney);

        // The voucher id goes as null when no voucher is chosen. Only the response's trade id is
        // kept, for the later status check or cancel report.
        AliPayHelper.pay(this, UserStore.getToken(),
                selectedProduct.get_id(),
                null, null, null, null,
                voucherBean == null ? null : voucherBean.get_id(),
                subject, captionValue,
                new AliPayHelper.PayCallback() {
                    @Override
                    public void onPayResult(CommonPayResp resp) {
                        tradeId = resp.getTrade_id();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                }
        );
    }

    /**
     * Returns the voucher with the highest coupon value whose condition is at most ceil; a ceil of
     * 0 skips the condition. Example: with vouchers (value 5, condition 50) and (value 10,
     * condition 100), ceil 60 gives the 5 and ceil 0 gives the 10. It returns null for an empty
     * list.
     */
    private VoucherBean findBestVoucher(float ceil) {
        VoucherBean p = null;
        for (VoucherBean voucher : vouchers) {
            float currentValue = p == null ? 0 : p.getCoupon().getValue();
            float minVal = voucher.getCoupon().getValue();
            // The strict comparison keeps the first of several equal values, and it never picks a
            // voucher whose value is 0 or less.
            if (minVal > currentValue && (ceil == 0 || ceil >= voucher.getCoupon().getCondition())) {
                p = voucher;
            }
        }
        return p;
    }

    /**
     * 调微信SDK支付
     * 场景：点击充值以后
     */
    private void payByWechat(VoucherBean voucherBean) {

        // Builds the same fee and coin subject as the Alipay path, but from the WeChat string
        // template.
        String captionValue = String.valueOf(selectedProduct.getFee());

        String feeMoney = String.valueOf(selectedProduct.getCoins());

        String subject = String.format(WaApplication.getInstance().getString(R.string.wechat_pay_for_coins), captionValue, feeMoney);

        getContext();
        // The loading dialog is dismissed here only when the WeChat app cannot be opened;
        // otherwise the result comes back as an IntHolder event.
        WechatPayUtils.requestWechatPay(this, UserStore.getToken(),
                selectedProduct.get_id(),
                null, null, null, null,
                voucherBean == null ? null : voucherBean.get_id(),
                subject, captionValue,
                payConfig, new WechatPayUtils.PayResultListener() {
                    @Override
                    public void onPaySuccess(CommonPayResp resp) {
                        resp.getWechatResult();

                        tradeId = resp.getTrade_id();
                    }

                    @Override
                    public void onOpenAppFailed() {
                        LoadingDialogFragment.dismissLoading(EggTopUpActivity.this);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }
                });
    }

    private void showRealNameCertDialog(boolean isAdult) {
        RealNameCertDialogFragment.newInstance(2, isAdult).show(getSupportFragmentManager(), "RealNameCertDialogFragment");
    }

    @Override
    protected void onDestroy() {
        // Set before super so that a checkPayStatus retry arriving later stops instead of showing
        // a dialog.
        destroyed = true;
        super.onDestroy();
    }

    private boolean destroyed = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder ih) {
        // Codes 0 and 9000 lead to a status check as WeChat (1) or Alipay (2). Codes -2 and 6001
        // show the cancel toast, and any other code shows the abnormal-payment toast.
        int code = ih.getValue();
        int payway;
        // only cancelled payments are reported to the server afterwards
        boolean queryTrade;
        switch (code) {
            case 0:
                checkPayStatus(1, false);
                return;
            case -2:
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                payway = 1;
                queryTrade = true;
                break;
            case -1:
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);

                payway = 1;
                queryTrade = false;
                break;
            case 6001:
                // 用户中途取消
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                payway = 2;
                queryTrade = true;
                break;
            // Java matches case labels by value, so 9000 still reaches its own case even though it
            // is listed after default.
            default:
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);

                payway = 2;
                queryTrade = false;
                break;
            case 9000:
                checkPayStatus(2, false);
                return;
        }
        HashMap<String, String> params = new HashMap<>(3);
        params.put("product_id", selectedProduct.get_id());
        params.put("fee", String.valueOf(selectedProduct.getFee()));
        params.put("platform", PayNameHelper.getPayName(payway));
        if (queryTrade) {
            queryTradeStatus();
        }
    }

    private void queryTradeStatus() {
        // Sends the token and the last tradeId to payCancelOrder. The work runs on the io
        // scheduler, and the reply is delivered on the main thread.
        JSONObject object = JsonUtils.toJsonObject(new String[]{"token", "trade_id"},
                new Object[]{UserStore.getToken(), tradeId});
        String json = object.toString();
        RequestBody body = RequestBody.create(JsonMediaType.JSON, json);
        ApiRepository.getService()
                .payCancelOrder(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        response.isOk();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked in the activity's composite disposable, like every request in
                        // this class.
                        getCompositeDisposable().add(d);
                    }
                });
    }

    private void initViews() {
        // Connects the layout's back and voucher click bindings to ClickHandlers.
        binding.setHandlers(new ClickHandlers());

        setLightStatusBar(true);
        ((ActivityEggTopUpBinding) binding).frameLayout.setPadding(0, getStatusBarHeight(), 0, 0);

        showCoins();

        productAdapter = new ProductAdapter();
        initExtras();
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        ((ActivityEggTopUpBinding) binding).eggList.setLayoutManager(layoutManager);
        ((ActivityEggTopUpBinding) binding).eggList.setNestedScrollingEnabled(false);
        ((ActivityEggTopUpBinding) binding).eggList.setAdapter(productAdapter);
        ((ActivityEggTopUpBinding) binding).eggList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View v, RecyclerView parent, RecyclerView.State state) {
                // Adds a 10dp right gap when the number of children attached at that moment is
                // odd. Every item gets a 10dp bottom gap.
                if (parent.getChildCount() % 2 != 0) {
                    EggTopUpActivity.this.getContext();
                    rect.right = DensityUtils.dpToPx(EggTopUpActivity.this, 10);
                }
                EggTopUpActivity.this.getContext();
                rect.bottom = DensityUtils.dpToPx(EggTopUpActivity.this, 10);
            }
        });

        // The vouchers are loaded here, so the subtitle and findBestVoucher have data once the
        // coupon reply arrives.
        loadVouchers();
    }

    private void loadProducts() {
        // The request body carries the token plus fixed category and apptype values as JSON.
        JSONObject jsonObject = JsonUtils.toJsonObject(new String[]{"token", "category", "apptype"}, new Object[]{UserStore.getToken(), 2, 0});

        String json = jsonObject.toString();

        RequestBody body = RequestBody.create(JsonMediaType.JSON, json);
        ApiRepository.getService()
                .getProductGroupFeed(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductResp>() {
                    @Override
                    public void onNext(ProductResp productResp) {
                        super.onNext(productResp);
                        // A failed reply or a missing group leaves the current grid and payment
                        // settings unchanged.
                        if (productResp.isOk() && productResp.getGroup() != null) {
                            // Saves the WeChat trade type, which platforms are supported, and the
                            // WeChat title, for the pay helpers to read later.
                            WechatPayUtils.saveAppToken(productResp.getWx_trade_type());
                            UserStore.setSupportAlipay(productResp.isSupportAlipay());
                            UserStore.setSupportWechat(productResp.isSupportWechat());
                            UserStore.setWxTradeTitle(productResp.getWx_trade_title());
                            productAdapter.setGroup(productResp.getGroup(), productResp.getVip());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public class ProductAdapter extends RecyclerView.Adapter<EggTopUpActivity.ViewHolder> {
        /**
         * The product list for the grid; only setGroup replaces it.
         */
        List<ProductBean> products = new ArrayList<>();

        @NonNull
        @Override
        public EggTopUpActivity.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_egg_top_up, parent, false);

            return new EggTopUpActivity.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final EggTopUpActivity.ViewHolder holder, int position) {
            final ProductBean productBean = products.get(position);
            holder.ticketNum.setText(String.valueOf(productBean.getTickets()));
            // The subtraction is 0 only for whole fees, which then print without decimals. For
            // example, 12.0 − ceil(12.0) = 0 prints "12", while 12.5 − 13 = −0.5 prints "12.5".
            double sub = productBean.getFee() - Math.ceil(productBean.getFee());

            float price = productBean.getFee();

            String text = sub == 0 ? ((int) price) + "" : price + "";
            holder.price.setText(String.format(WaApplication.getInstance().getString(R.string.order_price), text));

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When young mode is stored as on, purchases are blocked before any selection
                    // is made.
                    if (SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                        ToastUtils.showShortToast("青少年模式下该功能不可用");
                        return;
                    }
                    instance.selectedProduct = productBean;
                    // Offers the best voucher whose condition is no more than this product's fee.
                    ChoosePaymentDialogFragment dialogFragment = ChoosePaymentDialogFragment.newInstanceWithVoucher("notes", productBean.getFee(), findBestVoucher(productBean.getFee()));
                    dialogFragment.show(getSupportFragmentManager(), "ChoosePaymentDialogFragment");
                }
            });

        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        public void setGroup(ProductResp.GroupsBean group, float userFee) {
            int type = group.getType();
            primaryColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary);

            // A null product list keeps the previous items. Otherwise the list is replaced
            // completely and the whole grid is redrawn.
            if (group.getProducts() != null) {
                products.clear();
                products.addAll(group.getProducts());
                this.notifyDataSetChanged();
            }
        }

    }

    /**
     * The fields are package-private so that the generated binding class in this package can
     * assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        ConstraintLayout itemLayout;
        @BindView(R.id.ticket_num)
        TextView ticketNum;
        @BindView(R.id.price)
        TextView price;

        public ViewHolder(View view) {
            super(view);
            // Fills the three fields from the row view through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Handles the payment chooser's result. An ID-verified user goes through the age check.
     * Otherwise adult mode 0 pays at once, 1 and 2 open the real-name dialog with isAdult false or
     * true, and any other value does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentChoose(RewardItem rewardItem) {
        payType = rewardItem.getType();
        selectedVoucher = rewardItem.getVoucher();
        int adultMode = SPUtils.getInstance().getInt("KEY_ADULT_MODE", 0);
        if (UserStore.getIdCard() == 1) {
            checkAgeAndPay();// 已经实名认证
        } else if (adultMode == 0) {
            if (payType == 2) {
                payByAlipay(selectedVoucher);
            } else {
                payByWechat(selectedVoucher);
            }

        } else if (adultMode == 1) {
            showRealNameCertDialog(false);
        } else if (adultMode == 2) {
            showRealNameCertDialog(true);
        }
    }

    /**
     * Pays only when the stored age is 18 or more (18 itself passes). Otherwise it shows a refusal
     * toast and starts no request.
     */
    public void checkAgeAndPay() {
        String log = "pay UserInfo.getBirthDay() -> : " + UserStore.getBirthday();
        if (UserStore.getAge() >= 18) {// 成年
            if (payType == 2) {
                payByAlipay(selectedVoucher);
            } else {
                payByWechat(selectedVoucher);
            }
        } else {// 未成年
            ToastUtils.showShortToast("您实名认证为未成年人，不得充值");
        }
    }

    private void initExtras() {
    }

    public class ClickHandlers {
        public void onBackClick(View view) {
            EggTopUpActivity.this.onBackPressed();
        }

        public void onVoucherClick(View view) {
            EggTopUpActivity.this.getContext();
            SelectVoucherActivity.start(EggTopUpActivity.this, 0, 2);
        }
    }

    /**
     * When an external pay flow was marked as launched, asks the user whether the payment
     * succeeded. The flag is cleared first, so the dialog shows once per launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (WaGlobals.AppState.wdPayLaunched) {
            WaGlobals.AppState.wdPayLaunched = false;
            getContext();
            DialogUtils.buildDialog(this,
                    "提示",
                    "是否支付成功",
                    "否",
                    null,
                    "是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Starts a WeChat status check only when no fragment tagged
                            // LoadingDialogFragment is present.
                            if (getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
                                checkPayStatus(1, false);
                            }
                        }
                    }).show();
        }
    }

    /**
     * @param payway 1微信, 2支付宝
     */
    public void checkPayStatus(int payway, boolean afterDialog) {
        // The start time is in seconds and is taken only on the first call of a polling run. A
        // success or a timeout resets it to 0 for the next payment.
        if (payStartTime == 0)
            payStartTime = System.currentTimeMillis() / 1000;

        // give up after more than 30 seconds of retrying
        if (lastCheckTime - payStartTime > 30) {
            // Example: a start of 100 and a last check of 131 give 31 > 30, so polling stops with
            // a failure toast.
            LoadingDialogFragment.dismissLoading(EggTopUpActivity.this);
            lastCheckTime = payStartTime = 0L;
            ToastUtils.showToastWithDuration("支付失败", Toast.LENGTH_SHORT);
            return;
        }
        // Once the activity is destroyed, no loading dialog is shown and no further query is made.
        if (destroyed) return;

        LoadingDialogFragment.showLoading(getSupportFragmentManager(), "正在确认交易", true);
        String content = "%s%s购买%s银票";

        getContext();
        // Asks the server whether tradeId has been paid through payway, with afterDialog passed
        // through; the answer comes back in onPayResult.
        ExchangeDialogs.queryPayResult(
                afterDialog, this,
                content,
                payway, tradeId,
                new ExchangeDialogs.PayConfirmCallback() {
                    @Override
                    public void onPayResult(boolean confirm) {
                        // On confirmation, the loading dialog is dismissed and the balance,
                        // products and vouchers are refreshed. RESULT_OK is set for the calling
                        // activity.
                        if (confirm) {
                            LoadingDialogFragment.dismissLoading(EggTopUpActivity.this);
                            com.blankj.utilcode.util.ToastUtils.cancel();
                            showCoins();
                            initExtras();
                            loadProducts();
                            setResult(RESULT_OK);
                            loadVouchers();
                            lastCheckTime = payStartTime = 0L;

                        } else {
                            // Retries at once. lastCheckTime is stamped after the retry call is
                            // made, so each timeout check reads the time of an earlier unconfirmed
                            // reply.
                            checkPayStatus(payway, true);
                            lastCheckTime = System.currentTimeMillis() / 1000;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                }
        );
    }

    /**
     * Boxed Long values that are unboxed in the timeout arithmetic. Both stay 0 between payments.
     */
    Long payStartTime = 0L;
    Long lastCheckTime = 0L;

    /**
     * Pays with the stored payType and selectedVoucher without the age check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotFocusRealNameCert(NotFocusRealNameCertEvent marker) {
        if (payType == 2) {
            payByAlipay(selectedVoucher);
        } else {
            payByWechat(selectedVoucher);
        }
    }

    /**
     * Reloads the user info before paying, so checkAgeAndPay reads the freshly saved age.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payAfterRealNameCert(CountProvider countProvider) {
        loadUserInfo();
    }

    private void loadUserInfo() {
        ApiRepository.getService()
                .getUserInfo(UserStore.getToken(), UserStore.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp infoResp) {
                        super.onNext(infoResp);
                        if (infoResp.isOk()) {
                            // Stores the server's adult mode, which onPaymentChoose reads on the
                            // next purchase.
                            SPUtils.getInstance().put("KEY_ADULT_MODE", infoResp.getAdultMode());

                            UserBean userBean = infoResp.getUser();
                            String username = UserStore.getId();
                            // The user is saved and payment continues only when the stored id is
                            // still the current user.
                            boolean isCurrentUser = UserStore.isCurrentUser(username);
                            if (isCurrentUser) {
                                UserStore.saveUser(userBean);
                                checkAgeAndPay();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Shows the stored ticket count as the title.
     */
    void showCoins() {
        ((ActivityEggTopUpBinding) binding).titleText.setText("" + UserStore.getTickets());
    }

    private void loadVouchers() {
        // Requests the user's coupon feed; the values 1 and 999 are sent as given.
        ApiRepository.getService()
                .getUserCouponFeed(UserStore.getToken(), 1, 999, null, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VoucherListResp>() {
                    @Override
                    public void onNext(VoucherListResp responseBody) {
                        super.onNext(responseBody);
                        if (responseBody.isOk()) {
                            vouchers.clear();
                            vouchers.addAll(responseBody.getCoupons());

                            // A ceil of 0 ignores the conditions, so the subtitle shows the
                            // highest-valued voucher, or "暂无优惠券" when no voucher has a positive
                            // value.
                            VoucherBean defaultVoucher = findBestVoucher(0);

                            if (defaultVoucher != null) {
                                ((ActivityEggTopUpBinding) binding).subtitleText.setText(defaultVoucher.getCoupon().getVoucherDescStr());
                            } else {
                                ((ActivityEggTopUpBinding) binding).subtitleText.setText("暂无优惠券");
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

}
