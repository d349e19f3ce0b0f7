/*
 * Plugs into retryWhen: apply sends each upstream error through a RetryDelayFunction built with
 * this instance, which carries the retry limit of 50 and a retry count field.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 解释：请求失败后每秒重试一次，最多重试 maxRetries 次
 */

class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    int maxRetries = 50;
    int retryCount;

    @Override
    public ObservableSource<?> apply(final Observable<Throwable> attempts) {
        return attempts.flatMap(new RetryDelayFunction(this));
    }
}
