package com.drabenix.wawaji.fragments.maincn;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Short retry policy of the periodic home update, which polls again anyway: up to three retries,
 * one second apart, then the error reaches the observer.
 */
class ShortRetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
    int retryCount;
    int maxRetries = 3;

    /**
     * The fragment argument is not stored.
     */
    ShortRetryHandler(HomeFragment homeFragment) {
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            if (++retryCount <= maxRetries) {
                return Observable.timer(1000L, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
