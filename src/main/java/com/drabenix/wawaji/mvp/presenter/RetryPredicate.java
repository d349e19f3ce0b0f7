/*
 * Decides, for each error in a retryWhen stream, whether to retry: counted IOExceptions get a
 * one-second timer that triggers resubscription, and anything else gets an error.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

final class RetryPredicate<T, R> implements Function<Throwable, ObservableSource<?>> {
    final Ref.IntRef retryCount;
    final Ref.IntRef maxRetries;

    RetryPredicate(Ref.IntRef retryCount, Ref.IntRef maxRetries) {
        this.retryCount = retryCount;
        this.maxRetries = maxRetries;
    }

    // 仅网络异常时延迟 1 秒重试，超过次数后抛出原异常
    @Override
    public final ObservableSource<? extends Object> apply(Throwable throwable) {
        // With maxRetries at 10, IOExceptions 1 to 10 retry and the 11th fails; other errors fail
        // without being counted.
        if (throwable instanceof IOException && ++retryCount.element <= maxRetries.element) {
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
