/*
 * Runs a landscape dialog shown after a failed round that offers to buy coins to keep playing,
 * with a countdown before it closes itself. onCreateView reads the wait time and saved pay way and
 * binds the views. initViews picks the cheapest product whose fee covers roomCoins, from cached
 * groups or a product feed request, and onStart starts the countdown. Tapping more_time stops the
 * countdown, tells the room's ShareListener once, starts a 30 s exit timer and launches Alipay or
 * WeChat pay. Results arrive as IntHolder events or through onResume and lead to checkPayResult.
 * dismiss() reports success or a start, then closure, back to the room.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.ProductBean;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.ProductResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.ExchangeDialogs;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.PayNameHelper;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FailedResultPayLandDialogFragment extends BaseDialogFragment {

  @BindView(R.id.cant_battle) TextView cantBattle;

  @BindView(R.id.more_time)
  public LinearLayout moreTime;

  @BindView(R.id.count_down) public TextView countDown;

  @BindView(R.id.tv_product) TextView tvProduct;

  @BindView(R.id.baji_rest_time) TextView bajiRestTime;
  @BindView(R.id.layout_baji_holder) LinearLayout layoutBajiHolder;

  @BindView(R.id.layout_baji_tips) LinearLayout layoutBajiTips;
  RoomActivity roomActivity;
  ShareListener payCallback;
  /**
   * Built by newCountdownTimer on the first onStart. It is cancelled on close, on a more_time tap,
   * on confirmed payment, in onStop and in onDestroy.
   */
  public CountDownTimer waitTimer;
  /**
   * Countdown length in milliseconds. onCreateView sets it before onStart hands it to the timer.
   */
  int waitTime = 10000;
  /**
   * Set on the first more_time tap. With it set and no confirmed payment, cancelAndDismiss reports
   * onShareFailed.
   */
  boolean moreTimeClicked = false;
  /**
   * Trade id from the latest Alipay or WeChat order callback. It stays null until one arrives and
   * is passed to the server by checkPayResult.
   */
  public String tradeId;
  @BindView(R.id.tv_right_brackets) TextView tvRightBrackets;

  /**
   * Coin price of the room, read from ROOM_COINS in initViews. It is the lowest fee selectProduct
   * accepts.
   */
  private double roomCoins;
  /**
   * Null until selectProduct finds a match. While null, a more_time tap stops the countdown but
   * starts no payment.
   */
  private ProductBean product;

  /**
   * Only ROOM_COINS is stored, so without a "waittime" argument the countdown keeps its default
   * length.
   */
  public static FailedResultPayLandDialogFragment newInstance(double roomCoins) {
    Bundle args = new Bundle();
    args.putDouble("ROOM_COINS", roomCoins);
    FailedResultPayLandDialogFragment fragment = new FailedResultPayLandDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Sorts the group's products in place by fee, ascending, then keeps the first one with fee >=
   * roomCoins. Example: fees 30, 6, 12 with roomCoins 10 sort to 6, 12, 30, and the product with
   * fee 12 is chosen. If no fee is high enough, product keeps its earlier value and the label is
   * unchanged.
   */
  private void selectProduct(ProductResp.GroupsBean group) {
    final double fee = roomCoins;
    final List<ProductBean> products = group.getProducts();
    if (products == null || products.isEmpty()) {
      return;
    }
    // The difference is truncated to int, so fees less than 1 apart compare equal and keep their
    // list order, because the sort is stable.
    Collections.sort(products, new Comparator<ProductBean>() {
      @Override public int compare(ProductBean o1, ProductBean o2) {
        return (int) (o1.getFee() - o2.getFee());
      }
    });

    for (ProductBean bean : products) {
      if (bean.getFee() >= fee) {
        product = bean;
        break;
      }
    }

    if (product != null) {
      // The fee is shown as an int and the coins as-is. For example, fee 12.0 with 120 coins fills
      // the format with "12" and "120".
      tvProduct.setText(String.format(
          WaApplication.getInstance().getString(R.string.rmb_to_coins),
          String.valueOf((int) product.getFee()), String.valueOf(product.getCoins())));
    }
  }

  /**
   * payConfirmed is cleared so that dismiss() reports onShareStarted rather than success.
   * paidConfirmed is left alone, so a confirmed payment still suppresses onShareFailed.
   */
  private void cancelAndDismiss() {
    payConfirmed = false;
    waitTimer.cancel();
    if (moreTimeClicked && !paidConfirmed) {
      payCallback.onShareFailed();
    }
    dismiss();
  }

  /**
   * Asks the server for product groups and handles the reply on the main thread. On an ok reply
   * with a group, it stores the pay support flags and WeChat settings, recomputes payType, caches
   * the group in AppPrefs so later dialogs skip this request, and selects a product.
   */
  private void loadProducts() {

    final RequestBody body = RequestBody.create(JsonMediaType.JSON,
        JsonUtils.toJsonObject(new String[] { "token", "category", "apptype" },
            new Object[] { UserStore.getToken(), 1, 0 }).toString());

    ApiRepository.getService()
        .getProductGroupFeed(body)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<ProductResp>() {

          @Override public void onNext(ProductResp resp) {
            super.onNext(resp);
            if (resp.isOk() && resp.getGroup() != null) {
              WechatPayUtils.saveAppToken(resp.getWx_trade_type());
              UserStore.setSupportAlipay(resp.isSupportAlipay());
              UserStore.setSupportWechat(resp.isSupportWechat());
              UserStore.setWxTradeTitle(resp.getWx_trade_title());
              updatePayType();
              AppPrefs.setGroupsBean(resp.getGroup());
              selectProduct(resp.getGroup());
            }
          }

          @Override public void onSubscribe(Disposable d) {
            // Adding the disposable to the shared subscriptions lets the base fragment dispose the
            // request with the rest.
            getSubscriptions().add(d);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
          }

          @Override public void onComplete() {
            super.onComplete();
          }
        });
  }

  /**
   * Only changes payType when a method is unsupported: no Alipay gives 1, no WeChat gives 2. If
   * neither is supported, the second check runs last and leaves 2.
   */
  private void updatePayType() {
    if (!UserStore.isSupportAlipay()) {
      payType = 1;
    }
    if (!UserStore.isSupportWechat()) {
      payType = 2;
    }
  }

  private void alipay() {
    // Fee and coins come from the selected product, as in wechatPay().
    final String fee = String.valueOf(product.getFee());
    final String coins = String.valueOf(product.getCoins());
    String body = String.format(WaApplication.getInstance().getString(R.string.alipay_for_coins), fee, coins);
    AliPayHelper.pay(getActivity(), UserStore.getToken(), product.get_id(), null, null, null, null, null,
        body, fee, new AliPayHelper.PayCallback() {
          @Override public void onPayResult(CommonPayResp bodyBean) {
            // The Alipay result code itself arrives later as an IntHolder event. This callback
            // only records the pay type and trade id needed to check it.
            payType = 2;
            tradeId = bodyBean.getTrade_id();
          }

          @Override
          public void onSubscribe(Disposable disposable) {
            getSubscriptions().add(disposable);
          }
        });
  }

  /**
   * onResume reads and clears this flag to ask whether the WeChat payment went through.
   */
  private WechatPayUtils.FlagHolder wechatPayState = new WechatPayUtils.FlagHolder();

  private void wechatPay() {
    final String fee = String.valueOf(product.getFee());
    final String coins = String.valueOf(product.getCoins());
    String body = String.format(WaApplication.getInstance().getString(R.string.wechat_pay_for_coins), fee, coins);
    WechatPayUtils.requestWechatPay(getContext(), UserStore.getToken(), product.get_id(), null, null, null, null,
        null, body, fee, wechatPayState,
        new WechatPayUtils.PayResultListener() {
          @Override public void onOpenAppFailed() {
            // Removes the loading dialog when WeChat cannot be opened, so it does not stay on
            // screen.
            LoadingDialogFragment.dismissLoading(FailedResultPayLandDialogFragment.this);
          }

          @Override public void onPaySuccess(CommonPayResp bodyBean) {
            tradeId = bodyBean.getTrade_id();
          }

          @Override public void onSubscribe(Disposable disposable) {
            getSubscriptions().add(disposable);
          }
        });
  }

  /**
   * True only after the server confirms payment. dismiss() uses it to choose onShareSuccess over
   * onShareStarted. show() and cancelAndDismiss reset it.
   */
  boolean payConfirmed;

  /**
   * Keeps polling while the server says the payment is not done: every failed result opens another
   * re-confirm check with the same payType.
   */
  public void checkPayResult(final int payType, boolean isReConfirm) {
    // Stops the chain of re-checks once the fragment is destroyed. Otherwise every unpaid answer
    // would keep querying.
    if (destroyed) return;
    ExchangeDialogs.queryPayResult(isReConfirm, getContext(), WaApplication.getInstance().getString(R.string.rmb_for_coins),
        payType, tradeId, new ExchangeDialogs.PayConfirmCallback() {

          @Override public void onPayResult(boolean isSuccess) {
            if (isSuccess) {
              // Both flags are set. paidConfirmed is the one that survives the reset in
              // cancelAndDismiss.
              paidConfirmed = true;
              payConfirmed = true;
              LoadingDialogFragment.dismissLoading(FailedResultPayLandDialogFragment.this);
              // The countdown is cancelled before dismiss(), so it cannot fire again after payment
              // is confirmed.
              FailedResultPayLandDialogFragment.this.waitTimer.cancel();
              FailedResultPayLandDialogFragment.this.dismiss();
            } else {
              FailedResultPayLandDialogFragment.this.checkPayResult(payType, true);
            }
          }

          @Override public void onSubscribe(Disposable disposable) {
            addSubscription(disposable);
          }
        });
  }

  @OnClick({ R.id.iv_close})
  void close() {
    cancelAndDismiss();
  }

  /**
   * roomCoins must be read before selectProduct runs below, or every fee would be compared with 0.
   */
  @Override protected void initViews() {
    if (getArguments() != null) {
      roomCoins = getArguments().getDouble("ROOM_COINS");
    }

    cantBattle.setOnClickListener(v -> {
      cancelAndDismiss();
    });

    moreTime.setOnClickListener(v -> {
      // Records the tap even when product is still null, which later affects whether
      // cancelAndDismiss reports a failure.
      moreTimeClicked = true;
      if (waitTimer != null) {
        waitTimer.cancel();
        countDown.setText("");
        tvRightBrackets.setText("");
        if (!TextUtils.isEmpty(tvProduct.getText().toString())) {
          // Removes the last character of the product label along with the countdown text.
          tvProduct.setText(tvProduct.getText().toString().substring(0, tvProduct.getText().toString().length() - 1));
        }
      }

      if (product != null) {

        // The room hears onShareCancel only on the first tap, whatever the number of pay attempts.
        if (!callbackStarted) {
          payCallback.onShareCancel();
          callbackStarted = true;
        }

        // The 30 000 ms exit timer, ticking every 500 ms, is created once. Later taps start
        // another payment without restarting it.
        if (bajiTimer == null) {
          layoutBajiHolder.setVisibility(View.INVISIBLE);
          layoutBajiTips.setVisibility(View.VISIBLE);
          bajiTimer = newExitTimer(30 * 1000, 500);
          bajiTimer.start();
        }

        //显示支付宝或微信支付，并回调
        if (payType == 2) {
          alipay();
        } else {
          wechatPay();
        }
      }
    });

    // The cached group is used when present, so only the first dialog waits on the network.
    if (AppPrefs.getGroupsBean() == null) {
      loadProducts();
    } else {
      selectProduct(AppPrefs.getGroupsBean());
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.dialog_failed_result_pay_land;
  }

  /**
   * These protected factories are the only place the two timer classes are created, so overriding
   * them swaps both timers.
   */
  protected CountDownTimer newCountdownTimer(long millis, long interval) {
    return new FailedResultLandCountdownTimer(this, millis, interval);
  }

  protected CountDownTimer newExitTimer(long millis, long interval) {
    return new FailedResultLandExitTimer(this, millis, interval);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    // Views must be bound before initViews below touches them.
    ButterKnife.bind(this, view);

    // The isRegistered check stops a second register call, which EventBus rejects, if the view is
    // created again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The dialog cannot be dismissed by touch or by cancel, so it closes only through the buttons,
    // the timers or a confirmed payment.
    getDialog().setCanceledOnTouchOutside(false);
    getDialog().setCancelable(false);

    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == KeyEvent.KEYCODE_BACK;// Block back.
      }
    });

    if (getArguments() != null) {
      // A missing "waittime" keeps the 10000 ms default.
      waitTime = getArguments().getInt("waittime", waitTime);
    }
    // The saved pay way is applied first, and updatePayType then overrides it if that method is
    // unsupported.
    payType = AppPreferences.getPayWay();
    updatePayType();

    hideSystemUi();

    initViews();
    return view;
  }

  boolean paidConfirmed = false;
  private boolean destroyed = false;

  @Override public void onDestroy() {
    // Makes any pending checkPayResult round return at once.
    destroyed = true;
    if (waitTimer != null) {
      waitTimer.cancel();
    }
    if (bajiTimer != null) {
      bajiTimer.cancel();
      bajiTimer = null;
    }
    super.onDestroy();
  }

  @Override public void onDestroyView() {
    // Pairs with the registration in onCreateView, so no events reach a dialog without views.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroyView();
  }

  private CountDownTimer bajiTimer = null;

  /**
   * Codes 0 and 9000 start a server check with payType 1 and 2 respectively. -2 and 6001 show the
   * cancel toast, and -1 and any other code show the abnormal-payment toast. For toast cases, a
   * map of product id, fee and pay name is filled. product is non-null there because payment
   * starts only after a product is selected.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(IntHolder holder) {
    Map<String, String> map;
    final int result = holder.getValue();
    switch (result) {

      case -2:
        ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
        map = new HashMap<>(3);
        break;
      case -1:
        ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
        map = new HashMap<>(3);
        break;
      case 0:
        checkPayResult(1, false);
        return;
      case 6001:
        ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
        map = new HashMap<>(3);
        break;
      case 9000:
        checkPayResult(2, false);
        return;
      default:
        ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
        map = new HashMap<>(3);
        break;
    }

    map.put("product_id", product.get_id());
    map.put("fee", String.valueOf(product.getFee()));
    map.put("platform", PayNameHelper.getPayName(payType));
  }

  @Override public void onResume() {
    super.onResume();
    // Runs each time the fragment resumes, but the flag is cleared first, so the question is asked
    // once per flagged payment.
    if (wechatPayState.flag) {
      wechatPayState.setFlag(false);
      DialogUtils.buildDialog(getContext(), "提示", "是否支付成功", "否", null, "是",
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              // Skips a new check if a loading dialog with that tag is already up, so repeated
              // confirmations do not stack checks.
              if (getFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
                LoadingDialogFragment.showLoading(getFragmentManager(), "正在确认交易", true);
                checkPayResult(payType, false);
              }
            }
          }).show();
    }
  }

  private boolean callbackStarted = false;

  @Override public void onStart() {
    super.onStart();

    // Outside RoomActivity, payCallback stays null. dismiss, onCancel and onStop then skip all
    // room callbacks.
    if (this.getActivity() instanceof RoomActivity) {
      roomActivity = (RoomActivity) getActivity();
    }
    if (roomActivity != null) {
      try {
        if (roomActivity.roomFragment instanceof ShareListener) {
          payCallback = (ShareListener) roomActivity.roomFragment;
        }
      } catch (Exception e) {

      }
    }
    getActivity().runOnUiThread(() -> {
      // The timer is created only on the first onStart. Later starts find it non-null and do not
      // start it again.
      if (waitTimer == null) {
        waitTimer = newCountdownTimer(waitTime, 500);
        waitTimer.start();
      }
    });
  }

  @Override public void onStop() {
    super.onStop();

    // onShareClosed is sent on every stop, including when the app goes to the background, not only
    // on dismissal.
    if (payCallback == null) return;
    payCallback.onShareClosed();
    if (waitTimer != null) waitTimer.cancel();
  }

  /**
   * Defaults to 2, the Alipay path, until onCreateView loads the saved pay way.
   */
  public int payType = 2;

  /**
   * Before closing, the room is told success or only a start, then that the dialog closed. The
   * timers and pay checks may close it while the app is in the background, after its state was
   * saved.
   */
  @Override public void dismiss() {
    if (payCallback == null) {
      super.dismissAllowingStateLoss();
      return;
    }
    // The room is told success only after the server confirms payment. Otherwise it gets
    // onShareStarted before onShareClosed.
    if (payConfirmed) payCallback.onShareSuccess();
    else payCallback.onShareStarted();
    payCallback.onShareClosed();
    if (waitTimer != null) waitTimer.cancel();
    super.dismissAllowingStateLoss();
  }

  @Override public void onCancel(DialogInterface dialog) {
    if (payCallback == null) {
      super.onCancel(dialog);
      return;
    }
    // The room is notified before the base class handles the cancel.
    payCallback.onShareStarted();

    super.onCancel(dialog);
  }

  @Override public void show(FragmentManager manager, String tag) {
    // Clears a confirmation left from an earlier showing, so a reshown dialog does not report old
    // success.
    payConfirmed = false;
    super.show(manager, tag);
  }
}
