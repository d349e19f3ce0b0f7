/*
 * Shows an in-game coin top-up dialog: it loads the product list from the server, renders it as a
 * horizontal card list, finds the best voucher the user holds for the selected product, and starts
 * an Alipay (type 2) or WeChat Pay (type 1) payment. Control runs from onViewCreated to
 * loadProducts, then loadVouchers, then updateCouponView; clicking a card selects it and starts
 * Alipay at once. Payment outcomes arrive later as EventBus IntHolder codes. Success codes start
 * confirmPayment, which polls the server through ExchangeDialogs for up to about 30 seconds.
 * Cancel codes send a cancel-order request instead. The steps share selectedIndex, products,
 * couponId and tradeId.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.WaGlobals;
import com.drabenix.wawaji.databinding.DialogInGameTopupBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.ProductBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.ProductResp;
import com.drabenix.wawaji.network.response.VoucherListResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.CheckTradeEvent;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ExchangeDialogs;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.TopUpSuccessEvent;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TopupDialogFragment extends BaseDialogFragment<DialogInGameTopupBinding> {
    private ProductAdapter productAdapter;
    private List<ProductBean> products = new ArrayList<>();
    /**
     * Handed to every WeChat payment request started from this dialog.
     */
    private WechatPayUtils.FlagHolder wechatPayProvider = new WechatPayUtils.FlagHolder();
    /**
     * Index into products. It starts at 0 to match the first product, which loadProducts marks
     * selected. updateCouponView and onMessageEvent read products.get(selectedIndex) without a
     * bounds check, so they need a loaded, non-empty list.
     */
    private int selectedIndex = 0;


    /**
     * Set in onDestroy; confirmPayment stops starting new confirmation queries once it is true.
     */
    private boolean destroyed = false;
    /**
     * Id of the best voucher for the current product, or null when none applies. It is sent with a
     * payment only while voucherCheck is checked.
     */
    private String couponId;
    /**
     * Set from the payment-request callbacks. It stays null until a request returns, and both
     * queryTradeStatus and confirmPayment send whatever value it holds.
     */
    private String tradeId;
    /**
     * VIP bonus rate and minimum fee from the product response; ProductAdapter.convert reads both
     * to decide whether to show the VIP bonus on a card.
     */
    private float vipRate;
    private float vipLimit;

    /**
     * Epoch seconds bounding the confirmation polling window in confirmPayment. Both are reset to
     * 0 when polling ends.
     */
    Long payStartTime = 0L;
    Long payEndTime = 0L;

    private ArrayList<VoucherBean> vouchers = new ArrayList<>();


    /**
     * Bound to the layout through data binding in onViewCreated; the layout calls these methods
     * directly. Alipay passes type 2 and WeChat passes type 1.
     */
    public class ClickHandlers {

        public void onAlipayClick(View view) {
            payWithType(2);
        }

        public void onWechatClick(View view) {
            payWithType(1);
        }

        public void onCloseClick(View view) {
            dismiss();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_in_game_topup;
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new ClickHandlers());
        // Together with the key listener below, this leaves the close button as the only way to
        // dismiss the dialog. The listener returns true for a BACK key-down, which consumes it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN);

        // This first call uses the pay-support flags stored from an earlier load; it runs again
        // after loadProducts stores fresh flags.
        hideUnsupportedPayViews();

        // Changes only the label. couponId itself is read from voucherCheck when a payment starts.
        getBinding().voucherCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getBinding().tvVoucherSelected.setText(isChecked ? "已选择" : "未选择");
            }
        });

        // Starts with no data; loadProducts supplies the list through setNewData.
        productAdapter = new ProductAdapter(R.layout.item_in_game_topup_new, null);

        productAdapter.openLoadAnimation();
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection and coupon refresh must come before payWithType, so the payment uses
                // the new product and its voucher id.
                selectProduct(position);//设置当前item为选中
                updateCouponView();

                // A card tap always starts Alipay, whichever pay buttons are visible.
                payWithType(2);
            }
        });
        getBinding().recyclerView.setAdapter(productAdapter);
        getBinding().recyclerView.addItemDecoration(new SpaceItemDecoration());  //设置item间距

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        loadProducts();
    }

    /**
     * Returns the voucher with the largest value whose condition the fee meets. A fee of 0 skips
     * the condition check. Because the comparison is strictly greater, ties keep the earlier
     * voucher, and a voucher worth 0 or less is never picked. Example with fee 30 and vouchers
     * {value 5, condition 20}, {value 10, condition 50}, {value 3, condition 0}: the first is
     * taken, the second loses on 30 < 50, and the third is not above 5. The result is the first
     * voucher. An empty list returns null.
     */
    private VoucherBean findBestVoucher(float coupon) {
        VoucherBean best = null;
        for (VoucherBean voucher : vouchers) {
            if (voucher.getCoupon().getValue() > (best == null ? 0 : best.getCoupon().getValue())) {
                if (coupon == 0 || coupon >= voucher.getCoupon().getCondition()) {
                    best = voucher;
                }
            }
        }
        return best;
    }

    /**
     * Builds the order description by filling the alipay_for_coins format string with the fee and
     * the coin count. It then starts the Alipay request, remembers the returned trade id for later
     * confirmation or cancellation, and registers the disposable with the fragment's
     * subscriptions.
     */
    private void startAlipayPay(int type, ProductBean product) {
        String amountString = String.valueOf(product.getFee());
        String coinsString = String.valueOf(product.getCoins());
        String formatString = WaApplication.getInstance().getString(R.string.alipay_for_coins);
        String formattedString = String.format(formatString, amountString, coinsString);
        AliPayHelper.pay(getActivity(), UserStore.getToken(), product.get_id(),
                null, null, null, null,
                getBinding().voucherCheck.isChecked() ? couponId : null, formattedString, amountString,
                new AliPayHelper.PayCallback() {
                    @Override
                    public void onPayResult(CommonPayResp info) {
                        tradeId = info.getTrade_id();
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                        getSubscriptions().add(disposable);
                    }

                });
    }


    /**
     * Does nothing when selectedIndex is outside the list, as it is before products load. Type 2
     * goes to Alipay; any other value goes to WeChat.
     */
    private void payWithType(int type) {
        if (selectedIndex < products.size() && selectedIndex >= 0) {
            ProductBean product = products.get(selectedIndex);

            if (type == 2) {
                startAlipayPay(type, product);
            } else {
                //启动微信支付
                startWechatPay(type, product);
            }
        }
    }

    /**
     * Mirrors startAlipayPay for WeChat, with a WeChat-specific description. If the WeChat app
     * cannot be opened, the loading dialog is dismissed.
     */
    private void startWechatPay(int type, ProductBean product) {
        String amountString = String.valueOf(product.getFee());
        String coinsString = String.valueOf(product.getCoins());
        String formatString = WaApplication.getInstance().getString(R.string.wechat_pay_for_coins);
        String formattedString = String.format(formatString, amountString, coinsString);

        WechatPayUtils.requestWechatPay(
                getContext(),
                UserStore.getToken(),
                product.get_id(),
                null, null, null, null,
                getBinding().voucherCheck.isChecked() ? couponId : null,
                formattedString,
                amountString,
                wechatPayProvider,
                new WechatPayUtils.PayResultListener() {
                    @Override
                    public void onPaySuccess(CommonPayResp tradeId) {
                        TopupDialogFragment.this.tradeId = tradeId.getTrade_id();
                    }

                    @Override
                    public void onOpenAppFailed() {
                        LoadingDialogFragment.dismissLoading(TopupDialogFragment.this);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        getSubscriptions().add(disposable);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The global flag is cleared before the dialog is shown, so the confirmation dialog
        // appears only once for each launch that set it.
        if (WaGlobals.AppState.wdPayLaunched) {
            WaGlobals.AppState.wdPayLaunched = false;
            TopupConfirmDialog.newInstance().show(getFragmentManager(), "TopupConfirmDIalog");
        }
    }

    /**
     * Handles payment result codes posted on EventBus. Codes -2 and 6001 show a cancel toast and
     * request cancellation of tradeId. Code 0 confirms a WeChat payment (type 1) and code 9000
     * confirms an Alipay payment (type 2). Code -1 and any other code only show an error toast.
     * The product lookup on the first line runs for every code, so an event that arrives before
     * products load throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder result) {
        ProductBean product = products.get(selectedIndex);

        switch (result.getValue()) {
            case -2:
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                HashMap<String, String> map = new HashMap<>(3);
                map.put("product_id", product.get_id());
                map.put("fee", String.valueOf(product.getFee()));
                map.put("platform", "微信支付");
                queryTradeStatus();
                break;
            case 0:
                confirmPayment(1, false);
                break;

            case -1:
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                HashMap<String, String> params1 = new HashMap<>(3);
                params1.put("product_id", product.get_id());
                params1.put("fee", String.valueOf(product.getFee()));
                params1.put("platform", "微信支付");

                break;
            case 9000:
                confirmPayment(2, false);
                break;
            case 6001:
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                HashMap<String, String> params = new HashMap<>(3);
                params.put("product_id", product.get_id());
                params.put("fee", String.valueOf(product.getFee()));
                params.put("platform", "支付宝支付");
                queryTradeStatus();
                break;
            default:
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                HashMap<String, String> params2 = new HashMap<>(3);
                params2.put("product_id", product.get_id());
                params2.put("fee", String.valueOf(product.getFee()));
                params2.put("platform", "支付宝支付");

                break;

        }
    }

    /**
     * Sets the selected flag on exactly the product at index and clears it on all others.
     * selectedIndex is updated even when index is out of range, and in that case no flags change.
     * notifyDataSetChanged re-runs convert so the cards redraw their selected state.
     */
    private void selectProduct(final int index) {
        selectedIndex = index;

        if (products != null && index < products.size()) {
            for (int i = 0; i < products.size(); i++) {
                ProductBean productBean = products.get(i);
                if (index == i) {
                    productBean.setSelected(true);
                } else {
                    productBean.setSelected(false);
                }
            }

        }
        productAdapter.notifyDataSetChanged();

    }


    @Override
    public void onDestroy() {
        // The flag is set before super so any confirmation callback that arrives during teardown
        // already sees it.
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Starts a WeChat-type confirmation only when the fragment manager holds no fragment tagged
     * "LoadingDialogFragment". If a confirmation loading dialog is already showing under that tag,
     * no second polling loop is started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckTrade(CheckTradeEvent e) {
        if (getFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
            confirmPayment(1, false);
        }
    }

    /**
     * Posts the token and current tradeId as JSON to the cancel-order endpoint on the IO
     * scheduler. The response is delivered on the main thread, and nothing in this dialog changes
     * because of it.
     */
    private void queryTradeStatus() {
        JSONObject object = JsonUtils.toJsonObject(
                new String[]{"token", "trade_id"}, new Object[]{UserStore.getToken(), tradeId});
        RequestBody payload = RequestBody.create(JsonMediaType.JSON, object.toString());

        ApiRepository.getService()
                .payCancelOrder(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(final BaseResponse resp) {
                        resp.isOk();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        getSubscriptions().add(disposable);
                    }
                });
    }


    public static TopupDialogFragment newInstance() {
        return new TopupDialogFragment();
    }

    /**
     * Fetches the user's coupons, replaces the whole vouchers list on an OK response, and
     * refreshes the coupon row. loadProducts calls it only when the product list is non-empty,
     * which keeps the products.get call in updateCouponView in range.
     */
    private void loadVouchers() {
        ApiRepository.getService()
                .getUserCouponFeed(UserStore.getToken(), 1, 999, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VoucherListResp>() {

                    @Override
                    public void onNext(VoucherListResp resp) {
                        super.onNext(resp);

                        if (resp.isOk()) {
                            vouchers.clear();
                            vouchers.addAll(resp.getCoupons());
                            updateCouponView();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }


                });
    }

    /**
     * Hides the Alipay (firstImage) and WeChat (secondImage) buttons according to the stored
     * support flags. This method only hides them; nothing here makes them visible again.
     */
    private void hideUnsupportedPayViews() {
        if (!UserStore.isSupportAlipay()) {
            getBinding().firstImage.setVisibility(View.GONE);
        }
        if (!UserStore.isSupportWechat()) {
            TextUtils.isEmpty(UserStore.getWxTradeTitle());
            getBinding().secondImage.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the best voucher for the selected product's fee. INVISIBLE rather than GONE keeps the
     * row's space in the layout. When a voucher is found, the checkbox is checked by default and
     * couponId is set; otherwise couponId is cleared, so an earlier product's voucher is never
     * sent.
     */
    private void updateCouponView() {
        ProductBean currentProduct = products.get(selectedIndex);
        VoucherBean voucher = findBestVoucher(currentProduct.getFee());
        if (voucher == null) {
            getBinding().voucherLayout.setVisibility(View.INVISIBLE);
            couponId = null;
        } else {
            getBinding().voucherLayout.setVisibility(View.VISIBLE);
            couponId = voucher.get_id();
            getBinding().voucherCheck.setChecked(true);
            getBinding().tvVoucher.setText("可用优惠券：" + voucher.getCoupon().getName());
            getBinding().tvVoucherSelected.setText("已选择");
        }
    }

    /**
     * Posts token, category and apptype as JSON and handles the reply on the main thread. Nothing
     * happens unless the response is OK and carries a group.
     */
    private void loadProducts() {
        JSONObject object = JsonUtils.toJsonObject(
                new String[]{"token", "category", "apptype"}, new Object[]{UserStore.getToken(), 1, 0});
        RequestBody payload = RequestBody.create(JsonMediaType.JSON, object.toString());
        ApiRepository.getService()
                .getProductGroupFeed(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductResp>() {
                    @Override
                    public void onNext(final ProductResp productResp) {
                        if (productResp.isOk() && productResp.getGroup() != null) {
                            products.clear();
                            products.addAll(productResp.getGroup().getProducts());
                            // Only the first product is marked selected, matching the initial
                            // selectedIndex of 0.
                            if (products != null && products.size() != 0) {
                                products.get(0).setSelected(true);            //设置默认是第一项
                            }

                            // Stored before setNewData so the cards drawn by convert already see
                            // the VIP values.
                            vipLimit = productResp.getVipLimit();
                            vipRate = productResp.getVipRate();

                            productAdapter.setNewData(products);
                            // The support flags are saved before hideUnsupportedPayViews runs, so
                            // it reads the values from this response.
                            WechatPayUtils.saveAppToken(productResp.getWx_trade_type());
                            UserStore.setSupportAlipay(productResp.isSupportAlipay());
                            UserStore.setSupportWechat(productResp.isSupportWechat());
                            UserStore.setWxTradeTitle(productResp.getWx_trade_title());

                            hideUnsupportedPayViews();

                            if (!products.isEmpty()) {
                                loadVouchers();
                            }
                        }
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }
                });
    }

    /**
     * Adds 3dp on each side of every card, giving 6dp between neighbours.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = DensityUtils.dp2px(getContext(), 3f);
            outRect.right = DensityUtils.dp2px(getContext(), 3f);
        }
    }


    /**
     * Polls the server until the payment is confirmed or the window runs out. The first call
     * records payStartTime. Each failed result starts a retry and only then sets payEndTime, so
     * each timeout check compares against the time of the previous failure. Example: start 100 and
     * failures at 110, 135 and 140. The retry after 110 sees end 0; the retry after 135 sees 110 -
     * 100 = 10; the retry after 140 sees 135 - 100 = 35 > 30. It then hides the loading dialog,
     * resets both times and shows a failure toast.
     */
    public void confirmPayment(final int type, boolean isRetry) {
        if (payStartTime == 0) {
            payStartTime = System.currentTimeMillis() / 1000;
        }
        if (payEndTime - payStartTime > 30) {
            LoadingDialogFragment.dismissLoading(this);
            payEndTime = payStartTime = 0L;
            ToastUtils.showToastWithDuration("支付失败", Toast.LENGTH_SHORT);
            return;
        }
        // Placed after the timeout check, so a destroyed fragment can still reset its timers but
        // never starts a new query.
        if (destroyed) {
            return;
        }
        LoadingDialogFragment.showLoading(getFragmentManager(), "正在确认交易", true);

        ExchangeDialogs.queryPayResult(isRetry, getContext(), WaApplication.getInstance().getString(R.string.rmb_for_coins), type, tradeId, new ExchangeDialogs.PayConfirmCallback() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onPayResult(boolean isSucc) {
                // On success it hides the loading dialog, closes this dialog, clears the polling
                // window and posts TopUpSuccessEvent for other subscribers.
                if (isSucc) {
                    LoadingDialogFragment.dismissLoading(TopupDialogFragment.this);
                    dismiss();
                    payStartTime = payEndTime = 0L;
                    EventBus.getDefault().post(new TopUpSuccessEvent());
                } else {
                    confirmPayment(type, true);
                    payEndTime = System.currentTimeMillis() / 1000;
                }
            }
        });
    }

    /**
     * Renders one product card for each ProductBean.
     */
    private class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {


        public ProductAdapter(int layoutResId, List data) {
            super(layoutResId, data);


        }

        /**
         * Picks the coin icon by coin-count tier: up to 188, 888, 1888, 3888 and 6888, with
         * anything above that in the last tier. Only the smallest tier also resizes the icon to
         * 30dp. Example: 1000 coins falls in the 888–1888 tier and gets icon_topup_money3.
         */
        @Override
        protected void convert(BaseViewHolder helper, ProductBean product) {
            //给控件设置具体的值

            if (product.getCoins() <= 188) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ImageView) helper.getView(R.id.iv_money)).getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(mContext, 30f);
                layoutParams.height = DensityUtils.dp2px(mContext, 30f);
                helper.setImageResource(R.id.iv_money, R.drawable.icon_topup_money1);
            } else if (product.getCoins() > 188 && product.getCoins() <= 888) {
                helper.setImageResource(R.id.iv_money, R.drawable.icon_topup_money2);
            } else if (product.getCoins() > 888 && product.getCoins() <= 1888) {
                helper.setImageResource(R.id.iv_money, R.drawable.icon_topup_money3);
            } else if (product.getCoins() > 1888 && product.getCoins() <= 3888) {
                helper.setImageResource(R.id.iv_money, R.drawable.icon_topup_money4);
            } else if (product.getCoins() > 3888 && product.getCoins() <= 6888) {
                helper.setImageResource(R.id.iv_money, R.drawable.icon_topup_money5);
            } else {
                helper.setImageResource(R.id.iv_money, R.drawable.icon_topup_money6);
            }

            // In BaseQuickAdapter, setGone's boolean means visible. The badge shows only for the
            // two known labels, with the hot icon or the discount icon, and stays hidden for any
            // other or empty label.
            if (!TextUtils.isEmpty(product.getLabel())) {

                helper.setGone(R.id.iv_hot, true);

                if ("最热".equals(product.getLabel())) {
                    helper.setImageResource(R.id.iv_hot, R.drawable.icon_topup_hot);
                } else if ("优惠".equals(product.getLabel())) {
                    helper.setImageResource(R.id.iv_hot, R.drawable.icon_topup_discount);
                } else {
                    helper.setGone(R.id.iv_hot, false);
                }

            } else {
                helper.setGone(R.id.iv_hot, false);
            }

            helper.setText(R.id.tv_coins, product.getCoins() + "币");
            // fee minus its ceiling is 0 only for a whole-number fee, and then the price is shown
            // without decimals. Examples: 6.0 gives "￥6"; 6.5 gives 6.5 - 7 = -0.5, so it shows
            // "￥6.5".
            double cmod = product.getFee() - Math.ceil(Double.valueOf(String.valueOf(product.getFee())));
            float price = product.getFee();
            String priceStr = (cmod == 0 ? String.valueOf((int) price) : String.valueOf(price));

            helper.setText(R.id.tv_price, "￥" + priceStr);


            // The bonus icon and text appear only when the product carries a non-zero bonus.
            if (product.getBonus() != 0) {

                helper.setGone(R.id.iv_give, true);
                helper.setGone(R.id.tv_give_coins, true);
                helper.setText(R.id.tv_give_coins, product.getBonus() + "币");

            } else {
                helper.setGone(R.id.iv_give, false);
                helper.setGone(R.id.tv_give_coins, false);
            }

            // Mirrors the selected flag set by selectProduct or loadProducts onto the card's root
            // view.
            helper.getView(R.id.root_layout).setSelected(product.isSelected());

            //处理vip提成的情况
            if (vipLimit == 0) {
                //所有档位都增加
                if (vipRate != 0 && UserStore.getVip() != 0) {
                    helper.setVisible(R.id.tvVipLevel, true);
                    helper.setVisible(R.id.tvVipAwardCoins, true);
                    // With vipLimit 0, every card shows the bonus for a VIP user when vipRate is
                    // non-zero. Both figures are truncated by the int casts. Example: vipRate 0.1
                    // and 188 coins gives "+10%" and "+18币".
                    helper.setText(R.id.tvVipLevel, "贵族" + UserStore.getVip() + "级 +" + (int) (vipRate * 100) + "%");
                    //如果是vip
                    helper.setText(R.id.tvVipAwardCoins, "+" + (int) (vipRate * (product.getCoins())) + "币");
                } else {
                    helper.setVisible(R.id.tvVipLevel, false);
                    helper.setVisible(R.id.tvVipAwardCoins, false);
                }
            } else {
                // With a non-zero vipLimit, only cards whose fee is at least vipLimit show the
                // bonus, and this branch does not check whether vipRate is zero.
                if (UserStore.getVip() != 0 && product.getFee() >= vipLimit) {
                    helper.setVisible(R.id.tvVipLevel, true);
                    helper.setVisible(R.id.tvVipAwardCoins, true);
                    helper.setText(R.id.tvVipLevel, "贵族" + UserStore.getVip() + "级 +" + (int) (vipRate * 100) + "%");
                    //如果是vip
                    helper.setText(R.id.tvVipAwardCoins, "+" + (int) (vipRate * (product.getCoins())) + "币");
                } else {
                    helper.setVisible(R.id.tvVipLevel, false);
                    helper.setVisible(R.id.tvVipAwardCoins, false);
                }
            }
        }
    }


}
