/*
 * Waits one second before each retry until the handler's retryCount passes maxRetries, then passes
 * the error on. With maxRetries 3, the first three failures wait and the fourth fails.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class MagicBallNewRetryDelay implements Function<Throwable, Observable<Long>> {

    final MagicBallNewRetryHandler retryHandler;

    MagicBallNewRetryDelay(MagicBallNewRetryHandler outer) {
        retryHandler = outer;
    }

    @Override
    public Observable<Long> apply(Throwable throwable) {
        // The count lives in the shared handler, so it keeps growing across calls.
        if (++retryHandler.retryCount <= retryHandler.maxRetries) {
            long delay = 1000L;
            return Observable.timer(delay, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
