/*
 * Decides, for each error in a retryWhen stream, whether to retry. An IOException within the
 * attempt budget returns a one-second timer, whose emission makes retryWhen resubscribe; any other
 * error ends the stream with that error. The Ref.IntRef counters come from RetryTransformer and
 * are kept across all errors of one subscription.
 */
package com.drabenix.wawaji.mvp.presenter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;

final class RetryHandler implements Function<Throwable, ObservableSource<?>> {
    /**
     * Incremented only for IOExceptions, because && skips the increment when the first test fails.
     */
    private final Ref.IntRef attempts;
    private final Ref.IntRef maxRetries;

    RetryHandler(Ref.IntRef attempts, Ref.IntRef maxRetries) {
        this.attempts = attempts;
        this.maxRetries = maxRetries;
    }

    // retries I/O errors after one second, up to maxRetries times
    @Override
    public final ObservableSource<?> apply(Throwable throwable) {
        // With the pre-increment and a limit of 10, I/O errors 1 to 10 each wait one second and
        // retry, and the 11th is passed on.
        if (throwable instanceof IOException && ++attempts.element <= maxRetries.element) {
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        }
        // Returning an error source makes retryWhen end the stream with this same throwable.
        return Observable.error(throwable);
    }
}
