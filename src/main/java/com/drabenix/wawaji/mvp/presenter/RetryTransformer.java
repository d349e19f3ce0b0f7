/*
 * A singleton retryWhen handler, used by loadRoomInfo, that sends every error through a
 * RetryHandler. Each subscription gets a new attempt counter starting at 0 and a limit of 10, so
 * separate requests never share a retry budget.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;

final class RetryTransformer implements Function<Observable<Throwable>, ObservableSource<?>> {
    public static final RetryTransformer INSTANCE = new RetryTransformer();

    @Override
    public final Observable<Object> apply(Observable<Throwable> throwableObservable) {
        // Created inside apply, so every subscription has its own count.
        Ref.IntRef attempts = new Ref.IntRef();
        attempts.element = 0;
        Ref.IntRef maxRetries = new Ref.IntRef();
        maxRetries.element = 10;
        return throwableObservable.flatMap(new RetryHandler(attempts, maxRetries));
    }

    private RetryTransformer() {
        super();
    }
}
