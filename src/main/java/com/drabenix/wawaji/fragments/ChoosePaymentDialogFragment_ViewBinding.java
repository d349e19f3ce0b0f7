/*
 * Wires the views of a payment-choice dialog into its fragment. The constructor looks up three
 * tappable rows. It stores each one both in a target field and in a private field here, and it
 * routes their taps to the fragment's alipay, wechatPay and selectVoucher methods. It then fills
 * seven TextView fields. unbind clears every field it set and detaches the three click listeners
 * through the kept references.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class ChoosePaymentDialogFragment_ViewBinding implements Unbinder {
  private ChoosePaymentDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener; this and the other two View fields are null
   * after unbind.
   */
  private View zfbView;

  private View wechatView;

  private View voucherView;

  public ChoosePaymentDialogFragment_ViewBinding(ChoosePaymentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.layout_zfb is absent from source, and the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_zfb, "field 'layoutZfb' and method 'alipay'");
    target.layoutZfb = view;
    zfbView = view;
    // The debounced listener ignores a rapid second tap instead of calling alipay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'wechatPay'");
    target.layoutWechat = view;
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_voucher,
        "field 'layoutSelectVoucher' and method 'selectVoucher'");
    target.layoutSelectVoucher = view;
    voucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVoucher();
      }
    });
    // Each typed lookup fails with the quoted field name if the id is missing or the view is not a
    // TextView.
    target.tvZfbPrice = Utils.findRequiredViewAsType(source, R.id.tv_zfb_price, "field 'tvZfbPrice'", TextView.class);
    target.tvWxPrice = Utils.findRequiredViewAsType(source, R.id.tv_wx_price, "field 'tvWxPrice'", TextView.class);
    target.tvSavedValue = Utils.findRequiredViewAsType(source, R.id.tv_saved_value, "field 'tvSavedValue'", TextView.class);
    target.tvVoucherDesc = Utils.findRequiredViewAsType(source, R.id.tv_voucher_desc, "field 'tvVoucherDesc'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvWx2 = Utils.findRequiredViewAsType(source, R.id.tv_wx2, "field 'tvWx2'", TextView.class);
    target.tvRateDesc = Utils.findRequiredViewAsType(source, R.id.tvRateDesc, "field 'tvRateDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoosePaymentDialogFragment target = this.target;
    // Nulling this.target right after the check makes a second unbind call throw instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutZfb = null;
    target.layoutWechat = null;
    target.layoutSelectVoucher = null;
    target.tvZfbPrice = null;
    target.tvWxPrice = null;
    target.tvSavedValue = null;
    target.tvVoucherDesc = null;
    target.tvTip = null;
    target.tvWx2 = null;
    target.tvRateDesc = null;

    // Removing the listeners drops the views' references back to the fragment, which each
    // anonymous listener captures.
    zfbView.setOnClickListener(null);
    zfbView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    voucherView.setOnClickListener(null);
    voucherView = null;
  }
}
