/*
 * Polls the server for a trade's status after a payment attempt and reports the outcome through
 * PayConfirmCallback. The request runs on the io scheduler, delivers on the main thread and is
 * retried on error through RetryWithDelay. A paid trade updates the stored pay way and user
 * balances, posts TopUpSuccessEvent and shows a toast before the callback hears true; any other
 * answer gives false.
 */
package com.drabenix.wawaji.utils;

import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.TradeInfoResp;

import java.util.concurrent.TimeUnit;

public class ExchangeDialogs {
    public static final void queryPayResult(boolean delay, Context context, final String payMessage, final int payWay, String tradeNo, final PayConfirmCallback callback) {
        // When delay is true the response is held back 2 seconds; the token from UserStore goes
        // with the trade number in the request.
        ApiRepository.getService().getTradeInfo(UserStore.getToken(), tradeNo)
                .delay(delay ? 2 : 0, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay())
                .subscribe(new BaseObserver<TradeInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (callback != null) {
                            callback.onSubscribe(disposable);
                        }
                    }

                    @Override
                    public void onNext(TradeInfoResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // Status 3 is the only status treated as paid; any other status
                            // reports false at once, with no retry.
                            if (resp.getTrade().getStatus() != 3) {
                                if (callback != null) {
                                    callback.onPayResult(false);
                                    return;
                                }
                                return;
                            }
                            // On payment, the pay way is saved and TopUpSuccessEvent is posted. Then
                            // coins, tickets and vip are copied from the trade's user before the
                            // toast is shown.
                            AppPreferences.setPayWay(payWay);
                            String totalFee = String.valueOf(resp.getTrade().getTotal_fee());
                            String coins = String.valueOf(resp.getTrade().getCoins());
                            String.format(payMessage, PayNameHelper.getPayName(payWay), totalFee, coins);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new TopUpSuccessEvent());
                            UserStore.setCoins(resp.getTrade().getUser().getCoins());
                            UserStore.setTickets(resp.getTrade().getUser().getTickets());
                            UserStore.setVip(resp.getTrade().getUser().getVip());
                            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.pay_success), 0);
                            if (callback != null) {
                                callback.onPayResult(true);
                                return;
                            }
                            return;
                        }
                        // A response that is not ok also reports false.
                        if (callback != null) {
                            callback.onPayResult(false);
                        }
                    }
                });
    }

    /**
     * onSubscribe arrives first with the subscription handle; onPayResult gets true only for a
     * paid trade.
     */
    public interface PayConfirmCallback {
        void onPayResult(boolean success);

        void onSubscribe(Disposable disposable);
    }
}
