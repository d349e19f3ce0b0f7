/*
 * Supplies the retryWhen handler for the room-info request. Each upstream error is flat-mapped
 * through a MagicBallNewRetryDelay built with this handler, which carries retryCount and a limit
 * of ten.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

class MagicBallNewRetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

    int retryCount;
    int maxRetries = 10;

    MagicBallNewRetryHandler(MagicBallActivityNew activity) {
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> attempts) {
        return attempts.flatMap(new MagicBallNewRetryDelay(this));
    }
}
