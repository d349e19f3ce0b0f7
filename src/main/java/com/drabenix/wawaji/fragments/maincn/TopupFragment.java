/*
 * Shows a coin top-up screen with the ticket balance, the products of one server-side group and
 * the best voucher on hand, and drives a purchase through Alipay or WeChat Pay. initViews sets up
 * the list and fires the balance, voucher and product loads. Tapping a row stores selectedProduct
 * and opens a payment dialog; onPaymentChoose then receives a RewardItem and may go through
 * real-name checks before payWithAlipay or payWithWechat creates the order and records tradeId.
 * Pay results come back as IntHolder events or through onResume, and pollPayStatus queries the
 * trade until it is confirmed or times out, then reloads the screen data.
 */
package com.drabenix.wawaji.fragments.maincn;

import okhttp3.RequestBody;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.activities.SelectVoucherActivity;
import com.drabenix.wawaji.WaGlobals;
import com.drabenix.wawaji.databinding.FragmentTopupBinding;
import com.drabenix.wawaji.fragments.BaseBindingFragment;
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
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

public class TopupFragment extends BaseBindingFragment<FragmentTopupBinding> {

    /**
     * Set to this in initViews; the row click listener writes selectedProduct through it.
     */
    private TopupFragment instance;
    /**
     * Assigned from colorPrimary each time bindGroup runs.
     */
    int primaryColor;

