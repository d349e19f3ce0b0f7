/*
 * Gives retryWhen a stream that maps each error through RetryDelayFunc, which reads and bumps this
 * handler's retryCount against maxRetries.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class LipstickAwardFragment$RetryDelayHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

    int maxRetries = 3;
    /**
     * Starts at zero for each handler instance and is never reset.
     */
    int retryCount;

    LipstickAwardFragment$RetryDelayHandler(LipstickAwardFragment fragment) {}

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new LipstickAwardFragment$RetryDelayHandler$RetryDelayFunc(this));
    }
}
