/*
 * Wires the gift pack dialog to its layout. The constructor looks up each view on the target and
 * fails with the given description if an id is missing or of the wrong type. It then routes five
 * views' clicks to the target's methods. unbind reverses this once, clearing listeners and fields,
 * and a second call throws.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

/**
 * Binds the gift pack dialog's views and its pay, flip and close clicks; any missing id fails at
 * construction.
 */
public class LuckyBoxDialogFragment_ViewBinding implements Unbinder {
  private LuckyBoxDialogFragment target;

  /**
   * Holds the five views that got click listeners, so unbind can clear them.
   */
  private View[] clickViews;

  public LuckyBoxDialogFragment_ViewBinding(final LuckyBoxDialogFragment target, View source) {
    this.target = target;

    // The last argument only labels the error thrown when the view is missing.
    target.btn_alipay = Utils.findRequiredView(source, R.id.btn_alipay, "field 'btn_alipay' and method 'alipay'");
    target.btn_wechat_pay = Utils.findRequiredView(source, R.id.btn_wechat_pay, "field 'btn_wechat_pay' and method 'wechat'");
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose' and method 'close'", ImageView.class);
    target.layoutSuipian = Utils.findRequiredViewAsType(source, R.id.layout_suipian, "field 'layoutSuipian' and method 'showDesc'", FrameLayout.class);
    target.layoutSuipianDesc = Utils.findRequiredViewAsType(source, R.id.layout_suipian_desc, "field 'layoutSuipianDesc' and method 'hideDesc'", FrameLayout.class);
    target.tvRestDay = Utils.findRequiredViewAsType(source, R.id.tv_rest_day, "field 'tvRestDay'", TextView.class);
    target.tvSuipian = Utils.findRequiredViewAsType(source, R.id.suipian_title, "field 'tvSuipian'", TextView.class);
    target.tvZhuabi = Utils.findRequiredViewAsType(source, R.id.tv_zhuabi, "field 'tvZhuabi'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    clickViews = new View[]{target.btn_alipay, target.btn_wechat_pay, target.ivClose, target.layoutSuipian, target.layoutSuipianDesc};
    // DebouncingOnClickListener ignores clicks on any debouncing listener until the main thread
    // re-enables them, so a double tap can't start two payments.
    target.btn_alipay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alipay(v);
      }
    });
    target.btn_wechat_pay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechat(v);
      }
    });
    target.ivClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.layoutSuipian.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDesc(v);
      }
    });
    target.layoutSuipianDesc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideDesc(v);
      }
    });
  }

  @Override
  public void unbind() {
    LuckyBoxDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail here, before it can touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed first, so a click after unbind can't reach the detached target.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;
    // Nulling the fields lets the dialog's views be collected after unbinding.
    target.btn_alipay = null;
    target.btn_wechat_pay = null;
    target.ivClose = null;
    target.layoutSuipian = null;
    target.layoutSuipianDesc = null;
    target.tvRestDay = null;
    target.tvSuipian = null;
    target.tvZhuabi = null;
    target.tvFee = null;
  }
}
