/*
 * Decides for each error whether to retry: it increments retryCount on the shared RetryWithDelay,
 * returns a one-second timer while the count stays within maxRetries, and otherwise re-emits the
 * error.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements Function<Throwable, Observable<Long>> {
    final RetryWithDelay retryWithDelay;
    RetryDelayFunction(RetryWithDelay retryWithDelay){
        this.retryWithDelay = retryWithDelay;
    }
    @Override
    public Observable<Long> apply(final Throwable throwable) {
        // The count is incremented before the comparison. With maxRetries 10, errors one to ten
        // get timers and the eleventh fails.
        if (++retryWithDelay.retryCount <= retryWithDelay.maxRetries) {
            return Observable.timer(1000, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
