/*
 * Shows a bottom-anchored dialog where the user converts part of the balance stored in UserStore
 * into coins. When the view is created, the balance is rounded and used as the cap for the amount
 * field. A text watcher keeps a preview of ten times the typed amount in sync, while two input
 * filters limit the value and its decimals. The exchange button validates the amount and posts it
 * with the user token to the exchange endpoint; a successful reply updates UserStore, broadcasts a
 * BalanceChangedEvent and closes the dialog.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import java.util.Locale;

import org.json.JSONObject;

public class ExchangeCoinsFragment extends BaseDialogFragment {

  @BindView(R.id.et_input)
  EditText etInput;
  @BindView(R.id.tv_total)
  TextView tvTotal;
  @BindView(R.id.tv_get_total)
  TextView tvGetTotal;

  /**
   * Upper bound for the amount field, taken from the balance in initViews; it is also the text
   * shown in tvTotal.
   */
  private float maxAmount;
  /**
   * Held in a field so onDestroy can remove the same watcher that initViews added.
   */
  private TextWatcher inputWatcher;

  public static ExchangeCoinsFragment newInstance() {
    ExchangeCoinsFragment f = new ExchangeCoinsFragment();
    return f;
  }

  @Override
  protected WindowManager.LayoutParams adjustLayoutParams(WindowManager.LayoutParams params) {
    // When the window supplies no params, fresh default params are returned without changes;
    // otherwise the dialog is stretched to full width.
    if (params == null) {
      return new WindowManager.LayoutParams();
    }
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    return params;
  }

  @Override
  protected void initViews() {
    // Rounding the balance to two decimals without grouping keeps the text parseable by
    // Float.parseFloat; a grouping separator would make it fail.
    NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
    nf.setMaximumFractionDigits(2);
    nf.setGroupingUsed(false);
    String s = nf.format(UserStore.getIBalance());
    // For example, a balance of 1234.567 formats to "1234.57" with no comma, which parses back to
    // 1234.57.
    maxAmount = Float.parseFloat(s);
    // Android applies the filters in array order, so MaxValueFilter sees the raw edit and
    // DecimalDigitsFilter trims whatever it lets through.
    etInput.setFilters(new InputFilter[]{new MaxValueFilter(maxAmount), new DecimalDigitsFilter()});
    if (inputWatcher == null) {
      inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
          try {
            // Empty text or a lone "." fails to parse and lands in the catch, which shows 0; an
            // input of 2.5 shows as "25.0".
            float f = Float.parseFloat(s.toString());
            tvGetTotal.setText(f * 10 + "");
          } catch (Exception e) {
            tvGetTotal.setText("0");
          }
        }
      };
    }
    etInput.addTextChangedListener(inputWatcher);
    tvTotal.setText(maxAmount + "");
    // Prefills the field with the cap cut to one decimal: 12.37 becomes (int) 123.7 = 123, then
    // 12.3. The watcher is attached before this call, so the preview updates at once.
    etInput.setText(((int) ((maxAmount) * 10)) / 10f + "");
  }

  @OnClick(R.id.btn_exchange)
  void checkInput() {
    // An unparseable field leaves amount at 0, so empty text and a zero amount get the same error.
    float amount = 0f;
    try {
      amount = Float.parseFloat(etInput.getText().toString());
    } catch (Exception e) {
    }
    if (amount == 0f) {
      etInput.setError("兑换金额不能为空");
      ToastUtils.showShortToast("兑换金额不能为空");
      return;
    }
    requestExchange(amount);
  }

  private void requestExchange(float amount) {
    // The request body is a JSON object holding the user token and the amount as a float.
    JSONObject paramObject = JsonUtils.toJsonObject(new String[]{
            "token", "amount"}, new Object[]{UserStore.getToken(), amount});
    RequestBody body = RequestBody.create(JsonMediaType.JSON, paramObject.toString());
    // The call runs on the io scheduler, and its result is handled on the main thread, where views
    // can be touched and the dialog dismissed.
    ApiRepository.getService().exchangeMoney(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<ExchangeRedpacketResp>() {
              @Override
              public void onNext(ExchangeRedpacketResp response) {
                super.onNext(response);
                // A reply that is not ok gets no handling beyond BaseObserver.onNext, so the
                // dialog stays open.
                if (response.isOk()) {
                  UserStore.setCoins(response.getUser_coins());
                  UserStore.setIBalance(response.getUser_balance());
                  ToastUtils.showShortToast("兑换成功");
                  // Posting on the default bus lets other screens that subscribe there refresh
                  // their balance display.
                  org.greenrobot.eventbus.EventBus.getDefault().post(new BalanceChangedEvent());
                  ExchangeCoinsFragment.this.dismiss();
                }
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
              }

              @Override
              public void onSubscribe(Disposable d) {
                // The subscription is handed to the base dialog's collection instead of being kept
                // here.
                ExchangeCoinsFragment.this.getSubscriptions().add(d);
              }
            });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_exchange_coins, container, false);
    ButterKnife.bind(this, view);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    getDialog().setCanceledOnTouchOutside(false);
    getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
    getDialog().getWindow().setAttributes(adjustLayoutParams(getDialog().getWindow().getAttributes()));
    getDialog().getWindow().setGravity(Gravity.BOTTOM);
    getDialog().getWindow().setWindowAnimations(R.style.animate_dialog_b2t);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    hideSystemUi();
    initViews();
  }

  @Override
  public void onDestroy() {
    // Detaches the watcher added in initViews before the fragment goes away.
    etInput.removeTextChangedListener(inputWatcher);
    super.onDestroy();
  }

  @OnClick(R.id.iv_close)
  public void onViewClicked() {
    dismiss();
  }

  // Trims new input once the text already has digits after the decimal point.
  public class DecimalDigitsFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // An empty source is a deletion, and returning null accepts it unchanged.
      if ("".equals(source.toString())) return null;
      // split drops trailing empty parts, so "12." gives a single part; only text with a digit
      // after the point reaches the trim below.
      String[] texts = dest.toString().split("\\.");
      if (texts.length > 1) {
        int length = texts[1].length() + 1 - 1;
        if (length > 0) {
          // Drops as many trailing chars of the new input as there are digits after the point.
          // With dest "12.3", typing "4" gives length 1 and subSequence(start, start), so the key
          // press is discarded.
          return source.subSequence(start, Math.max(start, end - length));
        }
      }
      return null;
    }

  }

  // Rejects input unless the resulting value parses and stays within the limit.
  public class MaxValueFilter implements InputFilter {
    private float maxValue;

    public MaxValueFilter(float max) {
      maxValue = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      float value = 0f;
      try {
        // Builds the text that the edit would produce, to get the value checked against the limit.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // Clearing the field is always allowed.
        if (result.length() == 0) {
          return null;
        }
        // With a max of 12.37, typing "8" after "12.3" builds "12.38", which exceeds the cap and
        // falls through to the rejection below.
        value = Float.parseFloat(result);
        if (value <= maxValue) {
          return null;
        }
      } catch (Exception e) {

      }
      // Keeping the replaced text discards the edit; text that fails to parse is discarded too.
      return dest.subSequence(dstart, dend);
    }
  }
}
