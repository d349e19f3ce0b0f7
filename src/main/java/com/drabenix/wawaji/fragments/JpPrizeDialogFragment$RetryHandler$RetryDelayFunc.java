/*
 * Decides, for each failed attempt of a retried request, whether to wait and retry or to give up.
 * Each call bumps the shared retryCount on its handler; while the count is within maxRetries it
 * returns a one-second timer whose emission triggers a resubscribe, otherwise it returns the error
 * itself, which ends the retries.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class JpPrizeDialogFragment$RetryHandler$RetryDelayFunc implements Function<Throwable, Observable<Long>> {
   final JpPrizeDialogFragment$RetryHandler retryHandler;

   JpPrizeDialogFragment$RetryHandler$RetryDelayFunc(JpPrizeDialogFragment$RetryHandler retryHandler) {
      this.retryHandler = retryHandler;
   }

   @Override
   public Observable<Long> apply(Throwable throwable) {
      JpPrizeDialogFragment$RetryHandler handler = this.retryHandler;
      ++handler.retryCount;
      // With maxRetries 2, the first and second errors give counts 1 and 2 and are retried; the
      // third gives 3 and is passed on to the subscriber.
      if(handler.retryCount <= this.retryHandler.maxRetries) {
         // 延时 1 秒后重试
         return Observable.timer(1000L, TimeUnit.MILLISECONDS);
      } else {
         return Observable.error(throwable);
      }
   }
}
