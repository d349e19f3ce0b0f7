package com.drabenix.wawaji.fragments.maincn;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Retry policy of the home tag list: each failed request is tried again after one second, up to
 * maxRetries times, then the error reaches the observer.
 */
class TagFeedHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * Counts every error this instance sees; nothing here resets it.
     */
    int retryCount;
    int maxRetries = 10;

    /**
     * The fragment argument is not stored.
     */
    TagFeedHandler(HomeFragment homeFragment) {
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            // With maxRetries 10, errors 1 to 10 each wait 1000 ms and then resubscribe. The 11th
            // error is passed on.
            if (++retryCount <= maxRetries) {
                // The timer's single item is what triggers the resubscription.
                return Observable.timer(1000L, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
