/*
 * Shows the stored balance, reads an amount and posts the token and amount as JSON to the withdraw
 * endpoint. The request runs on the io scheduler, and its result is handled on the main thread. On
 * an ok answer it stores the returned balance, shows a toast, posts BalanceChangedEvent and
 * closes. Any other answer leaves the dialog open and the stored balance unchanged.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.ExchangeRedpacketResp;
import com.drabenix.wawaji.utils.BalanceChangedEvent;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Bottom sheet dialog that withdraws an amount of the wallet balance (money/withdraw); the twin of
 * ExchangeCoinsFragment, opened from MyPocketActivity.
 */
public class WithdrawFragment extends BaseDialogFragment<ViewDataBinding> {

  /**
   * Set in onViewCreated; checkInput reads it, so it is only valid once the view exists.
   */
  private EditText etInput;

  public static WithdrawFragment newInstance() {
    return new WithdrawFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_withdraw;
  }

  /**
   * Null params give a fresh default LayoutParams. Otherwise the width is stretched to the screen,
   * which together with BOTTOM gravity makes the dialog a full-width bottom sheet.
   */
  @Override
  protected WindowManager.LayoutParams adjustLayoutParams(WindowManager.LayoutParams params) {
    if (params == null) {
      return new WindowManager.LayoutParams();
    }
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    return params;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated, when the dialog and its window exist; the attributes go
    // through adjustLayoutParams before the gravity is set.
    getDialog().getWindow().setAttributes(adjustLayoutParams(getDialog().getWindow().getAttributes()));
    getDialog().getWindow().setGravity(Gravity.BOTTOM);
    etInput = view.findViewById(R.id.et_input);
    // Shows at most two decimals, so a balance of 3.14159 reads 3.14; grouping and decimal marks
    // follow the default locale.
    NumberFormat nf = NumberFormat.getNumberInstance();
    nf.setMaximumFractionDigits(2);
    ((TextView) view.findViewById(R.id.tv_total)).setText(nf.format(UserStore.getIBalance()));
    view.findViewById(R.id.btn_withdraw).setOnClickListener(v -> checkInput());
    view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
  }

  void checkInput() {
    // Empty or unparsable text throws inside parseFloat and leaves amount at 0, so it gets the
    // same empty-amount error as a blank field.
    float amount = 0f;
    try {
      amount = Float.parseFloat(etInput.getText().toString());
    } catch (Exception e) {
    }
    if (amount == 0f) {
      etInput.setError("提现金额不能为空");
      ToastUtils.showShortToast("提现金额不能为空");
      return;
    }
    requestWithdraw(amount);
  }

  private void requestWithdraw(float amount) {
    // The body is a JSON object with "token" and "amount" keys, the amount as a float.
    JSONObject paramObject = JsonUtils.toJsonObject(new String[]{
            "token", "amount"}, new Object[]{UserStore.getToken(), amount});
    RequestBody body = RequestBody.create(JsonMediaType.JSON, paramObject.toString());
    ApiRepository.getService().withdrawMoney(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<ExchangeRedpacketResp>() {
              @Override
              public void onNext(ExchangeRedpacketResp response) {
                super.onNext(response);
                // Only an ok response changes anything. The new balance is stored before the event
                // is posted, so listeners that read UserStore see the new value.
                if (response.isOk()) {
                  UserStore.setIBalance(response.getUser_balance());
                  ToastUtils.showShortToast("提现成功");
                  EventBus.getDefault().post(new BalanceChangedEvent());
                  dismiss();
                }
              }

              @Override
              public void onSubscribe(Disposable d) {
                // Hands the request's disposable to the base dialog's addSubscription.
                addSubscription(d);
              }
            });
  }
}
