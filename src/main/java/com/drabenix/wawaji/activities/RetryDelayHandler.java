/*
 * Decides, for each upstream error, whether to retry: the shared count allows
 * RetryHandler.maxRetries retries, each after a one-second timer, and then passes the error on.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryDelayHandler implements Function<Throwable, Observable<Long>> {

    final RetryHandler retryHandler;

    RetryDelayHandler(final RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public Observable<Long> apply(Throwable throwable) {
        // The pre-increment counts this error first, so with 10 allowed, errors 1 to 10 retry and
        // the 11th fails.
        if (++retryHandler.retryCount <= retryHandler.maxRetries) {
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        } else {
            return Observable.error(throwable);
        }
    }

}
