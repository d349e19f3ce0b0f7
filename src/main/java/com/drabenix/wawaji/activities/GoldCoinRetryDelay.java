/*
 * Called once per upstream error by GoldCoinRetryHandler. It bumps the handler's retryCount, which
 * nothing here resets, so the count spans every error that handler sees. With maxRetries 10,
 * failures one to ten each get a timer, and the eleventh returns its own error.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

// Waits one second before each retry until maxRetries is exceeded, then passes the error on
class GoldCoinRetryDelay implements Function<Throwable, Observable<Long>> {
    final GoldCoinRetryHandler handler;

    GoldCoinRetryDelay(GoldCoinRetryHandler goldCoinLegendActivity$RetryHandler) {
        this.handler = goldCoinLegendActivity$RetryHandler;
    }

    @Override
    public Observable<Long> apply(Throwable throwable) {
        GoldCoinRetryHandler goldCoinLegendActivity$RetryHandler = this.handler;
        int i = goldCoinLegendActivity$RetryHandler.retryCount + 1;
        goldCoinLegendActivity$RetryHandler.retryCount = i;
        if (i <= this.handler.maxRetries) {
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
