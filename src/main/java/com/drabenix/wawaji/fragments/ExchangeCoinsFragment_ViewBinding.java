/*
 * Attaches an ExchangeCoinsFragment to its inflated layout. The constructor fills the fragment's
 * input and total views and routes taps on the close icon to onViewClicked and taps on the
 * exchange button to checkInput. unbind may run once: it nulls those fields and detaches both
 * listeners.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class ExchangeCoinsFragment_ViewBinding implements Unbinder {
  private ExchangeCoinsFragment target;

  private View closeView;

  private View exchangeView;

  public ExchangeCoinsFragment_ViewBinding(final ExchangeCoinsFragment target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvGetTotal = Utils.findRequiredViewAsType(source, R.id.tv_get_total, "field 'tvGetTotal'", TextView.class);
    // The close icon and the exchange button are looked up only to attach their listeners; no
    // field on the fragment holds them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'checkInput'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkInput();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeCoinsFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvTotal = null;
    target.tvGetTotal = null;

    closeView.setOnClickListener(null);
    closeView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
