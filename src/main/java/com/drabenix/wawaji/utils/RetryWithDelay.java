/*
 * Retry policy for retryWhen: turns each upstream error into a 1 second wait until retryCount
 * exceeds maxRetries, then fails.
 */
package com.drabenix.wawaji.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    int retryCount;
    int maxRetries = 20000;

    @Override // io.reactivex.functions.Function
    public ObservableSource<?> apply(Observable<Throwable> attempts) {
        return attempts.flatMap(new RetryDelayFunction(this));
    }
}
