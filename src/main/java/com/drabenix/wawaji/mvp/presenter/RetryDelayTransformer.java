/*
 * Supplies the retryWhen handler used by loadRoomInfo. Each call to apply creates fresh counters,
 * starting at 0 with a limit of 10, and shares them with a RetryOnIoException. A subscription
 * therefore gets up to ten IOException retries, one second apart.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Ref;

final class RetryDelayTransformer<T, R> implements Function<Observable<Throwable>, ObservableSource<?>> {
    public static final RetryDelayTransformer INSTANCE = new RetryDelayTransformer();

    @Override
    public final ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
        Ref.IntRef attemptCount = new Ref.IntRef();
        attemptCount.element = 0;
        Ref.IntRef maxRetries = new Ref.IntRef();
        maxRetries.element = 10;
        return throwableObservable.flatMap(new RetryOnIoException(attemptCount, maxRetries));
    }
}
