/*
 * Called once per upstream error by GemBoomRetryHandler. It bumps the handler's retryCount, which
 * nothing here resets, so the count runs across the handler's whole life. With maxRetries 10,
 * failures one to ten each get a timer, and the eleventh returns its own error.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

// Waits one second before each retry until maxRetries is exceeded, then passes the error on
class GemBoomRetryDelay implements Function<Throwable, Observable<Long>> {
    final GemBoomRetryHandler handler;

    GemBoomRetryDelay(GemBoomRetryHandler GemBoomActivity_RetryHandler) {
        this.handler = GemBoomActivity_RetryHandler;
    }

    @Override
    public Observable<Long> apply(Throwable throwable) {
        GemBoomRetryHandler gemBoomActivity$RetryHandler = this.handler;
        int i = gemBoomActivity$RetryHandler.retryCount + 1;
        gemBoomActivity$RetryHandler.retryCount = i;
        if (i <= this.handler.maxRetries) {
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
