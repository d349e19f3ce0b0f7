/*
 * Decides for each upstream error whether to retry after a delay or end with that error, counting
 * attempts on the shared handler.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class LipstickAwardFragment$RetryDelayHandler$RetryDelayFunc implements Function<Throwable, Observable<Long>> {
    final LipstickAwardFragment$RetryDelayHandler handler;

    LipstickAwardFragment$RetryDelayHandler$RetryDelayFunc(final LipstickAwardFragment$RetryDelayHandler handler) {
        this.handler = handler;
    }

    // Waits one second before the next attempt until the retry limit is reached
    @Override
    public Observable<Long> apply(Throwable throwable) {
        // Pre-increment on the handler's counter: with maxRetries 3, errors one to three each get
        // a one-second timer, and the fourth is re-emitted and ends the stream.
        if (++handler.retryCount <= handler.maxRetries) {
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        } else {
            return Observable.error(throwable);
        }
    }
}
