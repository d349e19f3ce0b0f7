package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Decides for each error whether to retry after a delay or let the error through.
 */
final class RetryOnIoException<T, R> implements Function {
    private final Ref.IntRef attemptCount;
    private final Ref.IntRef maxRetries;

    RetryOnIoException(Ref.IntRef attemptCount, Ref.IntRef maxRetries) {
        this.attemptCount = attemptCount;
        this.maxRetries = maxRetries;
    }

    public final ObservableSource<? extends Object> handleError(Throwable throwable) {
        // The pre-increment allows attempts 1 to 10 and fails on the 11th. Because of
        // short-circuit evaluation, non-IOExceptions never touch the counter.
        if (throwable instanceof IOException && ++this.attemptCount.element <= this.maxRetries.element) {
            // When this Observable calls onNext, the original
            // Observable will be retried (i.e. re-subscribed).
            return Observable.timer(1000, TimeUnit.MILLISECONDS);
        }
        // Not an IOException or max retries hit. Cause onError
        return Observable.error(throwable);
    }

    @Override
    public Object apply(Object o) {
        return handleError((Throwable) o);
    }
}
