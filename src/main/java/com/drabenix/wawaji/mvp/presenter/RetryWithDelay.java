/*
 * Supplies the retryWhen handler used by setRoomInfo, passing each error to RetryPredicate.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Ref;

/**
 * 有总重连次数RetryWhen的API封装
 */
final class RetryWithDelay<T, R> implements Function<Observable<Throwable>, ObservableSource<?>> {
    public static final RetryWithDelay INSTANCE = new RetryWithDelay<>();

    @Override
    public final Observable<Object> apply(Observable<Throwable> throwableObservable) {
        // retryWhen calls apply once per subscription, so each request gets a fresh counter with a
        // limit of 10, even though INSTANCE is shared.
        Ref.IntRef retryCount = new Ref.IntRef();
        retryCount.element = 0;
        Ref.IntRef maxRetries = new Ref.IntRef();
        maxRetries.element = 10;
        return throwableObservable.flatMap(new RetryPredicate(retryCount, maxRetries));
    }
}
