/*
 * Has the function shape RxJava's retryWhen takes: each error from the source is flatMapped
 * through a GemBoomRetryDelay that reads and updates this object's retryCount against maxRetries.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

class GemBoomRetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
    int retryCount;
    int maxRetries = 10;

    GemBoomRetryHandler(GemBoomActivity gemBoomActivity) {
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> obs) {
        return obs.flatMap(new GemBoomRetryDelay(this));
    }
}
