/*
 * Wires the result dialog's views and click handlers. The constructor looks up each bound view by
 * id, stores it in the fragment, and gives the two buttons listeners that call onContinue and
 * onGiveUp. unbind nulls every field and removes both listeners, so the views no longer hold the
 * fragment.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;

public class EggResultDialogFragment_ViewBinding implements Unbinder {
  private EggResultDialogFragment target;

  /**
   * The two button views are kept here as well as in the fragment, so unbind can still detach
   * their listeners after target's fields are cleared.
   */
  private View viewBtnContinue;

  private View viewBtnGiveUp;

  @UiThread
  public EggResultDialogFragment_ViewBinding(final EggResultDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, then castView throws if the view is not a
    // TextView; the quoted text names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinue'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", TextView.class);
    viewBtnContinue = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinue();
      }
    });
    target.ivEggResult = Utils.findRequiredViewAsType(source, R.id.iv_egg_result, "field 'ivEggResult'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.fire = Utils.findRequiredViewAsType(source, R.id.fire, "field 'fire'", LottieAnimationView.class);
    target.fire2 = Utils.findRequiredViewAsType(source, R.id.fire2, "field 'fire2'", LottieAnimationView.class);
    target.tvTryTip = Utils.findRequiredViewAsType(source, R.id.tv_try_tip, "field 'tvTryTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_give_up, "field 'btnGiveUp' and method 'onGiveUp'");
    target.btnGiveUp = Utils.castView(view, R.id.btn_give_up, "field 'btnGiveUp'", TextView.class);
    viewBtnGiveUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiveUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EggResultDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.ivEggResult = null;
    target.tvProductName = null;
    target.fire = null;
    target.fire2 = null;
    target.tvTryTip = null;
    target.btnGiveUp = null;

    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewBtnGiveUp.setOnClickListener(null);
    viewBtnGiveUp = null;
  }
}
