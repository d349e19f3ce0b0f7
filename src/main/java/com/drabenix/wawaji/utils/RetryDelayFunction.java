/*
 * Decides, for each error from a retried stream, whether to wait and retry or to give up, using
 * the count and limit stored in the owning RetryWithDelay.
 */
package com.drabenix.wawaji.utils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements Function<Throwable, Observable<Long>> {
    final RetryWithDelay retryWithDelay;

    RetryDelayFunction(RetryWithDelay retryWithDelay) {
        this.retryWithDelay = retryWithDelay;
    }

    @Override // io.reactivex.functions.Function
    public Observable<Long> apply(Throwable throwable) {
        RetryWithDelay retryWithDelay = this.retryWithDelay;
        // The count is shared and never reset, so with maxRetries at 20000 the 20000th error still
        // waits 1 second and the 20001st is passed on.
        int i = retryWithDelay.retryCount + 1;
        retryWithDelay.retryCount = i;
        return i <= retryWithDelay.maxRetries ? Observable.timer(1000, TimeUnit.MILLISECONDS) : Observable.error(throwable);
    }
}
