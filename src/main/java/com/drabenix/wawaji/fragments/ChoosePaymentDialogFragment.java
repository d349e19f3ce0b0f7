/*
 * Shows a bottom-sheet payment chooser for a price, paid either for a month card or with an
 * optional voucher. The arguments carry a source tag, the price and a JSON month card or voucher.
 * refreshPrices turns the price and voucher into labels. While the fragment exists it listens on
 * EventBus for VoucherHolder events and reprices when a voucher arrives. Tapping WeChat or Alipay
 * dismisses the dialog and posts a RewardItem with the payment code, 1 or 2, and the month card,
 * or else the voucher.
 */
package com.drabenix.wawaji.fragments;

import com.google.gson.Gson;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.SelectVoucherActivity;
import com.drabenix.wawaji.network.data.MonthCardBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.utils.RewardItem;
import com.drabenix.wawaji.utils.VoucherHolder;
import com.drabenix.wawaji.utils.UserStore;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoosePaymentDialogFragment extends BaseDialogFragment {

  @BindView(R.id.tv_wx_price) TextView tvWxPrice;
  @BindView(R.id.tv_zfb_price) TextView tvZfbPrice;
  @BindView(R.id.layout_select_voucher) View layoutSelectVoucher;
  @BindView(R.id.tv_tip) TextView tvTip;
  @BindView(R.id.layout_wechat) View layoutWechat;
  @BindView(R.id.layout_zfb) View layoutZfb;
  @BindView(R.id.tv_wx2) TextView tvWx2;
  @BindView(R.id.tvRateDesc) TextView tvRateDesc;
  @BindView(R.id.tv_saved_value) TextView tvSavedValue;
  @BindView(R.id.tv_voucher_desc) TextView tvVoucherDesc;
  /**
   * Null unless the dialog was created with newInstanceWithMonthCard; when set, it is sent instead
   * of the voucher in each payment event.
   */
  private MonthCardBean monthCard;
  private float price = 0f;
  /**
   * The "coins" value hides the rate description; comparing from the literal side means a missing
   * value does not throw.
   */
  private String from = "";

  /**
   * The current voucher: first taken from the arguments, then replaced by each non-null voucher
   * received in onVoucherSelected.
   */
  private VoucherBean voucher;

  public static ChoosePaymentDialogFragment newInstanceWithMonthCard(String from, float price,
      MonthCardBean monthCard) {
    ChoosePaymentDialogFragment fragment = new ChoosePaymentDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("from", from);
    bundle.putFloat("price", price);
    bundle.putString("monthCardBean", new Gson().toJson(monthCard));
    fragment.setArguments(bundle);
    return fragment;
  }

  public static ChoosePaymentDialogFragment newInstanceWithVoucher(String from, float price,
      VoucherBean maxValueVoucher) {
    ChoosePaymentDialogFragment fragment = new ChoosePaymentDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("from", from);
    bundle.putFloat("price", price);
    bundle.putString("maxValueVoucher",
        new Gson().toJson(maxValueVoucher));
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * With no voucher, both labels show the full price and the voucher row is hidden. Otherwise only
   * the Alipay label shows the reduced amount.
   */
  private void refreshPrices() {
    if (voucher == null) {
      layoutSelectVoucher.setVisibility(View.GONE);
      tvWxPrice.setText("￥" + price);
      tvZfbPrice.setText("￥" + price);
      return;
    }

    // For type 2 the coupon value is a rate: with price 10 and value 0.8 the labels read ￥8.0,
    // saved 2.0 and 8.0折.
    if (voucher.getCoupon()
        .getType() == 2) {
      tvWxPrice.setText("￥" + price);
      tvZfbPrice.setText(
          "￥" + (price * voucher.getCoupon()
              .getValue()));
      tvSavedValue.setText((price
          - voucher.getCoupon()
          .getValue() * price) + "");
      tvVoucherDesc.setText(
          (voucher.getCoupon()
              .getValue() * 10) + "折");
    } else {
      tvWxPrice.setText("￥" + price);
      // Other types subtract a fixed amount. Going through the float strings as BigDecimal avoids
      // binary float noise: 9.9 minus 3 gives ￥6.9.
      tvZfbPrice.setText("￥" + new BigDecimal(Float.toString(price)).subtract(
          new BigDecimal(Float.toString(voucher.getCoupon()
              .getValue()))).floatValue());
      tvSavedValue.setText("" + voucher.getCoupon()
          .getFormattedCoupon_value());
      tvVoucherDesc.setText(voucher.getCoupon()
          .getVoucherDescStr());
    }
  }

  @OnClick(R.id.layout_zfb) void alipay() {
    dismiss();
    EventBus.getDefault()
        .post(monthCard != null ? new RewardItem(2, monthCard)
            : new RewardItem(2, voucher));
  }

  /**
   * Registered in onCreate and unregistered in onDestroy, so VoucherHolder events also arrive
   * while the voucher screen opened by selectVoucher is in front.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EventBus.getDefault()
        .register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_choose_payment, container, false);
    ButterKnife.bind(this, rootView);

    getDialog().setCanceledOnTouchOutside(true);
    getDialog().setCancelable(true);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    return rootView;
  }

  @Override public void onDestroy() {
    EventBus.getDefault()
        .unregister(this);

    super.onDestroy();
  }

  @Override public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
    window.setBackgroundDrawable(new ColorDrawable(0));
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() == null)
      dismiss();

    from = getArguments().getString("from");
    price = getArguments().getFloat("price");

    // Only one of the two keys is present, and Gson returns null for the missing one, so exactly
    // one of voucher or monthCard is set.
    voucher = new Gson().fromJson(
        getArguments().getString("maxValueVoucher"), VoucherBean.class);
    monthCard =
        new Gson().fromJson(getArguments().getString("monthCardBean"),
            MonthCardBean.class);

    refreshPrices();

    // The Alipay row is hidden when the user store reports no Alipay support.
    if (!UserStore.isSupportAlipay())
      layoutZfb.setVisibility(View.GONE);

    if ("coins".equals(from))
      tvRateDesc.setVisibility(View.GONE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onVoucherSelected(
      VoucherHolder holder) {
    // A holder without a voucher is ignored, so the current voucher and prices remain.
    if (holder.getVoucher() != null) {
      voucher = holder.getVoucher();
      tvTip.setText("已优惠");
      refreshPrices();
    }
  }

  @OnClick(R.id.layout_select_voucher) void selectVoucher() {
    // Opens the voucher picker for the current price; the chosen voucher comes back through
    // onVoucherSelected rather than as a result.
    SelectVoucherActivity.start(getContext(), price, 1);
  }

  /**
   * Dismisses before posting, so whatever handles the RewardItem runs after this dialog is closed;
   * code 1 marks WeChat, as 2 marks Alipay.
   */
  @OnClick(R.id.layout_wechat) void wechatPay() {
    // pay by wechat
    dismiss();

    EventBus.getDefault()
        .post(monthCard != null ? new RewardItem(1, monthCard)
            : new RewardItem(1, voucher));
  }
}
