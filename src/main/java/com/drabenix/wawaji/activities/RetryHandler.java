/*
 * Retry policy for retryWhen: each error is mapped through a RetryDelayHandler that shares this
 * instance's count.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

class RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

    int maxRetries = 10;
    /**
     * Never reset, so one instance allows 10 retries in total across resubscriptions.
     */
    int retryCount;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errorRetry) {
        return errorRetry.flatMap(new RetryDelayHandler(this));
    }

}