    {
        ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary);
    }

    /**
     * Set in onDestroy; pollPayStatus checks it and makes no further query once it is true.
     */
    private boolean destroyed = false;
    /**
     * Both hold seconds since the epoch (currentTimeMillis / 1000); payStartTime of 0 means no
     * polling round has started, and both return to 0 on success or timeout.
     */
    Long payStartTime = 0L, payRetryTime = 0L;
    /**
     * The same holder object is passed to every requestWechatPay call made from this fragment.
     */
    private WechatPayUtils.FlagHolder payConfig = new WechatPayUtils.FlagHolder();
    /**
     * Method picked in the payment dialog: 2 routes to Alipay and any other value to WeChat Pay.
     */
    int payType = 0;

    private ProductAdapter productAdapter;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coins_num)
        TextView coinsNum;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.item_layout)
        ConstraintLayout itemLayout;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.iv_vip)
        ImageView vip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topup;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected void initViews() {
        // The layout receives a VoucherSelector as its handler object, whose onSelectVoucherClick
        // starts SelectVoucherActivity.
        this.getBinding().setHandles(new VoucherSelector());
        // Top padding equal to the status bar height keeps the header content from sitting under
        // the status bar.
        getBinding().constraintLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        this.instance = TopupFragment.this;
        new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                rect.bottom = DensityUtils.dpToPx(TopupFragment.this.getActivity(), 10.0f);
            }
        };
        // The adapter must exist before loadProductGroups runs, because that request's onNext
        // calls productAdapter.bindGroup.
        productAdapter = new ProductAdapter();
        showCoinBalance();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        getBinding().recyclerView.setNestedScrollingEnabled(false);
        getBinding().recyclerView.setAdapter(productAdapter);
        // Both loads are asynchronous and deliver on the main thread, filling the voucher text and
        // the product list in whichever order responses arrive.
        loadVouchers();
        loadProductGroups();
    }

    /**
     * Rows come from the products list, which bindGroup replaces as a whole; each row opens the
     * payment dialog for its own product.
     */
    public class ProductAdapter extends RecyclerView.Adapter<ViewHolder> {
        List<ProductBean> products = new ArrayList<>();

        @Override
        public int getItemCount() {
            return products.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = TopupFragment.this.getLayoutInflater().inflate(R.layout.item_egg_top_up, viewGroup, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            ProductBean product = products.get(i);
            // Ticket count gets an x prefix, e.g. 100 tickets shows as x100.
            viewHolder.coinsNum.setText("x" + product.getTickets());
            // The tag is hidden when the stored int KEY_IVV equals 1 or the product has no label;
            // otherwise it shows the label text.
            if (SPUtils.getInstance().getInt("KEY_IVV") == 1 || TextUtils.isEmpty(product.getLabel())) {
                viewHolder.tvTag.setVisibility(View.GONE);
            } else {
                viewHolder.tvTag.setVisibility(View.VISIBLE);
                viewHolder.tvTag.setText(product.getLabel());
            }
            // Whole prices are shown without a decimal part
            String str = product.getFee() - Math.ceil(product.getFee()) == 0.0d ? String.valueOf((int) product.getFee()) : String.valueOf(product.getFee());
            // Worked: fee 6.0 minus ceil 6.0 is 0, so str is 6; fee 6.5 minus ceil 7.0 is -0.5, so
            // str stays 6.5, and the result is inserted into the order_price format.
            viewHolder.price.setText(String.format(WaApplication.getInstance().getString(R.string.order_price), str));
            if (!TextUtils.isEmpty(product.getDesc())) {
                viewHolder.desc.setText(product.getDesc());
                viewHolder.desc.setVisibility(View.VISIBLE);
            } else {
                viewHolder.desc.setVisibility(View.GONE);
            }
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With KEY_YOUNG_MODE on, a tap only shows a toast and leaves selectedProduct
                    // unchanged.
                    if (SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                        ToastUtils.showShortToast("青少年模式下该功能不可用");
                        return;
                    }
                    // selectedProduct must be set before the dialog opens, because the pay methods
                    // and onMessageEvent read it after the choice comes back.
                    instance.selectedProduct = product;
                    // Passing the product fee to findBestVoucher applies the minimum-spend
                    // condition, so only a voucher usable at this price is offered.
                    ChoosePaymentDialogFragment.newInstanceWithVoucher("coins", product.getFee(), findBestVoucher(product.getFee())).show(getFragmentManager(), "ChoosePaymentDialogFragment");
                }
            });
        }

        /**
         * Replaces the rows with the group's products and shows the group's description image when
         * it has a URL, hiding the image view otherwise. A null product list keeps the previous
         * rows, while an empty list clears them.
         */
        public void bindGroup(ProductResp.GroupsBean groupsBean, float f) {
            groupsBean.getType();
            primaryColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary);
            if (!TextUtils.isEmpty(groupsBean.getDescimg())) {
                GlideRequests.with(TopupFragment.this.getContext()).load(groupsBean.getDescimg()).into(getBinding().imageView);
                getBinding().imageView.setVisibility(View.VISIBLE);
            } else {
                getBinding().imageView.setVisibility(View.GONE);
            }
            if (groupsBean.getProducts() != null) {
                products.clear();
                products.addAll(groupsBean.getProducts());
                notifyDataSetChanged();
            }
        }
    }

    public class VoucherSelector {
        public void onSelectVoucherClick(View view) {
            SelectVoucherActivity.start(TopupFragment.this.getContext(), 0.0f, 2);
        }
    }

    /**
     * Pays only when the stored age is at least 18; e.g. age 17 shows a toast and no order is
     * created. Runs directly from onPaymentChoose when UserStore.getIdCard() is 1, and again after
     * refreshUserInfo stores a fresh user.
     */
    public void checkRealNameAndPay() {
        if (UserStore.getAge() >= 18) {
            if (payType == 2) {
                payWithAlipay(selectedVoucher);
            } else {
                payWithWechat(selectedVoucher);
            }
        } else {
            ToastUtils.showShortToast("您实名认证为未成年人，不得充值");
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before super.onDestroy, so a poll callback arriving afterwards stops
        // instead of showing dialogs.
        this.destroyed = true;
        super.onDestroy();
    }

    /**
     * Voucher from the last RewardItem; when null, the pay calls pass a null voucher id.
     */
    VoucherBean selectedVoucher;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentChoose(RewardItem item) {
        payType = item.getType();
        selectedVoucher = item.getVoucher();
        int adultMode = SPUtils.getInstance().getInt("KEY_ADULT_MODE", 0);
        if (UserStore.getIdCard() == 1) {
            checkRealNameAndPay();
        } else if (adultMode == 0) {
            if (payType == 2) {
                payWithAlipay(selectedVoucher);
            } else {
                payWithWechat(selectedVoucher);
            }
        } else if (adultMode != 1) {
            if (adultMode == 2) {
                showRealNameDialog(true);
            }
        } else {
            showRealNameDialog(false);
        }
    }

    private void showRealNameDialog(boolean isFocus) {
        RealNameCertDialogFragment newInstance = RealNameCertDialogFragment.newInstance(2, isFocus);
        newInstance.show(getFragmentManager(), "RealNameCertDialogFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payAfterRealNameCert(CountProvider countProvider) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotFocusRealNameCert(NotFocusRealNameCertEvent realNameCert) {
        if (payType == 2) {
            payWithAlipay(selectedVoucher);
        } else {
            payWithWechat(selectedVoucher);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the prompt, so it appears once per launch. Choosing yes polls
        // with pay way 1 unless a LoadingDialogFragment is already shown, which pollPayStatus
        // keeps up during a round, so no second round starts; choosing no has no listener.
        if (WaGlobals.AppState.wdPayLaunched) {
            WaGlobals.AppState.wdPayLaunched = false;
            DialogUtils.buildDialog(getContext(), "提示", "是否支付成功", "否", null, "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (TopupFragment.this.getFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
                        TopupFragment.this.pollPayStatus(1, false);
                    }
                }
            }).show();
        }
    }

    private void reportPayResult() {
        // Posts the token and the current tradeId to payCancelOrder; it runs only from the cancel
        // branches of onMessageEvent, and tradeId is null if no order response has arrived yet.
        RequestBody create = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(new String[]{"token", "trade_id"}, new Object[]{UserStore.getToken(), this.tradeId}).toString());
        ApiRepository.getService().payCancelOrder(create).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                getDisposables().add(disposable);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                baseResponse.isOk();
            }
        });
    }

    private void payWithAlipay(VoucherBean voucherBean) {
        // Alipay is stored as the pay way before the order request goes out.
        AppPreferences.setPayWay(2);
        // The fee string fills both the order subject format, together with the product's coin
        // count, and the amount argument; e.g. fee 6.0 gives 6.0 here, whereas the list row shows
        // 6.
        String valueOf = String.valueOf(selectedProduct.getFee());
        AliPayHelper.pay(getActivity(), UserStore.getToken(), selectedProduct.get_id(), null, null, null, null, voucherBean == null ? null : voucherBean.get_id(), String.format(WaApplication.getInstance().getString(R.string.alipay_for_coins), valueOf, String.valueOf(selectedProduct.getCoins())), valueOf, new AliPayHelper.PayCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                postEvent(disposable);
            }

            @Override
            public void onPayResult(CommonPayResp commonPayResp) {
                // tradeId from the order response is what pollPayStatus and reportPayResult later
                // send.
                tradeId = commonPayResp.getTrade_id();
            }
        });
    }

    private void payWithWechat(VoucherBean voucherBean) {
        // Same argument layout as the Alipay path plus payConfig; selectedProduct must already be
        // set by a row click.
        String valueOf = String.valueOf(selectedProduct.getFee());
        WechatPayUtils.requestWechatPay(getContext(), UserStore.getToken(), selectedProduct.get_id(), null, null, null, null, voucherBean == null ? null : voucherBean.get_id(), String.format(WaApplication.getInstance().getString(R.string.wechat_pay_for_coins), valueOf, String.valueOf(selectedProduct.getCoins())), valueOf, payConfig, new WechatPayUtils.PayResultListener() {
            @Override
            public void onOpenAppFailed() {
                // If the WeChat app cannot be opened, the activity's loading dialog is dismissed
                // so the screen is not left blocked.
                LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
            }

            @Override
            public void onPaySuccess(CommonPayResp commonPayResp) {
                commonPayResp.getWechatResult();
                tradeId = commonPayResp.getTrade_id();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                getDisposables().add(disposable);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder intHolder) {
        HashMap hashMap;
        int value = intHolder.getValue();
        // Stays 1 unless the 6001 branch switches it to 2 for the platform name.
        int payWay = 1;
        if (value == -2) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), 0);
            hashMap = new HashMap(3);
        } else if (value == -1) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), 0);
            hashMap = new HashMap(3);
            hashMap.put("product_id", selectedProduct.get_id());
            hashMap.put("fee", String.valueOf(selectedProduct.getFee()));
            hashMap.put("platform", PayNameHelper.getPayName(1));
            return;
        } else if (value == 0) {
            pollPayStatus(1, false);
            return;
        } else if (value == 6001) {
            payWay = 2;
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), 0);
            hashMap = new HashMap(3);
        } else if (value != 9000) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), 0);
            hashMap = new HashMap(3);
            hashMap.put("product_id", selectedProduct.get_id());
            hashMap.put("fee", String.valueOf(selectedProduct.getFee()));
            hashMap.put("platform", PayNameHelper.getPayName(2));
            return;
        } else {
            pollPayStatus(2, false);
            return;
        }
        // Only the two cancel branches reach this point.
        hashMap.put("product_id", selectedProduct.get_id());
        hashMap.put("fee", String.valueOf(selectedProduct.getFee()));
        hashMap.put("platform", PayNameHelper.getPayName(payWay));
        reportPayResult();
    }

    /**
     * Set by a row click; the pay methods and onMessageEvent dereference it, so a payment flow
     * needs it set first.
     */
    ProductBean selectedProduct;

    // Keeps asking the server until the trade is confirmed or more than 30 seconds have passed
    public void pollPayStatus(final int payWay, boolean delay) {
        // The first call of a round stamps the start time in seconds; retries keep it.
        if (payStartTime == 0) {
            payStartTime = System.currentTimeMillis() / 1000;
        }
        // The timeout uses the last retry stamp, not the current time: start 100 and last retry
        // 131 give 31 > 30, ending the round with a toast and both stamps reset. On the first call
        // payRetryTime is 0, so the difference is negative and a query goes out.
        if (payRetryTime - payStartTime > 30) {
            LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
            payStartTime = 0L;
            payRetryTime = 0L;
            ToastUtils.showToastWithDuration("支付失败", 0);
        } else if (this.destroyed) {
        } else {
            // Within this method, the loading dialog stays up across retries and is dismissed only
            // on success or timeout.
            LoadingDialogFragment.showLoading(getFragmentManager(), "正在确认交易", true);
            // delay is false for the first query of a round and true for every retry made from
            // onPayResult.
            ExchangeDialogs.queryPayResult(delay, getContext(), "%s%s购买%s银票", payWay, this.tradeId, new ExchangeDialogs.PayConfirmCallback() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    postEvent(disposable);
                }

                @Override
                public void onPayResult(boolean success) {
                    // On success the balance, products and vouchers reload, the host activity's
                    // result is set to -1 (RESULT_OK), and both stamps are cleared for the next
                    // purchase.
                    if (success) {
                        LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
                        com.blankj.utilcode.util.ToastUtils.cancel();
                        showCoinBalance();
                        loadProductGroups();
                        getActivity().setResult(-1);
                        loadVouchers();
                        payStartTime = 0L;
                        payRetryTime = 0L;
                        return;
                    }
                    // Retries with delay true; the retry time is recorded only after the next
                    // round has been scheduled.
                    pollPayStatus(payWay, true);
                    payRetryTime = System.currentTimeMillis() / 1000;
                }
            });
        }
    }

    /**
     * Requests the product group with category 2 and apptype 0. On an OK response with a group,
     * the WeChat trade type and title and the Alipay and WeChat support flags are saved before the
     * group is bound, so they are current when a row is tapped.
     */
    private void loadProductGroups() {
        RequestBody create = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(new String[]{"token", "category", "apptype"}, new Object[]{UserStore.getToken(), 2, 0}).toString());
        ApiRepository.getService().getProductGroupFeed(create).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ProductResp>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                postEvent(disposable);
            }

            @Override
            public void onNext(ProductResp productResp) {
                super.onNext(productResp);
                if (productResp.isOk()) {
                    // A missing group leaves both the stored pay settings and the list untouched.
                    if (productResp.getGroup() == null) {
                        return;
                    }
                    WechatPayUtils.saveAppToken(productResp.getWx_trade_type());
                    UserStore.setSupportAlipay(productResp.isSupportAlipay());
                    UserStore.setSupportWechat(productResp.isSupportWechat());
                    UserStore.setWxTradeTitle(productResp.getWx_trade_title());
                    productAdapter.bindGroup(productResp.getGroup(), productResp.getVip());
                }
            }
        });
    }

    /**
     * Fetches the current user and stores KEY_ADULT_MODE from the response; when the id matches
     * the current user, the user is saved and checkRealNameAndPay runs, so the age check reads the
     * freshly saved data.
     */
    private void refreshUserInfo() {
        ApiRepository.getService().getUserInfo(UserStore.getToken(), UserStore.getId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<UserInfoResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                postEvent(disposable);
            }

            @Override
            public void onNext(UserInfoResp userInfoResp) {
                super.onNext(userInfoResp);
                if (userInfoResp.isOk()) {
                    SPUtils.getInstance().put("KEY_ADULT_MODE", userInfoResp.getAdultMode());
                    UserBean user = userInfoResp.getUser();
                    if (UserStore.isCurrentUser(UserStore.getId())) {
                        UserStore.saveUser(user);
                        checkRealNameAndPay();
                    }
                }
            }
        });
    }

    /**
     * Shows UserStore.getTickets() as text; runs at start and again after a confirmed payment.
     */
    private void showCoinBalance() {
        getBinding().primaryTextView.setText(String.valueOf("" + UserStore.getTickets()));
    }

    /**
     * Filled by loadVouchers and read by findBestVoucher; it starts empty, so a row tapped before
     * vouchers arrive offers no voucher.
     */
    private ArrayList<VoucherBean> vouchers = new ArrayList<>();

    /**
     * Replaces the voucher list with the server's coupons and shows the description of the
     * highest-value one, with fee 0 so minimum spend is ignored; with none found it shows a fixed
     * placeholder text.
     */
    private void loadVouchers() {
        ApiRepository.getService().getUserCouponFeed(UserStore.getToken(), 1, 999, null, null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<VoucherListResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                postEvent(disposable);
            }

            @Override
            public void onNext(VoucherListResp voucherListResp) {
                super.onNext(voucherListResp);
                if (voucherListResp.isOk()) {
                    vouchers.clear();
                    vouchers.addAll(voucherListResp.getCoupons());
                    VoucherBean findBestVoucher = findBestVoucher(0.0f);
                    if (findBestVoucher != null) {
                        getBinding().secondaryTextView.setText(findBestVoucher.getCoupon().getVoucherDescStr());
                        return;
                    } else {
                        getBinding().secondaryTextView.setText("暂无优惠券");
                        return;
                    }
                }
            }
        });
    }

    // Picks the highest-value voucher; a fee of 0 skips the minimum-spend check
    private VoucherBean findBestVoucher(float fee) {
        float bestValue;
        VoucherBean value = null;
        Iterator<VoucherBean> it = vouchers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            VoucherBean next = it.next();
            float nextValue = next.getCoupon().getValue();
            // With nothing picked yet the bar is 0, so a voucher worth 0 or less is never chosen.
            if (value == null) {
                bestValue = 0.0f;
            } else {
                bestValue = value.getCoupon().getValue();
            }
            // Worked: vouchers worth 5 (condition 10) and 8 (condition 20) with fee 15 pick the 5,
            // since 15 >= 20 fails for the 8; with fee 0 the 8 wins. Ties keep the earlier voucher
            // because the test is strictly greater.
            if (nextValue > bestValue) {
                if (fee == 0.0f || fee >= next.getCoupon().getCondition()) {
                    value = next;
                }
            }
        }
        // Null when the list is empty or no voucher qualifies.
        return value;
    }

    /**
     * Set from the order response of either pay path and read by pollPayStatus and
     * reportPayResult; null until the first order response.
     */
    public String tradeId;

}
