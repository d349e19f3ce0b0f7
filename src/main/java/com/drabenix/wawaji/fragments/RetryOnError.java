/*
 * Supplies the handler for RxJava's retryWhen. Each upstream error goes through RetryDelay, which
 * increments retryCount against maxRetries to choose between retrying and failing.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

class RetryOnError implements Function<Observable<Throwable>, ObservableSource<?>> {

  int maxRetries = 5;
  int retryCount;

  RetryOnError(ChooseLipstickDialogFragment fragment) {
  }

  @Override
  public ObservableSource<?> apply(Observable<Throwable> errors) {
    return errors.flatMap(new RetryDelay(this));
  }
}
