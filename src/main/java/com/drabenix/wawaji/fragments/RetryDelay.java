package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryDelay implements Function<Throwable, Observable<Long>> {

  final RetryOnError owner;

  RetryDelay(RetryOnError owner) {
    this.owner = owner;
  }

  @Override
  public Observable<Long> apply(Throwable throwable) {
    // The count is kept on the owner and never reset, so with maxRetries 5 the sixth error in the
    // chain is passed downstream; the first five each resubscribe after a delay of 1000 ms.
    if (++owner.retryCount <= owner.maxRetries) {
      // When this Observable calls onNext, the original
      // Observable will be retried (i.e. re-subscribed).
      return Observable.timer(1000L, TimeUnit.MILLISECONDS);
    }

    // Max retries hit. Pass the error along to the downstream.
    return Observable.error(throwable);
  }
}
