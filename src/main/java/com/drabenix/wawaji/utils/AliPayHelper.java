/*
 * Places a payment order on the server and, when the server answers OK, hands the returned Alipay
 * order string to the Alipay SDK on a separate thread. pay builds a JSON body from its arguments
 * and posts it on the io scheduler, observing the reply on the main thread. The optional
 * PayCallback receives the subscription's Disposable and any OK response. The SDK's final status
 * reaches listeners only as an IntHolder posted on the default EventBus, not through the callback.
 */
package com.drabenix.wawaji.utils;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.CommonPayResp;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 支付宝支付
 */
public final class AliPayHelper {

    private AliPayHelper() {
    }

    public static void pay(final Activity activity,
                                   String token,
                                   String productId,
                                   String giftId,
                                   String orderId,
                                   String lipstickId,
                                   String currentCardId,
                                   String couponId,
                                   String remark,
                                   String ip,
                                   final PayCallback callback) {
        // Keys and values are paired by position, and platform is always sent as the fixed value
        // 2.
        JSONObject jsonObject = JsonUtils.toJsonObject(
                new String[]{"token", "product_id", "gift_id", "order_id", "lipstick_id", "card_id", "user_coupon_id", "platform"},
                new Object[]{token, productId, giftId, orderId, lipstickId, currentCardId, couponId, 2});
        RequestBody body = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());
        ApiRepository.getService().payPlaceOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonPayResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The callback is optional, so every use of it is null-checked.
                        if (null != callback)
                            callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(final CommonPayResp aliPayResp) {
                        super.onNext(aliPayResp);
                        // A response that is not OK gets no handling here beyond what
                        // BaseObserver's onNext does.
                        if (aliPayResp.isOk()) {
                            // The callback fires before the Alipay order string is checked, so it
                            // is notified even when the payment cannot start.
                            if (null != callback)
                                callback.onPayResult(aliPayResp);

                            if (null == aliPayResp.getAlipayResult()) {
                                ToastUtils.showShortToast("支付宝支付异常");
                                return;
                            }

                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(activity);
                                    // payV2 blocks until the payment flow ends, which is why it
                                    // runs on its own thread rather than on the main thread where
                                    // onNext is delivered.
                                    Map<String, String> result = alipay.payV2(aliPayResp.getAlipayResult(), true);
                                    Message msg = new Message();
                                    msg.obj = result;
                                    // resultStatus is parsed as an integer, so a missing or
                                    // non-numeric status throws on the payment thread and no event
                                    // is posted.
                                    EventBus.getDefault().post(new IntHolder(Integer.parseInt(result.get("resultStatus"))));
                                }
                            };
                            // 在子线程中发起支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                });
    }

    public interface PayCallback {
        void onPayResult(CommonPayResp response);

        void onSubscribe(Disposable disposable);
    }
}
